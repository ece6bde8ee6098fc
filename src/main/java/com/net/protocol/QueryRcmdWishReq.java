/*
 * Immutable Wire protobuf request with a REQUIRED user ID, an unsigned pull type and a filter byte
 * string. Values pass from the chained Builder setters through build(), which enforces the
 * REQUIRED fields, into the private constructor and then to setBuilder. equals compares the three
 * fields pairwise, and hashCode caches a combination of them with a multiplier of 37.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryRcmdWishReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_PULLTYPE = 0;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  
  @ProtoField(tag=1, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString userID;
  
  @ProtoField(tag=2, type=Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer pullType;
  
  /**
   * Fields are identified on the wire by tag, not by their position in the class, so aidFilter is
   * encoded under tag 4. Changing the number changes the wire format.
   */
  @ProtoField(tag=4, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString aidFilter;
  
  public QueryRcmdWishReq(ByteString userID, Integer pullType, ByteString aidFilter)
  {
    this.userID = userID;
    this.pullType = pullType;
    this.aidFilter = aidFilter;
  }
  
  private QueryRcmdWishReq(Builder builder)
  {
    this(builder.userID, builder.pullType, builder.aidFilter);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this) {
      if (!(other instanceof QueryRcmdWishReq)) {
        bool = false;
      } else {
        if (!equals(this.userID, ((QueryRcmdWishReq)other).userID) || !equals(this.pullType, ((QueryRcmdWishReq)other).pullType) || !equals(this.aidFilter, ((QueryRcmdWishReq)other).aidFilter)) {
          bool = false;
        }
      }
    }
    return bool;
  }
  
  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.userID != null) {
        i = this.userID.hashCode();
      } else {
        i = 0;
      }
      // Example: userID null, pullType 1, aidFilter null gives (0*37+1)*37+0 = 37.
      i = (i * 37 + (pullType != null ? pullType.hashCode() : 0)) * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<QueryRcmdWishReq>
  {
    public ByteString userID;
    public Integer pullType;
    public ByteString aidFilter;
    
    public Builder() {}
    
    public Builder(QueryRcmdWishReq message)
    {
      super(message);
      if (message != null)
      {
        this.userID = message.userID;
        this.pullType = message.pullType;
        this.aidFilter = message.aidFilter;
      }
    }
    
    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }
    
    public Builder pullType(Integer pullType)
    {
      this.pullType = pullType;
      return this;
    }
    
    public Builder aidFilter(ByteString aidFilter)
    {
      this.aidFilter = aidFilter;
      return this;
    }
    
    public QueryRcmdWishReq build()
    {
      // All three fields are REQUIRED, so any null one makes this check fail before a message is
      // built.
      checkRequiredFields();
      return new QueryRcmdWishReq(this);
    }
  }
}
