/*
 * A Wire protobuf message with a required byte-string userID and a required UINT64 phonenum. The
 * builder gathers the two values, and build() verifies them before construction. equals compares
 * both fields, and hashCode folds them with multiplier 37 and caches the result in the inherited
 * hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetModifyPasswdCheckCodeRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Long DEFAULT_PHONENUM = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(label = REQUIRED, tag = 2, type = UINT64)
  public final Long phonenum;

  /**
   * There is no null check here, so a message built this way can lack required fields and can
   * still be compared and hashed.
   */
  public GetModifyPasswdCheckCodeRsp(ByteString userID, Long phonenum) {
    this.userID = userID;
    this.phonenum = phonenum;
  }

  private GetModifyPasswdCheckCodeRsp(Builder builder) {
    this(builder.userID, builder.phonenum);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetModifyPasswdCheckCodeRsp)) return false;
    GetModifyPasswdCheckCodeRsp o1 = (GetModifyPasswdCheckCodeRsp) o;
    return equals(userID, o1.userID)
        && equals(phonenum, o1.phonenum);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      // Example: a null userID and phonenum 0 give 0*37+0 = 0. The cache then stays at zero and is
      // recomputed on each call.
      result = result * 37 + (phonenum != null ? phonenum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetModifyPasswdCheckCodeRsp> {

    public ByteString userID;
    public Long phonenum;

    public Builder() {
    }

    public Builder(GetModifyPasswdCheckCodeRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      // The builder shares the source's ByteString and Long references rather than copying them.
      this.phonenum = message.phonenum;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder phonenum(Long phonenum) {
      this.phonenum = phonenum;
      return this;
    }

    @Override
    public GetModifyPasswdCheckCodeRsp build() {
      // Rejects the builder if either userID or phonenum is null.
      checkRequiredFields();
      return new GetModifyPasswdCheckCodeRsp(this);
    }
  }
}
