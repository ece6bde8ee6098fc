/*
 * Immutable Wire protobuf response holding a REQUIRED user ID, an optional filter byte string, an
 * optional unsigned size and a repeated list of WishInfo entries. Instances come from the public
 * four-argument constructor or from Builder.build(), which checks REQUIRED fields before calling
 * the private constructor. Only the list goes through immutableCopyOf; the ByteString and Integer
 * fields are immutable types and are stored as given. equals compares all four fields, and
 * hashCode stores its result in the inherited hashCode field, which depends on every field being
 * final.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryNearbyUserWishRsp extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  public static final Integer DEFAULT_DATASIZE = 0;
  public static final List<WishInfo> DEFAULT_WISHINFO = Collections.emptyList();
  
  @ProtoField(tag=1, type=Datatype.BYTES, label=Message.Label.REQUIRED)
  public final ByteString userID;
  
  @ProtoField(tag=2, type=Datatype.BYTES)
  public final ByteString aidFilter;
  
  /**
   * Declared UINT32 on the wire but held in a signed Integer, so values above 2147483647 appear
   * negative here.
   */
  @ProtoField(tag=3, type=Datatype.UINT32)
  public final Integer dataSize;
  
  @ProtoField(tag=4, label=Message.Label.REPEATED, messageType = WishInfo.class)
  public final List<WishInfo> wishInfo;
  
  public QueryNearbyUserWishRsp(ByteString userID, ByteString aidFilter, Integer dataSize, List<WishInfo> wishInfo)
  {
    this.userID = userID;
    this.aidFilter = aidFilter;
    this.dataSize = dataSize;
    this.wishInfo = immutableCopyOf(wishInfo);
  }
  
  private QueryNearbyUserWishRsp(Builder builder)
  {
    this(builder.userID, builder.aidFilter, builder.dataSize, builder.wishInfo);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this) {
      if (!(other instanceof QueryNearbyUserWishRsp)) {
        bool = false;
      } else {
        if (!equals(this.userID, ((QueryNearbyUserWishRsp)other).userID) || !equals(this.aidFilter, ((QueryNearbyUserWishRsp)other).aidFilter) || !equals(this.dataSize, ((QueryNearbyUserWishRsp)other).dataSize) || !equals(this.wishInfo, ((QueryNearbyUserWishRsp)other).wishInfo)) {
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
      i = (i * 37 + (aidFilter != null ? aidFilter.hashCode() : 0)) * 37 + (dataSize != null ? dataSize.hashCode() : 0);
      // Example: userID and aidFilter null, dataSize 5 and an empty wishInfo give 0, then
      // (0*37+0)*37+5 = 5, then 5*37+1 = 186, because an empty list hashes to 1. A null list also
      // adds 1 where null scalars add 0. Products wrap silently on int overflow.
      i = i * 37 + (wishInfo != null ? wishInfo.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<QueryNearbyUserWishRsp>
  {
    public ByteString userID;
    public ByteString aidFilter;
    public Integer dataSize;
    public List<WishInfo> wishInfo;
    
    public Builder() {}
    
    public Builder(QueryNearbyUserWishRsp message)
    {
      super(message);
      if (message != null)
      {
        this.userID = message.userID;
        this.aidFilter = message.aidFilter;
        this.dataSize = message.dataSize;
        this.wishInfo = QueryNearbyUserWishRsp.copyOf(message.wishInfo);
      }
    }
    
    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }
    
    public Builder aidFilter(ByteString aidFilter)
    {
      this.aidFilter = aidFilter;
      return this;
    }
    
    public Builder dataSize(Integer dataSize)
    {
      this.dataSize = dataSize;
      return this;
    }
    
    public Builder wishInfo(List<WishInfo> wishInfo)
    {
      this.wishInfo = checkForNulls(wishInfo);
      return this;
    }
    
    public QueryNearbyUserWishRsp build()
    {
      // Only userID is REQUIRED, so a null userID fails here, while aidFilter, dataSize and
      // wishInfo may stay null in the built message.
      checkRequiredFields();
      return new QueryNearbyUserWishRsp(this);
    }
  }
}
