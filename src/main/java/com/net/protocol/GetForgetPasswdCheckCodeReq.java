/*
 * A Wire protobuf message with a single required UINT64 field, phonenum. Builder.build() refuses
 * to produce an instance while phonenum is null, but the public constructor accepts null. equals
 * and hashCode depend only on that one field, and the hash is cached after first use.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetForgetPasswdCheckCodeReq extends Message {

  public static final Long DEFAULT_PHONENUM = 0L;

  /**
   * UINT64 is carried in a signed Long, so numbers above Long.MAX_VALUE appear negative.
   */
  @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
  public final Long phonenum;

  public GetForgetPasswdCheckCodeReq(Long phonenum) {
    this.phonenum = phonenum;
  }

  private GetForgetPasswdCheckCodeReq(Builder builder) {
    this(builder.phonenum);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetForgetPasswdCheckCodeReq)) return false;
    GetForgetPasswdCheckCodeReq o1 = (GetForgetPasswdCheckCodeReq) o;
    return equals(phonenum, o1.phonenum);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Long.hashCode XORs the upper and lower 32 bits: phonenum 5 gives 5. A null phonenum gives
      // 0, which leaves the cache empty, so the hash is recomputed on each call.
      result = phonenum != null ? phonenum.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetForgetPasswdCheckCodeReq> {

    public Long phonenum;

    public Builder() {
    }

    public Builder(GetForgetPasswdCheckCodeReq message) {
      super(message);
      if (message == null) return;
      this.phonenum = message.phonenum;
    }

    public Builder phonenum(Long phonenum) {
      this.phonenum = phonenum;
      return this;
    }

    @Override
    public GetForgetPasswdCheckCodeReq build() {
      checkRequiredFields();
      return new GetForgetPasswdCheckCodeReq(this);
    }
  }
}
