/*
 * A Wire protobuf message with a required byte-string userID and a required UINT32 wishID. Values
 * flow from Builder setters into build(), which checks both are present, and then through the
 * private constructor into the public one. equals compares the two fields, and hashCode combines
 * them with multiplier 37 and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetOneWishMsgReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_WISHID = 0;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  /**
   * UINT32 travels in a signed Integer, so IDs above 2147483647 appear negative in Java.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = UINT32)
  public final Integer wishID;

  public GetOneWishMsgReq(ByteString userID, Integer wishID) {
    this.userID = userID;
    this.wishID = wishID;
  }

  private GetOneWishMsgReq(Builder builder) {
    this(builder.userID, builder.wishID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetOneWishMsgReq)) return false;
    GetOneWishMsgReq o1 = (GetOneWishMsgReq) o;
    return equals(userID, o1.userID)
        && equals(wishID, o1.wishID);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      // Example: a null userID and wishID 7 give 0*37+7 = 7. A null userID with wishID 0 gives 0,
      // so the cache is never filled.
      result = result * 37 + (wishID != null ? wishID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetOneWishMsgReq> {

    public ByteString userID;
    public Integer wishID;

    public Builder() {
    }

    public Builder(GetOneWishMsgReq message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      // Both references are shared with the source message rather than copied.
      this.wishID = message.wishID;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder wishID(Integer wishID) {
      this.wishID = wishID;
      return this;
    }

    @Override
    public GetOneWishMsgReq build() {
      // Throws if userID or wishID is null.
      checkRequiredFields();
      return new GetOneWishMsgReq(this);
    }
  }
}
