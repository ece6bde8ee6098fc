/*
 * Protobuf request message naming a user and a destination user, destUserID. Both fields are
 * required, and build() rejects the message until both are set. The public constructor accepts
 * nulls. Equality and the cached hash cover exactly these two fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class BlockUserReq extends Message {
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;

  /**
   * 唯一标识用户
   */
  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  /**
   * destUserID uses tag 2; both fields are REQUIRED, so an encoded message needs both.
   */
  @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
  public final ByteString destUserID;

  /**
   * Assigns both values without checking them, unlike build().
   */
  public BlockUserReq(ByteString userID, ByteString destUserID) {
    this.userID = userID;
    this.destUserID = destUserID;
  }

  private BlockUserReq(Builder builder) {
    this(builder.userID, builder.destUserID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof BlockUserReq)) return false;
    BlockUserReq o = (BlockUserReq) obj;
    return equals(userID, o.userID)
        && equals(destUserID, o.destUserID);
  }

  @Override
  public int hashCode() {
    // If userID hashes to 2 and destUserID to 5, the result is 2*37+5 = 79, cached after the first
    // call unless it is 0.
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<BlockUserReq> {

    public ByteString userID;

    public ByteString destUserID;

    public Builder() {
    }

    /**
     * A null message leaves both fields null; otherwise both are copied.
     */
    public Builder(BlockUserReq message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.destUserID = message.destUserID;
    }

    /**
     * 唯一标识用户
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder destUserID(ByteString destUserID) {
      this.destUserID = destUserID;
      return this;
    }

    @Override
    public BlockUserReq build() {
      // Fails while userID or destUserID is null.
      checkRequiredFields();
      return new BlockUserReq(this);
    }
  }
}
