/*
 * Immutable Wire protobuf request with three fields, all marked REQUIRED: a user ID, an unsigned
 * operation type and a filter byte string. Builder collects the values through chained setters,
 * and build() checks that none is null before the private constructor stores them and passes the
 * builder to setBuilder. equals compares the three fields pairwise, and hashCode combines them
 * with a multiplier of 37 and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryRandomUserWishReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_OPERATETYPE = 0;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  
  @ProtoField(tag=1, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString userID;
  
  /**
   * UINT32 on the wire but a signed Integer in Java, so values above 2147483647 show up negative.
   */
  @ProtoField(tag=2, type=Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer operateType;
  
  @ProtoField(tag=3, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString aidFilter;
  
  public QueryRandomUserWishReq(ByteString userID, Integer operateType, ByteString aidFilter)
  {
    this.userID = userID;
    this.operateType = operateType;
    this.aidFilter = aidFilter;
  }
  
  private QueryRandomUserWishReq(Builder builder)
  {
    this(builder.userID, builder.operateType, builder.aidFilter);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this) {
      if (!(other instanceof QueryRandomUserWishReq)) {
        bool = false;
      } else {
        if (!equals(this.userID, ((QueryRandomUserWishReq)other).userID) || !equals(this.operateType, ((QueryRandomUserWishReq)other).operateType) || !equals(this.aidFilter, ((QueryRandomUserWishReq)other).aidFilter)) {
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
      // Example: userID null, operateType 2, aidFilter null gives (0*37+2)*37+0 = 74, which is
      // cached. A cached 0 means "not yet computed", so a message whose real hash is 0 recomputes
      // it on each call.
      i = (i * 37 + (operateType != null ? operateType.hashCode() : 0)) * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<QueryRandomUserWishReq>
  {
    public ByteString userID;
    public Integer operateType;
    public ByteString aidFilter;
    
    public Builder() {}
    
    public Builder(QueryRandomUserWishReq message)
    {
      super(message);
      if (message != null)
      {
        this.userID = message.userID;
        this.operateType = message.operateType;
        this.aidFilter = message.aidFilter;
      }
    }
    
    public Builder userID(ByteString userID)
    {
      this.userID = userID;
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
    
    public QueryRandomUserWishReq build()
    {
      // Every field is REQUIRED, so a builder with any field left null fails here instead of
      // producing a message.
      checkRequiredFields();
      return new QueryRandomUserWishReq(this);
    }
  }
}
