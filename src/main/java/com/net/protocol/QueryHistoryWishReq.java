/*
 * Defines an immutable Wire request with three required fields, userID, operateType and aidFilter,
 * laid out like QueryFollowingUserWishReq. Values flow through the Builder. Its build() rejects a
 * builder with any field unset, and only then does the private constructor copy the values and the
 * builder's unknown fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryHistoryWishReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_OPERATETYPE = Integer.valueOf(0);
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer operateType;

  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString aidFilter;

  /**
   * Unlike build(), this constructor checks nothing, so callers using it must supply all three
   * fields themselves.
   */
  public QueryHistoryWishReq(ByteString userID, Integer operateType, ByteString aidFilter)
  {
    this.userID = userID;
    this.operateType = operateType;
    this.aidFilter = aidFilter;
  }

  private QueryHistoryWishReq(Builder builder)
  {
    this(builder.userID, builder.operateType, builder.aidFilter);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QueryHistoryWishReq))
      return false;
    QueryHistoryWishReq o = (QueryHistoryWishReq)other;
    return (equals(this.userID, o.userID)) && (equals(this.operateType, o.operateType)) && (equals(this.aidFilter, o.aidFilter));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Example with only operateType 2 set: 0, then 0*37+2=2, then 2*37+0=74.
      i = this.userID != null ? this.userID.hashCode() : 0;
      i = i * 37 + (this.operateType != null ? this.operateType.hashCode() : 0);
      i = i * 37 + (this.aidFilter != null ? this.aidFilter.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<QueryHistoryWishReq>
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
    public Builder(QueryHistoryWishReq message)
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

    public QueryHistoryWishReq build()
    {
      // Throws if userID, operateType or aidFilter is null; an empty ByteString passes.
      checkRequiredFields();
      return new QueryHistoryWishReq(this);
    }
  }
}
