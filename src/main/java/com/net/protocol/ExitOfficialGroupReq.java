/*
 * Immutable Wire protocol request holding userID, groupID and huanxinGroupID as byte strings under
 * tags 1 to 3, all marked REQUIRED. Building through the Builder rejects a message that lacks any
 * of them, while the public constructor accepts nulls without checking. The fields are final, so a
 * change means new Builder(existing), the setters, then build.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ExitOfficialGroupReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
  public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;

  /**
   * REQUIRED is what checkRequiredFields tests in build: only null counts as missing, so an empty
   * ByteString passes.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString groupID;

  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.BYTES)
  public final ByteString huanxinGroupID;

  public ExitOfficialGroupReq(ByteString userID, ByteString groupID, ByteString huanxinGroupID)
  {
    this.userID = userID;
    this.groupID = groupID;
    this.huanxinGroupID = huanxinGroupID;
  }

  private ExitOfficialGroupReq(Builder builder) {
    this(builder.userID, builder.groupID, builder.huanxinGroupID);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExitOfficialGroupReq)) return false;
    ExitOfficialGroupReq o = (ExitOfficialGroupReq)other;
    return (equals(this.userID, o.userID)) && (equals(this.groupID, o.groupID)) && (equals(this.huanxinGroupID, o.huanxinGroupID));
  }

  /**
   * The hash folds the fields as (userID*37+groupID)*37+huanxinGroupID, with null as 0, and is
   * stored in the inherited cache. Because 0 marks an empty cache, a zero result is recomputed on
   * each call.
   */
  public int hashCode() { int result = this.hashCode;
    if (result == 0) {
      result = this.userID != null ? this.userID.hashCode() : 0;
      result = result * 37 + (this.groupID != null ? this.groupID.hashCode() : 0);
      result = result * 37 + (this.huanxinGroupID != null ? this.huanxinGroupID.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ExitOfficialGroupReq>
  {
    public ByteString userID;
    public ByteString groupID;
    public ByteString huanxinGroupID;

    public Builder()
    {
    }

    public Builder(ExitOfficialGroupReq message)
    {
      super(message);
      // With a null source the builder starts with all three fields null, and build would then
      // throw.
      if (message == null) return;
      this.userID = message.userID;
      this.groupID = message.groupID;
      this.huanxinGroupID = message.huanxinGroupID;
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder groupID(ByteString groupID) {
      this.groupID = groupID;
      return this;
    }

    public Builder huanxinGroupID(ByteString huanxinGroupID)
    {
      this.huanxinGroupID = huanxinGroupID;
      return this;
    }

    public ExitOfficialGroupReq build()
    {
      // Throws before construction if userID, groupID or huanxinGroupID is null, so a builder on
      // which only some setters were called never yields a message.
      checkRequiredFields();
      return new ExitOfficialGroupReq(this);
    }
  }
}
