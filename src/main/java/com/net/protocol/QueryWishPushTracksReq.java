/*
 * Immutable Wire protobuf request with four REQUIRED fields: a user ID, an unsigned wish ID, an
 * unsigned operation type and a filter byte string. Builder collects them through chained setters
 * or copies them from an existing message. build() checks that none is null before the private
 * constructor stores them and passes the builder to setBuilder. equals compares all four fields,
 * and hashCode folds them together with a multiplier of 37 and caches the result in the inherited
 * field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryWishPushTracksReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_WISHID = 0;
  public static final Integer DEFAULT_OPERATETYPE = 0;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  
  @ProtoField(tag=1, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString userID;
  
  /**
   * wishID and operateType are UINT32 on the wire but signed Integers here, so values above
   * 2147483647 read as negative.
   */
  @ProtoField(tag=2, type=Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer wishID;
  
  @ProtoField(tag=3, type=Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer operateType;
  
  @ProtoField(tag=4, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString aidFilter;
  
  public QueryWishPushTracksReq(ByteString userID, Integer wishID, Integer operateType, ByteString aidFilter)
  {
    this.userID = userID;
    this.wishID = wishID;
    this.operateType = operateType;
    this.aidFilter = aidFilter;
  }
  
  private QueryWishPushTracksReq(Builder builder)
  {
    this(builder.userID, builder.wishID, builder.operateType, builder.aidFilter);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this) {
      if (!(other instanceof QueryWishPushTracksReq)) {
        bool = false;
      } else {
        if (!equals(this.userID, ((QueryWishPushTracksReq)other).userID) || !equals(this.wishID, ((QueryWishPushTracksReq)other).wishID) || !equals(this.operateType, ((QueryWishPushTracksReq)other).operateType) || !equals(this.aidFilter, ((QueryWishPushTracksReq)other).aidFilter)) {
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
      i = (i * 37 + (wishID != null ? wishID.hashCode() : 0)) * 37 + (operateType != null ? operateType.hashCode() : 0);
      // Example: userID null, wishID 3, operateType 1, aidFilter null gives (0*37+3)*37+1 = 112,
      // then 112*37+0 = 4144. int overflow wraps silently.
      i = i * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<QueryWishPushTracksReq>
  {
    public ByteString userID;
    public Integer wishID;
    public Integer operateType;
    public ByteString aidFilter;
    
    public Builder() {}
    
    /**
     * Copying from a message and then calling one setter before build() yields a changed copy; a
     * null message leaves all four fields null.
     */
    public Builder(QueryWishPushTracksReq message)
    {
      super(message);
      if (message != null)
      {
        this.userID = message.userID;
        this.wishID = message.wishID;
        this.operateType = message.operateType;
        this.aidFilter = message.aidFilter;
      }
    }
    
    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }
    
    public Builder wishID(Integer wishID)
    {
      this.wishID = wishID;
      return this;
    }
    
    public Builder operateType(Integer operateType)
    {
      this.operateType = operateType;
      return this;
    }
    
    public Builder aidFilter(ByteString aidFilter)
    {
      this.aidFilter = aidFilter;
      return this;
    }
    
    public QueryWishPushTracksReq build()
    {
      // Each of the four fields is REQUIRED, so a builder with any of them null fails here rather
      // than returning a message.
      checkRequiredFields();
      return new QueryWishPushTracksReq(this);
    }
  }
}
