/*
 * Defines an immutable Wire protobuf response with a user ID, an optional aidFilter, optional
 * pageSize and dataSize counts, and a repeated list of WishInfo entries. Building goes through the
 * nested Builder, whose build() checks that userID, the one REQUIRED field, is set. The private
 * constructor then stores the values, keeping the list through immutableCopyOf. equals and the
 * cached hashCode cover all five fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryMusicRelatedWishRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  public static final Integer DEFAULT_PAGESIZE = 0;
  public static final Integer DEFAULT_DATASIZE = 0;
  public static final List<WishInfo> DEFAULT_WISHINFO = Collections.emptyList();


  /**
   * 用户的ID
   */
  @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
  public final ByteString userID;

  @ProtoField(type = Datatype.BYTES, tag = 2)
  public final ByteString aidFilter;

  /**
   * 每页大小
   */
  @ProtoField(type = Datatype.UINT32, tag = 3)
  public final Integer pageSize;

  @ProtoField(type = Datatype.UINT32, tag = 4)
  public final Integer dataSize;

  /**
   * Repeated nested WishInfo messages at tag 5; there is no REQUIRED label, so build() accepts an
   * empty or unset list.
   */
  @ProtoField(label = Label.REPEATED, tag = 5, messageType = WishInfo.class)
  public final List<WishInfo> wishInfo;

  public QueryMusicRelatedWishRsp(ByteString userID, ByteString aidFilter, Integer pageSize, Integer dataSize, List<WishInfo> wishInfo) {
    super();
    this.userID = userID;
    this.aidFilter = aidFilter;
    this.pageSize = pageSize;
    this.dataSize = dataSize;
    // Only the list passes through immutableCopyOf; the other four values are kept as given.
    this.wishInfo = immutableCopyOf(wishInfo);
  }

  private QueryMusicRelatedWishRsp(QueryMusicRelatedWishRsp.Builder builder) {
    this(builder.userID, builder.aidFilter, builder.pageSize, builder.dataSize, builder.wishInfo);
    // setBuilder passes the builder's remaining state, beyond these five fields, on to the
    // message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QueryMusicRelatedWishRsp)) return false;
    QueryMusicRelatedWishRsp o2 = (QueryMusicRelatedWishRsp) o;
    return equals(userID, o2.userID)
        && equals(aidFilter, o2.aidFilter)
        && equals(pageSize, o2.pageSize)
        && equals(dataSize, o2.dataSize)
        && equals(wishInfo, o2.wishInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
      // A null list adds 1 instead of 0, so a message with every field null hashes to 1 and stays
      // cached instead of being recomputed.
      result = result * 37 + (wishInfo != null ? wishInfo.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<QueryMusicRelatedWishRsp> {

    public ByteString userID;
    public ByteString aidFilter;
    public Integer pageSize;
    public Integer dataSize;
    public List<WishInfo> wishInfo;

    public Builder() {
    }

    public Builder(QueryMusicRelatedWishRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.aidFilter = message.aidFilter;
      this.pageSize = message.pageSize;
      this.dataSize = message.dataSize;
      // copyOf is applied to the list only; the other fields share references, and ByteString and
      // Integer values are immutable.
      this.wishInfo = copyOf(message.wishInfo);
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder aidFilter(ByteString aidFilter) {
      this.aidFilter = aidFilter;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder dataSize(Integer dataSize) {
      this.dataSize = dataSize;
      return this;
    }

    public Builder wishInfo(List<WishInfo> wishInfo) {
      // checkForNulls checks the list for null elements before the builder stores it, so a bad
      // list fails at this setter rather than later.
      this.wishInfo = checkForNulls(wishInfo);
      return this;
    }

    @Override
    public QueryMusicRelatedWishRsp build() {
      checkRequiredFields();
      return new QueryMusicRelatedWishRsp(this);
    }
  }
}
