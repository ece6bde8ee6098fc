/*
 * Defines an immutable Wire request carrying a userID and a preOfficialMsgID, both marked
 * required. Values go through the Builder, whose build() checks that both are present before
 * constructing, and equals and hashCode cover both fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PullFromOfficialMsgReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final Integer DEFAULT_PREOFFICIALMSGID = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer preOfficialMsgID;

  /**
   * The public constructor skips the required-field check, so callers using it must supply both
   * values themselves.
   */
  public PullFromOfficialMsgReq(ByteString userID, Integer preOfficialMsgID)
  {
    this.userID = userID;
    this.preOfficialMsgID = preOfficialMsgID;
  }

  private PullFromOfficialMsgReq(Builder builder)
  {
    this(builder.userID, builder.preOfficialMsgID);
    setBuilder(builder);
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof PullFromOfficialMsgReq))
      return false;
    PullFromOfficialMsgReq o = (PullFromOfficialMsgReq)other;
    return (equals(this.userID, o.userID)) && (equals(this.preOfficialMsgID, o.preOfficialMsgID));
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.userID != null ? this.userID.hashCode() : 0;
      // Example: userID null and preOfficialMsgID 5 give 0*37+5=5, since an Integer hashes to its
      // own value.
      i = i * 37 + (this.preOfficialMsgID != null ? this.preOfficialMsgID.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<PullFromOfficialMsgReq>
  {
    public ByteString userID;
    public Integer preOfficialMsgID;

    public Builder()
    {
    }

    /**
     * A null source leaves both fields null, so build() would then throw.
     */
    public Builder(PullFromOfficialMsgReq message)
    {
      super(message);
      if (message == null)
        return;
      this.userID = message.userID;
      this.preOfficialMsgID = message.preOfficialMsgID;
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder preOfficialMsgID(Integer preOfficialMsgID)
    {
      this.preOfficialMsgID = preOfficialMsgID;
      return this;
    }

    public PullFromOfficialMsgReq build()
    {
      // Throws if either required field is still null, so no incomplete request leaves the
      // builder.
      checkRequiredFields();
      return new PullFromOfficialMsgReq(this);
    }
  }
}
