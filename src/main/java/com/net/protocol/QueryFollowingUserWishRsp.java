/*
 * Holds a reply as an immutable Wire message: a userID, a dataSize, a list of WishInfo entries and
 * an aidFilter. Only userID is required and checked in build(). The wish list is snapshotted into
 * an unmodifiable list when the message is constructed and copied back into a mutable list when a
 * builder is made from a message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryFollowingUserWishRsp extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_DATASIZE = Integer.valueOf(0);
  public static final List<WishInfo> DEFAULT_WISHINFO = Collections.emptyList();
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer dataSize;

  /**
   * Repeated field: each WishInfo is written as its own tag-3 entry, so an empty list writes
   * nothing.
   */
  @ProtoField(label=Message.Label.REPEATED, tag=3, messageType = WishInfo.class)
  public final List<WishInfo> wishInfo;

  /**
   * Optional here, unlike the required aidFilter of QueryFollowingUserWishReq, so a reply may omit
   * it.
   */
  @ProtoField(tag=4, type=Message.Datatype.BYTES)
  public final ByteString aidFilter;

  public QueryFollowingUserWishRsp(ByteString userID, Integer dataSize, List<WishInfo> wishInfo, ByteString aidFilter)
  {
    this.userID = userID;
    this.dataSize = dataSize;
    // The snapshot keeps later edits to the caller's list out of the message.
    this.wishInfo = immutableCopyOf(wishInfo);
    this.aidFilter = aidFilter;
  }

  private QueryFollowingUserWishRsp(Builder builder)
  {
    this(builder.userID, builder.dataSize, builder.wishInfo, builder.aidFilter);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QueryFollowingUserWishRsp))
      return false;
    QueryFollowingUserWishRsp o = (QueryFollowingUserWishRsp)other;
    return (equals(this.userID, o.userID)) && (equals(this.dataSize, o.dataSize)) && (equals(this.wishInfo, o.wishInfo)) && (equals(this.aidFilter, o.aidFilter));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.userID != null ? this.userID.hashCode() : 0;
      i = i * 37 + (this.dataSize != null ? this.dataSize.hashCode() : 0);
      // Worked case: with userID, dataSize and aidFilter null and an empty wish list, the steps
      // give 0, then 0, then 0*37+1=1, then 1*37+0=37.
      i = i * 37 + (this.wishInfo != null ? this.wishInfo.hashCode() : 1);
      i = i * 37 + (this.aidFilter != null ? this.aidFilter.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<QueryFollowingUserWishRsp>
  {
    public ByteString userID;
    public Integer dataSize;
    public List<WishInfo> wishInfo;
    public ByteString aidFilter;

    public Builder()
    {
    }

    public Builder(QueryFollowingUserWishRsp message)
    {
      super(message);
      if (message == null)
        return;
      this.userID = message.userID;
      this.dataSize = message.dataSize;
      // A mutable copy, so the builder can change the list without touching the message's.
      this.wishInfo = QueryFollowingUserWishRsp.copyOf(message.wishInfo);
      this.aidFilter = message.aidFilter;
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder dataSize(Integer dataSize)
    {
      this.dataSize = dataSize;
      return this;
    }

    public Builder wishInfo(List<WishInfo> wishInfo)
    {
      // Rejects a list with a null element before it is stored.
      this.wishInfo = checkForNulls(wishInfo);
      return this;
    }

    public Builder aidFilter(ByteString aidFilter)
    {
      this.aidFilter = aidFilter;
      return this;
    }

    public QueryFollowingUserWishRsp build()
    {
      // Only userID is checked; the other fields may stay null.
      checkRequiredFields();
      return new QueryFollowingUserWishRsp(this);
    }
  }
}
