/*
 * Wire protocol response with one REQUIRED byte-string field, userID, under tag 1. Builder.build
 * rejects a null userID, while the public constructor lets it through.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class FinishPushingWishRsp extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  /**
   * Because the field is REQUIRED, a response built from an unset builder throws instead of
   * carrying a null userID.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  public FinishPushingWishRsp(ByteString userID)
  {
    this.userID = userID;
  }

  private FinishPushingWishRsp(Builder builder) {
    this(builder.userID);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FinishPushingWishRsp)) return false;
    FinishPushingWishRsp o = (FinishPushingWishRsp)other;
    return equals(this.userID, o.userID);
  }

  /**
   * The hash is userID's hash or 0 when it is null, cached in the inherited field unless the value
   * is 0.
   */
  public int hashCode() { int result = this.hashCode;
    if (result == 0) {
      result = this.userID != null ? this.userID.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FinishPushingWishRsp>
  {
    public ByteString userID;

    public Builder()
    {
    }

    public Builder(FinishPushingWishRsp message)
    {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public FinishPushingWishRsp build()
    {
      // Throws when userID is null; an empty byte string still counts as set.
      checkRequiredFields();
      return new FinishPushingWishRsp(this);
    }
  }
}
