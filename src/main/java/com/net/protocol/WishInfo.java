/*
 * Holds one wish record as an immutable Wire protocol buffer message: its identity and sender,
 * scene details, send time, location, and the sender's profile fields. Instances come either from
 * the public twenty-argument constructor or from filling a Builder and calling build(), which goes
 * through the private constructor. Builder(WishInfo) goes the other way, copying a message back
 * into a mutable builder for edits. equals and hashCode cover all twenty fields, and the hash is
 * cached in the inherited hashCode field after it is first computed.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class WishInfo extends Message {
  /**
   * There is one fallback value per tagged field. Nothing in this class substitutes them, so a
   * field left unset stays null, and readers choose between the field and its DEFAULT_ constant
   * themselves.
   */
  public static final Integer DEFAULT_ID = 0;
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_SCENETYPE = 0;
  public static final ByteString DEFAULT_SCENEDESC = ByteString.EMPTY;
  public static final ByteString DEFAULT_SCENECONTENT = ByteString.EMPTY;
  public static final ByteString DEFAULT_SCENEATTACH = ByteString.EMPTY;
  public static final ByteString DEFAULT_SCENERELATE = ByteString.EMPTY;
  public static final Long DEFAULT_SENDTIME = 0L;
  public static final Integer DEFAULT_SCENEID = 0;
  public static final ByteString DEFAULT_CITYCODE = ByteString.EMPTY;
  public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
  public static final ByteString DEFAULT_PROVINCE = ByteString.EMPTY;
  public static final ByteString DEFAULT_ADDRESS = ByteString.EMPTY;
  public static final Double DEFAULT_LONGITUDE = 0.0;
  public static final Double DEFAULT_LATITUDE = 0.0;
  public static final Integer DEFAULT_GENDER = 0;
  public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
  public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
  public static final Integer DEFAULT_AGE = 0;
  public static final Integer DEFAULT_VERSION = 0;
  
  /**
   * ID of an wish.
   */
  @ProtoField(tag = 1,type = Datatype.UINT32)
  public final  Integer ID; 
  
  /**
   * Tags are the numbers written on the wire and must stay as they are for encoded data to keep
   * decoding. The gaps between the groups (2 to 11, 17 to 21, 26 to 30, 33 to 50) are unused
   * numbers. Text-like fields are carried as raw BYTES, so callers encode and decode the
   * characters themselves.
   */
  @ProtoField(tag = 2, type = Datatype.BYTES)
  public final ByteString userID;
  
  /**
   * A UINT32 value lives in a signed Integer, so a wire value above 2147483647 reads back as a
   * negative number; the same holds for every UINT32 field here.
   */
  @ProtoField(tag = 11, type = Datatype.UINT32)
  public final Integer sceneType; 
  
  @ProtoField(tag = 12, type = Datatype.BYTES)
  public final ByteString sceneDesc; 
  
  @ProtoField(tag = 13, type = Datatype.BYTES)
  public final ByteString sceneContent; 
  
  @ProtoField(tag = 14, type = Datatype.BYTES)
  public final ByteString sceneAttach; 
  
  @ProtoField(tag = 15, type = Datatype.BYTES)
  public final ByteString sceneRelate; 
  
  /**
   * UINT64 in a Long has the same signedness limit, at 2^63; the unit of this time value is not
   * fixed by this class.
   */
  @ProtoField(tag = 16, type = Datatype.UINT64)
  public final Long sendTime; 
  
  @ProtoField(tag = 17, type = Datatype.UINT32)
  public final Integer sceneID; 
  
  @ProtoField(tag = 21, type = Datatype.BYTES)
  public final ByteString cityCode; 
  
  @ProtoField(tag = 22, type = Datatype.BYTES)
  public final ByteString city;
  
  @ProtoField(tag = 23, type = Datatype.BYTES)
  public final ByteString province; 
  
  @ProtoField(tag = 24, type = Datatype.BYTES)
  public final ByteString address; 
  
  /**
   * Longitude and latitude are DOUBLE fields of 8 bytes each. Double.equals, used for them in
   * equals below, treats two NaN values as equal and 0.0 and -0.0 as different.
   */
  @ProtoField(tag = 25, type = Datatype.DOUBLE)
  public final Double longitude; 
  
  @ProtoField(tag = 26, type = Datatype.DOUBLE)
  public final Double latitude; 
  
  @ProtoField(tag = 30, type = Datatype.UINT32)
  public final Integer gender;
  
  @ProtoField(tag = 31, type = Datatype.BYTES)
  public final ByteString portraitUrl; 
  
  @ProtoField(tag = 32, type = Datatype.BYTES)
  public final ByteString nickname; 
  
  @ProtoField(tag = 33, type = Datatype.UINT32)
  public final Integer age; 
  
  @ProtoField(tag = 50, type = Datatype.UINT32)
  public final Integer version; 
  
  /**
   * Stores each argument as given, with no null checks and no defaults. The parameters are
   * positional and many neighbours share a type (ByteString or Integer), so swapping two of them
   * still compiles and silently moves data into the wrong field.
   */
  public WishInfo(Integer iD, ByteString userID, Integer sceneType, ByteString sceneDesc, ByteString sceneContent, ByteString sceneAttach,
		ByteString sceneRelate, Long sendTime, Integer sceneID, ByteString cityCode, ByteString city, ByteString province, ByteString address,
		Double longitude, Double latitude, Integer gender, ByteString portraitUrl, ByteString nickname, Integer age, Integer version) {
	super();
	ID = iD;
	this.userID = userID;
	this.sceneType = sceneType;
	this.sceneDesc = sceneDesc;
	this.sceneContent = sceneContent;
	this.sceneAttach = sceneAttach;
	this.sceneRelate = sceneRelate;
	this.sendTime = sendTime;
	this.sceneID = sceneID;
	this.cityCode = cityCode;
	this.city = city;
	this.province = province;
	this.address = address;
	this.longitude = longitude;
	this.latitude = latitude;
	this.gender = gender;
	this.portraitUrl = portraitUrl;
	this.nickname = nickname;
	this.age = age;
	this.version = version;
}

/**
 * Only Builder.build() calls this constructor. It copies the builder's current values through the
 * public constructor, so later assignments on the builder do not change this message.
 */
private WishInfo(Builder builder) {
    this(builder.ID, builder.userID, builder.sceneType, builder.sceneDesc, 
			builder.sceneContent, builder.sceneAttach, builder.sceneRelate, 
			builder.sendTime, builder.sceneID, builder.cityCode, 
			builder.city, builder.province, builder.address, 
			builder.longitude, builder.latitude, builder.gender, 
			builder.portraitUrl, builder.nickname, builder.age, 
			builder.version);
    // Runs after the fields are set and hands the builder to the Message base, so the base class
    // can take over what the builder holds beyond these twenty fields.
    setBuilder(builder);
  }

/**
 * Two messages are equal only when all twenty fields match. A null or non-WishInfo argument fails
 * the instanceof test, and the two-argument equals inherited from Message does each per-field
 * comparison.
 */
public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof WishInfo))
      return false;
    WishInfo object = (WishInfo)obj;
    // Keep this chain and hashCode covering the same fields. A field hashed but not compared would
    // let equal messages hash differently.
    return equals(ID, object.ID) &&
      equals(userID, object.userID) &&
      equals( sceneType, object.sceneType) &&
      equals( sceneDesc, object.sceneDesc) &&
      equals( sceneContent, object.sceneContent) &&
      equals( sceneAttach, object.sceneAttach) &&
      equals( sceneRelate, object.sceneRelate) &&
      equals( sendTime, object.sendTime) &&
      equals( sceneID, object.sceneID) &&
      equals( cityCode, object.cityCode) &&
      equals( city, object.city) &&
      equals( province, object.province) &&
      equals( address, object.address) &&
      equals( longitude, object.longitude) &&
      equals( latitude, object.latitude) &&
      equals( gender, object.gender) &&
      equals( portraitUrl, object.portraitUrl) &&
      equals( nickname, object.nickname) &&
      equals( age, object.age) &&
      equals( version, object.version);
}

/**
 * Computes a polynomial with base 37 over the field hashes, using 0 for a null field, and caches
 * it in the inherited hashCode field. Because 0 also means "not computed yet", a message whose
 * hash really is 0, such as one with every field null, is recomputed on each call.
 */
public int hashCode() {
int result = hashCode;
if (result == 0) {
	// For example, with only ID=1 and version=2 set, result starts at 1 and is multiplied by 37
	// nineteen times while the middle fields add 0. Then 2 is added, giving 37^19 + 2, which wraps
	// around in int arithmetic; wrapping is acceptable for a hash.
	result = this.ID != null ? ID.hashCode() : 0;
	result = result * 37 + (userID != null ?userID.hashCode() : 0);
	result = result * 37 + (sceneType != null ? sceneType.hashCode() : 0);
	result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
	result = result * 37 + (sceneContent!= null ? sceneContent.hashCode() : 0);
	result = result * 37 + (sceneAttach != null ? sceneAttach.hashCode() : 0);
	result = result * 37 + (sceneRelate != null ? sceneRelate.hashCode() : 0);
	result = result * 37 + (sendTime!= null ? sendTime.hashCode() : 0);
	result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
	result = result * 37 + (cityCode != null ? cityCode.hashCode() : 0);
	result = result * 37 + (city != null ? city.hashCode() : 0);
	result = result * 37 + (province != null ? province.hashCode() : 0);
	result = result * 37 + (address != null ? address.hashCode() : 0);
	result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
	result = result * 37 + (latitude!= null ? latitude.hashCode() : 0);
	result = result * 37 + (gender != null ? gender.hashCode() : 0);
	result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
	result = result * 37 + ( nickname != null ? nickname.hashCode() : 0);
	result = result * 37 + (age != null ? age.hashCode() : 0);
	result = result * 37 + (version != null ? version.hashCode() : 0);


  // Caching is sound because every field is final and holds an immutable Integer, Long, Double or
  // ByteString.
  hashCode = result;
}
return result;
}
/**
 * This is the mutable counterpart of WishInfo. Its public fields mirror the message one to one,
 * and every setter returns the same builder so calls chain. build() snapshots the current values
 * into a new message, so one builder can produce several messages.
 */
public static final class Builder extends Message.Builder<WishInfo> {
	
	/**
	 * These fields start null and stay null unless set. build() neither fills in defaults nor
	 * rejects missing values.
	 */
	public Integer ID; 
	public ByteString userID;
	public Integer sceneType; 
	public ByteString sceneDesc; 
	public ByteString sceneContent; 
	public ByteString sceneAttach; 
	public ByteString sceneRelate; 
	public Long sendTime; 
	public Integer sceneID; 
	public ByteString cityCode; 
	public ByteString city;
	public ByteString province; 
	public ByteString address; 
	public Double longitude; 
	public Double latitude; 
	public Integer gender; 
	public ByteString portraitUrl; 
	public ByteString nickname; 
	public Integer age; 
	public Integer version; 

	public Builder() {
		super();
	}
	
	/**
	 * Copies every field of an existing message so it can be modified and rebuilt. When message is
	 * null it returns before copying, leaving every field null.
	 */
	public Builder(WishInfo message) {
	      super(message);
	      if (message == null){ return;}
	      	// Values are shared by reference, which is harmless because all of them are immutable.
	      	this.ID = message.ID;
		      this.userID = message.userID;
		      this.sceneType = message.sceneType;
		      this.sceneDesc = message.sceneDesc;
		      this.sceneContent = message.sceneContent;
		      this.sceneAttach = message.sceneAttach;
		      this.sceneRelate = message.sceneRelate;
		      this.sendTime = message.sendTime;
		      this.sceneID = message.sceneID;
		      this.cityCode = message.cityCode;
		      this.city = message.city;
		      this.province = message.province;
		      this.address = message.address;
		      this.longitude = message.longitude;
		      this.latitude = message.latitude;
		      this.gender = message.gender;
		      this.portraitUrl = message.portraitUrl;
		      this.nickname = message.nickname;
		      this.age = message.age;
		      this.version =  message.version;
		      	      
	}

	/**
	 * Each setter only assigns the value. Passing null clears the field, and no range or length
	 * check is made.
	 */
	public WishInfo.Builder ID(Integer ID){
	      this.ID = ID;
	      return this;
	}
	
	public WishInfo.Builder userID(ByteString userID){
	      this.userID = userID;
	      return this;
	}
	
	 public WishInfo.Builder sceneType(Integer sceneType){
	      this.sceneType = sceneType;
	      return this;
	 }
	
	 public WishInfo.Builder sceneDesc(ByteString sceneDesc){
	      this.sceneDesc = sceneDesc;
	      return this;
	 }
	 
	 public WishInfo.Builder sceneContent(ByteString sceneContent){
	      this.sceneContent = sceneContent;
	      return this;
	 }
	 
	 public WishInfo.Builder sceneAttach(ByteString sceneAttach){
	      this.sceneAttach = sceneAttach;
	      return this;
	 }
	 
	 public WishInfo.Builder sceneRelate(ByteString sceneRelate){
	      this.sceneRelate = sceneRelate;
	      return this;
	 }
	 
	 public WishInfo.Builder sendTime(Long sendTime){
	      this.sendTime = sendTime;
	      return this;
	 }
	 
	 public WishInfo.Builder sceneID(Integer sceneID){
	      this.sceneID = sceneID;
	      return this;
	 }
	 
	 public WishInfo.Builder cityCode(ByteString cityCode){
	      this.cityCode = cityCode;
	      return this;
	 }
	 
	 public WishInfo.Builder city(ByteString city){
	      this.city = city;
	      return this;
	 }
	 
	 public WishInfo.Builder province(ByteString province){
	      this.province = province;
	      return this;
	 }
	 
	 public WishInfo.Builder address(ByteString address){
	      this.address = address;
	      return this;
	 }
	 
	  public WishInfo.Builder longitude(Double longitude){
	      this.longitude = longitude;
	      return this;
	 }
	  
	  public WishInfo.Builder latitude(Double latitude){
	      this.latitude = latitude;
	      return this;
	 }
	  
	  public WishInfo.Builder gender(Integer gender){
	      this.gender = gender;
	      return this;
	 }
	  
	  public WishInfo.Builder portraitUrl(ByteString portraitUrl){
	      this.portraitUrl = portraitUrl;
	      return this;
	 }
	  
	  public WishInfo.Builder nickname(ByteString nickname){
	      this.nickname = nickname;
	      return this;
	 }
	  
	  public WishInfo.Builder age(Integer age){
	      this.age = age;
	      return this;
	 }
	  
	  public WishInfo.Builder version(Integer version){
	      this.version = version;
	      return this;
	 }
  
	 /**
	  * Each call returns a fresh WishInfo built from the builder's state at that moment.
	  */
	 @Override
  	public WishInfo build() {
  		return new WishInfo(this);
  	}
}

}
