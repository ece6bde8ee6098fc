/*
 * Carries the response to a retry-recommend request as a Wire protobuf message. It has the same
 * three required fields as RetryRecommendUserWishReq (user ID, pull type, tag), plus an optional
 * unsigned data size and a repeated list of WishInfo records. Builder gathers the values, and
 * build() checks the required fields before passing itself to the private constructor; the public
 * constructor skips that check. equals and hashCode use all five fields, with the hash cached in
 * the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class RetryRecommendUserWishRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_PULLTYPE = 0;
  public static final ByteString DEFAULT_TAG = ByteString.EMPTY;
  public static final Integer DEFAULT_DATASIZE = 0;
  public static final List<WishInfo> DEFAULT_WISHINFOLIST = Collections.emptyList();

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
  public final Integer pullType;

  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
  public final ByteString tag;

  /**
   * dataSize is optional and stays null when unset; DEFAULT_DATASIZE is the fallback a reader can
   * apply.
   */
  @ProtoField(tag = 4, type = Message.Datatype.UINT32)
  public final Integer dataSize;

  @ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = WishInfo.class)
  public final List<WishInfo> wishInfoList;

  public RetryRecommendUserWishRsp(ByteString userID, Integer pullType, ByteString tag,
      Integer dataSize, List<WishInfo> wishInfoList) {
    this.userID = userID;
    this.pullType = pullType;
    this.tag = tag;
    this.dataSize = dataSize;
    // Only the list goes through immutableCopyOf; the other fields are stored as passed.
    this.wishInfoList = immutableCopyOf(wishInfoList);
  }

  private RetryRecommendUserWishRsp(Builder builder) {
    this(builder.userID, builder.pullType, builder.tag, builder.dataSize, builder.wishInfoList);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    boolean result = true;
    if (other == this) return true;
    else if (!(other instanceof RetryRecommendUserWishRsp)) {
      result = false;
    } else {
      final RetryRecommendUserWishRsp that = (RetryRecommendUserWishRsp) other;
      result =
          equals(userID, that.userID) && equals(pullType, that.pullType) && equals(tag, that.tag)
              && equals(dataSize, that.dataSize) && equals(wishInfoList, that.wishInfoList);
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (userID != null ? userID.hashCode() : 0);
      result = result * 37 + (pullType != null ? pullType.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
      // A null list adds 1, and an empty list's List.hashCode is also 1, so both end the fold
      // identically. For example, with every other field null the result is 0*37+1 = 1.
      result = result * 37 + (wishInfoList != null ? wishInfoList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RetryRecommendUserWishRsp> {

    public ByteString userID;
    public Integer pullType;
    public ByteString tag;
    public Integer dataSize;
    public List<WishInfo> wishInfoList;

    public Builder() {}

    public Builder(RetryRecommendUserWishRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.pullType = message.pullType;
      this.tag = message.tag;
      this.dataSize = message.dataSize;
      // Only the list passes through copyOf; the rest are shared values.
      this.wishInfoList = copyOf(message.wishInfoList);
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder pullType(Integer pullType) {
      this.pullType = pullType;
      return this;
    }

    public Builder tag(ByteString tag) {
      this.tag = tag;
      return this;
    }

    public Builder dataSize(Integer dataSize) {
      this.dataSize = dataSize;
      return this;
    }

    /**
     * Goes through checkForNulls; assigning the public field directly skips that screening.
     */
    public Builder wishInfoList(List<WishInfo> wishInfoList) {
      this.wishInfoList = checkForNulls(wishInfoList);
      return this;
    }

    @Override
    public RetryRecommendUserWishRsp build() {
      checkRequiredFields();
      return new RetryRecommendUserWishRsp(this);
    }
  }
}
