/*
 * Immutable Wire protobuf response holding a REQUIRED user ID, an optional filter byte string, an
 * optional unsigned size and a repeated list of WishInfo records. A Builder gathers the fields,
 * and build() checks the required one before the private constructor stores them, passing the list
 * through immutableCopyOf. The public constructor does not call checkRequiredFields, so it can
 * create a message with a null userID. equals and the cached hashCode both read all four fields,
 * which cannot change because they are final.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryRandomUserWishRsp extends Message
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
   * Nothing in this class ties dataSize to wishInfo.size(); the two are set independently.
   */
  @ProtoField(tag=3, type=Datatype.UINT32)
  public final Integer dataSize;
  
  @ProtoField(tag=4, label=Message.Label.REPEATED, messageType = WishInfo.class)
  public final List<WishInfo> wishInfo;
  
  public QueryRandomUserWishRsp(ByteString userID, ByteString aidFilter, Integer dataSize, List<WishInfo> wishInfo)
  {
    this.userID = userID;
    this.aidFilter = aidFilter;
    this.dataSize = dataSize;
    this.wishInfo = immutableCopyOf(wishInfo);
  }
  
  private QueryRandomUserWishRsp(Builder builder)
  {
    this(builder.userID, builder.aidFilter, builder.dataSize, builder.wishInfo);
    // The this(...) call must come first in Java, so setBuilder runs only after every field is
    // assigned.
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this) {
      if (!(other instanceof QueryRandomUserWishRsp)) {
        bool = false;
      } else {
        if (!equals(this.userID, ((QueryRandomUserWishRsp)other).userID) || !equals(this.aidFilter, ((QueryRandomUserWishRsp)other).aidFilter) || !equals(this.dataSize, ((QueryRandomUserWishRsp)other).dataSize) || !equals(this.wishInfo, ((QueryRandomUserWishRsp)other).wishInfo)) {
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
      // A null wishInfo adds 1 where null scalar fields add 0. With every other part 0, that gives
      // 0*37+1 = 1.
      i = i * 37 + (wishInfo != null ? wishInfo.hashCode() : 1);
      this.hashCode = i;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<QueryRandomUserWishRsp>
  {
    public ByteString userID;
    public ByteString aidFilter;
    public Integer dataSize;
    public List<WishInfo> wishInfo;
    
    public Builder() {}
    
    public Builder(QueryRandomUserWishRsp message)
    {
      super(message);
      if (message != null)
      {
        this.userID = message.userID;
        this.aidFilter = message.aidFilter;
        this.dataSize = message.dataSize;
        this.wishInfo = QueryRandomUserWishRsp.copyOf(message.wishInfo);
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
      // checkForNulls rejects a list that contains null elements when the setter is called, not
      // later at build time.
      this.wishInfo = checkForNulls(wishInfo);
      return this;
    }
    
    public QueryRandomUserWishRsp build()
    {
      // Only the REQUIRED userID is enforced here; the other three fields may remain null.
      checkRequiredFields();
      return new QueryRandomUserWishRsp(this);
    }
  }
}
