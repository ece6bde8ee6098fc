/*
 * Defines a response that carries a required address and port. The builder collects both, build()
 * insists they are set, and the message compares and hashes on the pair in that order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBusiSvrAddrRsp extends Message {

  /**
   * The ip arrives as raw bytes and is not parsed or validated as an address here.
   */
  public static final ByteString DEFAULT_IP = ByteString.EMPTY;
  public static final Integer DEFAULT_PORT = 0;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString ip;

  /**
   * UINT32 stored in an Integer. Nothing in this class limits it to a port range.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = UINT32)
  public final Integer port;

  public GetBusiSvrAddrRsp(ByteString ip, Integer port) {
    this.ip = ip;
    this.port = port;
  }

  private GetBusiSvrAddrRsp(Builder builder) {
    this(builder.ip, builder.port);
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBusiSvrAddrRsp)) return false;
    GetBusiSvrAddrRsp o2 = (GetBusiSvrAddrRsp) o;
    return equals(ip, o2.ip)
        && equals(port, o2.port);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ip != null ? ip.hashCode() : 0;
      // For example, a null ip with port 8 gives 0*37+8 = 8. Since 0 marks "not computed", a null
      // ip with port 0 is recomputed on every call.
      result = result * 37 + (port != null ? port.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBusiSvrAddrRsp> {

    public ByteString ip;
    public Integer port;

    public Builder() {
    }

    public Builder(GetBusiSvrAddrRsp message) {
      // A null message leaves both fields unset, so build() would then throw.
      super(message);
      if (message == null) return;
      this.ip = message.ip;
      this.port = message.port;
    }

    public Builder ip(ByteString ip) {
      this.ip = ip;
      return this;
    }

    public Builder port(Integer port) {
      this.port = port;
      return this;
    }

    @Override public GetBusiSvrAddrRsp build() {
      checkRequiredFields();
      // Throws IllegalStateException when ip or port is null, so a half-filled builder never
      // yields a message.
      return new GetBusiSvrAddrRsp(this);
    }
  }
}
