/*
 * Wire protocol request with one REQUIRED byte-string field, userID, under tag 1. Builder.build
 * refuses to produce it while userID is null, but the public constructor performs no check.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class FinishPushingWishReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  public FinishPushingWishReq(ByteString userID)
  {
    this.userID = userID;
  }

  private FinishPushingWishReq(Builder builder) {
    this(builder.userID);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FinishPushingWishReq)) return false;
    FinishPushingWishReq o = (FinishPushingWishReq)other;
    return equals(this.userID, o.userID);
  }

  /**
   * With a single field the cached hash is userID's own hash, or 0 when it is null. A 0 is never
   * treated as cached, so it is recomputed on each call.
   */
  public int hashCode() { int result = this.hashCode;
    if (result == 0) {
      result = this.userID != null ? this.userID.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FinishPushingWishReq>
  {
    public ByteString userID;

    public Builder()
    {
    }

    public Builder(FinishPushingWishReq message)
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

    public FinishPushingWishReq build()
    {
      // Only a null userID fails here; an empty ByteString passes the check.
      checkRequiredFields();
      return new FinishPushingWishReq(this);
    }
  }
}
