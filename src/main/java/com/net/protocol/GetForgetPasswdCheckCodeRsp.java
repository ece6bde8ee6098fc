/*
 * A Wire protobuf message holding one required UINT64 phonenum. It is built either directly or
 * through its Builder, and the builder's build() enforces that phonenum is set. Equality and the
 * cached hash are based on phonenum alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetForgetPasswdCheckCodeRsp extends Message {

  public static final Long DEFAULT_PHONENUM = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long phonenum;

  /**
   * Stores the value with no null check; only the builder path enforces the required field.
   */
  public GetForgetPasswdCheckCodeRsp(Long phonenum) {
    this.phonenum = phonenum;
  }

  private GetForgetPasswdCheckCodeRsp(Builder builder) {
    this(builder.phonenum);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetForgetPasswdCheckCodeRsp)) return false;
    GetForgetPasswdCheckCodeRsp o1 = (GetForgetPasswdCheckCodeRsp) o;
    return equals(phonenum, o1.phonenum);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: 4294967296 (2^32) has upper half 1 and lower half 0, so the XOR gives 1. A null
      // value hashes to 0.
      result = phonenum != null ? phonenum.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetForgetPasswdCheckCodeRsp> {

    public Long phonenum;

    public Builder() {
    }

    public Builder(GetForgetPasswdCheckCodeRsp message) {
      super(message);
      if (message == null) return;
      this.phonenum = message.phonenum;
    }

    public Builder phonenum(Long phonenum) {
      this.phonenum = phonenum;
      return this;
    }

    @Override
    public GetForgetPasswdCheckCodeRsp build() {
      // Throws when phonenum is null, so every instance produced here carries a value.
      checkRequiredFields();
      return new GetForgetPasswdCheckCodeRsp(this);
    }
  }
}
