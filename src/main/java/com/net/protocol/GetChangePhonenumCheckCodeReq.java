/*
 * Defines a request for a phone-number check code. It carries two required fields: a user id as
 * bytes and the phone number as an unsigned 64-bit value. The builder sets them and build()
 * verifies both before constructing. Equality and the cached hash cover exactly these two fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/*
请求获取手机验证码req信息
*/
public final class GetChangePhonenumCheckCodeReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  /**
   * Zero is the default for an absent phone number. build() still rejects a null phonenum, since
   * the field is required.
   */
  public static final Long DEFAULT_PHONENUM = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  /**
   * UINT64 is held in a Java Long, so values above 9223372036854775807 read back as negative.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = UINT64)
  public final Long phonenum;

  public GetChangePhonenumCheckCodeReq(ByteString userID, Long phonenum) {
    this.userID = userID;
    this.phonenum = phonenum;
  }

  private GetChangePhonenumCheckCodeReq(Builder builder) {
    this(builder.userID, builder.phonenum);
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetChangePhonenumCheckCodeReq)) return false;
    GetChangePhonenumCheckCodeReq o2 = (GetChangePhonenumCheckCodeReq) o;
    return equals(userID, o2.userID)
        && equals(phonenum, o2.phonenum);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      // Long.hashCode XORs the high and low 32 bits. For example, a null userID with phonenum 5
      // gives 0*37+5 = 5.
      result = result * 37 + (phonenum != null ? phonenum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetChangePhonenumCheckCodeReq> {

    public ByteString userID;
    public Long phonenum;

    public Builder() {
    }

    public Builder(GetChangePhonenumCheckCodeReq message) {
      super(message);
      // A null message gives an empty builder, whose build() would fail the required-field check.
      if (message == null) return;
      this.userID = message.userID;
      this.phonenum = message.phonenum;
    }

    /**
     * 用户id
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    /**
     * 手机号
     */
    public Builder phonenum(Long phonenum) {
      this.phonenum = phonenum;
      return this;
    }

    @Override public GetChangePhonenumCheckCodeReq build() {
      // Throws IllegalStateException if userID or phonenum is null. A phonenum of 0 counts as set.
      checkRequiredFields();
      return new GetChangePhonenumCheckCodeReq(this);
    }
  }
}
