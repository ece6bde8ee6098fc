/*
 * Carries a request to retry recommended user wishes as a Wire protobuf message with three
 * required fields: user ID bytes, an unsigned pull type and a tag byte string. Builder collects
 * the fields, and build() checks all three before calling the private constructor, while the
 * public constructor accepts them unchecked. equals and hashCode cover the same three fields, with
 * the hash cached in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RetryRecommendUserWishReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_PULLTYPE = 0;
  public static final ByteString DEFAULT_TAG = ByteString.EMPTY;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
  public final ByteString userID;

  /**
   * All three fields are REQUIRED, so build() fails if any one is still null. As a UINT32,
   * pullType reads back negative above 2147483647.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
  public final Integer pullType;

  @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
  public final ByteString tag;

  public RetryRecommendUserWishReq(ByteString userID, Integer pullType, ByteString tag) {
    this.userID = userID;
    this.pullType = pullType;
    this.tag = tag;
  }

  private RetryRecommendUserWishReq(Builder builder) {
    this(builder.userID, builder.pullType, builder.tag);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    boolean result = true;
    if (other == this) return true;
    else if (!(other instanceof RetryRecommendUserWishReq)) {
      result = false;
    } else {
      final RetryRecommendUserWishReq that = (RetryRecommendUserWishReq) other;
      result =
          equals(userID, that.userID) && equals(pullType, that.pullType)
              && equals(tag, that.tag);
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty. With userID, pullType and tag all null (possible only through
    // the public constructor), the fold yields 0, so that message recomputes on each call.
    int result = hashCode;
    if (result == 0) {
      result = (userID != null ? userID.hashCode() : 0);
      result = result * 37 + (pullType != null ? pullType.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RetryRecommendUserWishReq> {

    public ByteString userID;
    public Integer pullType;
    public ByteString tag;

    public Builder() {}

    /**
     * A null message leaves the builder empty.
     */
    public Builder(RetryRecommendUserWishReq message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.pullType = message.pullType;
      this.tag = message.tag;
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

    @Override
    public RetryRecommendUserWishReq build() {
      checkRequiredFields();
      return new RetryRecommendUserWishReq(this);
    }
  }
}
