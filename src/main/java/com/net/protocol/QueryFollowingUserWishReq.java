/*
 * Defines an immutable Wire request with three required fields: userID, operateType and aidFilter.
 * The Builder collects them, and build() refuses to construct until all three are set. equals and
 * hashCode use all three in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryFollowingUserWishReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_OPERATETYPE = Integer.valueOf(0);
  /**
   * An empty aidFilter still counts as set; only null fails the required check.
   */
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  /**
   * Encoded as UINT32 but held in a signed Integer, so values above Integer.MAX_VALUE appear
   * negative in Java.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer operateType;

  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString aidFilter;

  public QueryFollowingUserWishReq(ByteString userID, Integer operateType, ByteString aidFilter)
  {
    this.userID = userID;
    this.operateType = operateType;
    this.aidFilter = aidFilter;
  }

  private QueryFollowingUserWishReq(Builder builder)
  {
    this(builder.userID, builder.operateType, builder.aidFilter);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QueryFollowingUserWishReq))
      return false;
    QueryFollowingUserWishReq o = (QueryFollowingUserWishReq)other;
    // All three fields must match through the null-safe helper; unknown fields are not compared.
    return (equals(this.userID, o.userID)) && (equals(this.operateType, o.operateType)) && (equals(this.aidFilter, o.aidFilter));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.userID != null ? this.userID.hashCode() : 0;
      i = i * 37 + (this.operateType != null ? this.operateType.hashCode() : 0);
      i = i * 37 + (this.aidFilter != null ? this.aidFilter.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<QueryFollowingUserWishReq>
  {
    public ByteString userID;
    public Integer operateType;
    public ByteString aidFilter;

    public Builder()
    {
    }

    /**
     * A null source leaves every field null, so build() would then throw.
     */
    public Builder(QueryFollowingUserWishReq message)
    {
      super(message);
      if (message == null)
        return;
      this.userID = message.userID;
      this.operateType = message.operateType;
      this.aidFilter = message.aidFilter;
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

    public QueryFollowingUserWishReq build()
    {
      // Throws when any of the three fields is null, so a half-filled builder cannot produce a
      // request.
      checkRequiredFields();
      return new QueryFollowingUserWishReq(this);
    }
  }
}
