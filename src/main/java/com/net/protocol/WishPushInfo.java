/*
 * Reports the push state of one wish as an immutable Wire message: the wish's id, its chat, read
 * and pull counters, the start and end of the push window, and a nested WishBasicInfo message. A
 * Builder collects the values, and build() passes them through the private constructor to the
 * public one. Builder(WishPushInfo) copies a message back for editing. equals and hashCode cover
 * all seven fields, reach into the nested message through its own methods, and cache the hash
 * after first use.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WishPushInfo extends Message {
  /**
   * Defaults exist for the six scalar fields only, with none for wishBasicInfo. Unset fields still
   * remain null on the message itself.
   */
  public static final Integer DEFAULT_WISHID = 0;
  public static final Integer DEFAULT_CHATCOUNT = 0;
  public static final Integer DEFAULT_READCOUNT = 0;
  public static final Integer DEFAULT_PULLCOUNT = 0;
  public static final Long DEFAULT_PUSHBEGINTIME = 0L;
  public static final Long DEFAULT_PUSHENDTIME = 0L;

  /**
   * The id and the three counters are UINT32 held in Integer, so wire values above 2147483647 read
   * back as negative numbers.
   */
  @ProtoField( tag = 1, type = Datatype.UINT32)
  public final Integer wishID; 
  
  @ProtoField( tag = 2, type = Datatype.UINT32)
  public final Integer chatCount; 
  
  @ProtoField( tag = 3, type = Datatype.UINT32)
  public final Integer readCount;
  
  @ProtoField( tag = 4, type = Datatype.UINT32)
  public final Integer pullCount; 
  
  /**
   * Both push times are UINT64 held in Long. Nothing here checks that pushEndTime is not earlier
   * than pushBeginTime.
   */
  @ProtoField( tag = 5, type = Datatype.UINT64)
  public final Long pushBeginTime; 
  
  @ProtoField( tag = 6, type = Datatype.UINT64)
  public final Long pushEndTime; 
  
  /**
   * With no type given, the annotation falls back to its default, so this field is encoded as a
   * nested message under tag 7.
   */
  @ProtoField( tag = 7)
  public final WishBasicInfo wishBasicInfo;
  
  /**
   * Assigns the seven values as given, with no checks. The four leading Integer parameters and the
   * two Long ones are positional, so a swapped pair compiles unnoticed.
   */
  public WishPushInfo(Integer wishID, Integer chatCount, Integer readCount, Integer pullCount, Long pushBeginTime, Long pushEndTime,
		WishBasicInfo wishBasicInfo) {
	super();
	this.wishID = wishID;
	this.chatCount = chatCount;
	this.readCount = readCount;
	this.pullCount = pullCount;
	this.pushBeginTime = pushBeginTime;
	this.pushEndTime = pushEndTime;
	this.wishBasicInfo = wishBasicInfo;
}



private WishPushInfo(Builder builder) {
    this(builder.wishID, builder.chatCount,
    		builder.readCount,
    		builder.pullCount,
			builder.pushBeginTime,
			builder.pushEndTime,
    		builder.wishBasicInfo);
    // Passes the builder on to the Message base once every field has been assigned.
    setBuilder(builder);
  }

public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof WishPushInfo))
      return false;
    WishPushInfo object = (WishPushInfo)obj;
    // wishBasicInfo is compared through its own equals, so equality here depends on how
    // WishBasicInfo compares its fields.
    return equals(wishID, object.wishID) &&
    	equals(chatCount, object.chatCount) &&
    	equals(readCount, object.readCount) &&
    	equals(pullCount, object.pullCount) &&
    	equals(pushBeginTime, object.pushBeginTime) &&
    	equals(pushEndTime, object.pushEndTime) &&
      equals(wishBasicInfo, object.wishBasicInfo);
}

/**
 * Uses the same base-37 scheme as WishInfo, and 0 again means "not computed yet". The nested
 * message contributes its own hashCode, so this cached value stays correct only while that one
 * does.
 */
public int hashCode() {
int result = hashCode;
if (result == 0) {
  result = this.wishID != null ? wishID.hashCode() : 0;
  result = result * 37 + (chatCount != null ? chatCount.hashCode() : 0);
  result = result * 37  + (readCount != null ? readCount.hashCode() : 0);
  result = result * 37  + (pullCount != null ? pullCount.hashCode() : 0);
  result = result * 37  + (pushBeginTime!= null ? pushBeginTime.hashCode() : 0);
  result = result * 37  + (pushEndTime!= null ? pushEndTime.hashCode() : 0);
  result = result * 37 + (wishBasicInfo != null ? wishBasicInfo.hashCode() : 0);

  hashCode = result;
}
return result;
}
public static final class Builder extends Message.Builder<WishPushInfo> {

	public Integer wishID; 
	  
	public Integer chatCount; 
	  
	public Integer readCount;
	  
	public Integer pullCount; 
	  
	public Long pushBeginTime;
	  
	public Long pushEndTime; 
	  
	public WishBasicInfo wishBasicInfo;

	public Builder() {
		super();
	}
	
	/**
	 * Returns early on a null message, leaving every field null. Otherwise the nested
	 * WishBasicInfo is shared by reference, not copied.
	 */
	public Builder(WishPushInfo message) {
	      super(message);
	      if (message == null){ return;}
	      this.wishID = message.wishID;
		    this.chatCount = message.chatCount;
		    this.readCount = message.readCount;
		    this.pullCount = message.pullCount;
		    this.pushBeginTime = message.pushBeginTime;
		    this.pushEndTime = message.pushEndTime;
		    this.wishBasicInfo = message.wishBasicInfo;
	}
	
	 /**
	  * Setters only assign and return this for chaining; null clears a field.
	  */
	 public WishPushInfo.Builder wishID(Integer wishID) {
	      this.wishID = wishID;
	      return this;
	    }
      
	  public WishPushInfo.Builder chatCount(Integer chatCount) {
	      this.chatCount = chatCount;
	      return this;
	    }
	    
	  public WishPushInfo.Builder readCount(Integer readCount) {
	      this.readCount = readCount;
	      return this;
	    }
	    
    public WishPushInfo.Builder pullCount(Integer pullCount) {
	      this.pullCount = pullCount;
	      return this;
	    }
      
    public WishPushInfo.Builder pushBeginTime(Long pushBeginTime) {
	      this.pushBeginTime = pushBeginTime;
	      return this;
	    }
    
    public WishPushInfo.Builder pushEndTime(Long pushEndTime) {
	      this.pushEndTime = pushEndTime;
	      return this;
	    }
    
    public WishPushInfo.Builder wishBasicInfo(WishBasicInfo wishBasicInfo) {
	      this.wishBasicInfo = wishBasicInfo;
	      return this;
	    }
	 
	@Override
	public WishPushInfo build() {
		return new WishPushInfo(this);
	}	
}
}
