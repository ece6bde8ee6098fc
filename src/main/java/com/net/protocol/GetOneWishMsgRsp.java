/*
 * A Wire protobuf message carrying a required byte-string userID, a required UINT32 wishID and an
 * optional nested WishInfo message. The builder gathers the three values, build() checks only the
 * two required ones, and the private constructor passes everything to the public constructor and
 * then hands the builder to the base Message. equals and the cached hashCode include the nested
 * WishInfo, so they rely on its own equals and hashCode.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 根据心愿ID获取心愿信息
 */
public final class GetOneWishMsgRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_WISHID = 0;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  /**
   * This is a signed Integer holding an unsigned 32-bit value, so large IDs read as negative.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = UINT32)
  public final Integer wishID;

  /**
   * With no type attribute, Wire treats the field as a nested message of the declared WishInfo
   * class.
   */
  @ProtoField(tag = 3)
  public final WishInfo wishInfo;

  public GetOneWishMsgRsp(ByteString userID, Integer wishID, WishInfo wishInfo) {
    this.userID = userID;
    this.wishID = wishID;
    this.wishInfo = wishInfo;
  }

  private GetOneWishMsgRsp(Builder builder) {
    this(builder.userID, builder.wishID, builder.wishInfo);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetOneWishMsgRsp)) return false;
    GetOneWishMsgRsp o1 = (GetOneWishMsgRsp) o;
    return equals(userID, o1.userID)
        && equals(wishID, o1.wishID)
        && equals(wishInfo, o1.wishInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (wishID != null ? wishID.hashCode() : 0);
      // The nested message contributes its own hash, so a change inside WishInfo changes this
      // result. A null wishInfo contributes 0.
      result = result * 37 + (wishInfo != null ? wishInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetOneWishMsgRsp> {

    public ByteString userID;
    public Integer wishID;
    public WishInfo wishInfo;

    public Builder() {
    }

    public Builder(GetOneWishMsgRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.wishID = message.wishID;
      // The nested WishInfo is shared by reference, not copied.
      this.wishInfo = message.wishInfo;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder wishID(Integer wishID) {
      this.wishID = wishID;
      return this;
    }

    public Builder wishInfo(WishInfo wishInfo) {
      this.wishInfo = wishInfo;
      return this;
    }

    @Override
    public GetOneWishMsgRsp build() {
      // wishInfo may stay null; only userID and wishID are checked.
      checkRequiredFields();
      return new GetOneWishMsgRsp(this);
    }
  }
}
