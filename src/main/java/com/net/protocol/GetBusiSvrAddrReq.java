/*
 * Defines a request with two required fields: an unsigned 32-bit value named tag and a
 * clientVersion byte string. The builder fills them, build() refuses to construct unless both are
 * set, and the result has value equality and a cached hash over the pair.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBusiSvrAddrReq extends Message {

  /**
   * The Java field named tag is unrelated to the wire tag number. It happens to use tag 1 itself.
   */
  public static final Integer DEFAULT_TAG = 0;
  public static final ByteString DEFAULT_CLIENTVERSION = ByteString.EMPTY;

  @ProtoField(label = REQUIRED, tag = 1, type = UINT32)
  public final Integer tag;

  /**
   * Kept as raw bytes; no text decoding or version parsing happens in this class.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
  public final ByteString clientVersion;

  public GetBusiSvrAddrReq(Integer tag, ByteString clientVersion) {
    this.tag = tag;
    this.clientVersion = clientVersion;
  }

  private GetBusiSvrAddrReq(Builder builder) {
    this(builder.tag, builder.clientVersion);
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBusiSvrAddrReq)) return false;
    GetBusiSvrAddrReq o2 = (GetBusiSvrAddrReq) o;
    return equals(tag, o2.tag)
        && equals(clientVersion, o2.clientVersion);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // For example, tag 3 with a null clientVersion hashes to 3*37+0 = 111.
      result = tag != null ? tag.hashCode() : 0;
      result = result * 37 + (clientVersion != null ? clientVersion.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBusiSvrAddrReq> {

    public Integer tag;
    public ByteString clientVersion;

    public Builder() {
    }

    public Builder(GetBusiSvrAddrReq message) {
      super(message);
      if (message == null) return;
      this.tag = message.tag;
      this.clientVersion = message.clientVersion;
    }

    public Builder tag(Integer tag) {
      this.tag = tag;
      return this;
    }

    public Builder clientVersion(ByteString clientVersion) {
      this.clientVersion = clientVersion;
      return this;
    }

    @Override public GetBusiSvrAddrReq build() {
      // Throws if either field is null. A tag of 0 passes as set.
      checkRequiredFields();
      return new GetBusiSvrAddrReq(this);
    }
  }
}
