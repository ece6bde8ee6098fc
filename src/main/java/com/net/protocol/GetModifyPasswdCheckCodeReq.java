/*
 * A Wire protobuf message pairing a required byte-string userID with a required UINT64 phonenum.
 * The builder collects both values, and build() checks that neither is null. It then passes them
 * to the private constructor, which delegates to the public one and then hands the builder to the
 * base Message. Equality compares both fields, and the hash is userID's hash times 37 plus
 * phonenum's hash, cached after first use.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetModifyPasswdCheckCodeReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Long DEFAULT_PHONENUM = 0L;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  /**
   * Unsigned 64-bit on the wire, but a signed Long here, so large values read as negative.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = UINT64)
  public final Long phonenum;

  public GetModifyPasswdCheckCodeReq(ByteString userID, Long phonenum) {
    this.userID = userID;
    this.phonenum = phonenum;
  }

  private GetModifyPasswdCheckCodeReq(Builder builder) {
    this(builder.userID, builder.phonenum);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetModifyPasswdCheckCodeReq)) return false;
    GetModifyPasswdCheckCodeReq o1 = (GetModifyPasswdCheckCodeReq) o;
    return equals(userID, o1.userID)
        && equals(phonenum, o1.phonenum);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      // Example: a null userID and phonenum 10 give 0*37+10 = 10.
      result = result * 37 + (phonenum != null ? phonenum.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetModifyPasswdCheckCodeReq> {

    public ByteString userID;
    public Long phonenum;

    public Builder() {
    }

    /**
     * Copying from a null message leaves both fields unset, so build() on that builder fails the
     * required check until both are filled in.
     */
    public Builder(GetModifyPasswdCheckCodeReq message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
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
    public GetModifyPasswdCheckCodeReq build() {
      checkRequiredFields();
      return new GetModifyPasswdCheckCodeReq(this);
    }
  }
}
