/*
 * Immutable Wire protocol message with the same three optional byte-string fields as the exit
 * request, userID, groupID and huanxinGroupID, under tags 1 to 3. Unlike the request, none is
 * marked REQUIRED, so build skips checkRequiredFields and a message with every field null is
 * accepted. Equality is field by field, and the hash is cached once computed.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ExitOfficialGroupRsp extends Message
{
  /**
   * These empty-byte-string defaults are not applied to the fields, so a field left unset stays
   * null.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
  public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;

  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString groupID;

  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString huanxinGroupID;

  public ExitOfficialGroupRsp(ByteString userID, ByteString groupID, ByteString huanxinGroupID)
  {
    this.userID = userID;
    this.groupID = groupID;
    this.huanxinGroupID = huanxinGroupID;
  }

  private ExitOfficialGroupRsp(Builder builder) {
    this(builder.userID, builder.groupID, builder.huanxinGroupID);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExitOfficialGroupRsp)) return false;
    ExitOfficialGroupRsp o = (ExitOfficialGroupRsp)other;
    return (equals(this.userID, o.userID)) && (equals(this.groupID, o.groupID)) && (equals(this.huanxinGroupID, o.huanxinGroupID));
  }

  /**
   * Example: only huanxinGroupID set, hashing to 2, gives 0, then 0*37+0=0, then 0*37+2=2. The
   * field order fixes the result.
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

  public static final class Builder extends Message.Builder<ExitOfficialGroupRsp>
  {
    public ByteString userID;
    public ByteString groupID;
    public ByteString huanxinGroupID;

    public Builder()
    {
    }

    public Builder(ExitOfficialGroupRsp message)
    {
      super(message);
      // A null source gives a builder with all fields null, and build still succeeds.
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

    public ExitOfficialGroupRsp build()
    {
      return new ExitOfficialGroupRsp(this);
    }
  }
}
