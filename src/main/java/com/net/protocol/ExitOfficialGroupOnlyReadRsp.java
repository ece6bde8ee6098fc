/*
 * Immutable Wire protocol message carrying three optional byte-string fields, userID, groupID and
 * huanxinGroupID, under tags 1 to 3. It is made either through the public constructor or by
 * filling a Builder and calling build. build forwards to the private constructor without any
 * required-field check, so any field may stay null. equals and hashCode treat a null field as a
 * value of its own.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ExitOfficialGroupOnlyReadRsp extends Message
{
  /**
   * The DEFAULT_ constants hold the empty byte string, but the fields are never set to them, so an
   * unset field reads as null rather than empty.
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

  public ExitOfficialGroupOnlyReadRsp(ByteString userID, ByteString groupID, ByteString huanxinGroupID)
  {
    this.userID = userID;
    this.groupID = groupID;
    this.huanxinGroupID = huanxinGroupID;
  }

  private ExitOfficialGroupOnlyReadRsp(Builder builder) {
    this(builder.userID, builder.groupID, builder.huanxinGroupID);
    // Handing the builder to the base class lets state it keeps beyond these three fields, such as
    // unknown fields, follow the built message.
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExitOfficialGroupOnlyReadRsp)) return false;
    ExitOfficialGroupOnlyReadRsp o = (ExitOfficialGroupOnlyReadRsp)other;
    return (equals(this.userID, o.userID)) && (equals(this.groupID, o.groupID)) && (equals(this.huanxinGroupID, o.huanxinGroupID));
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * hash that really is 0 is recomputed on every call. Example: userID null, groupID hashing to 5,
   * huanxinGroupID null gives 0*37+5=5, then 5*37+0=185.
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

  public static final class Builder extends Message.Builder<ExitOfficialGroupOnlyReadRsp>
  {
    public ByteString userID;
    public ByteString groupID;
    public ByteString huanxinGroupID;

    public Builder()
    {
    }

    public Builder(ExitOfficialGroupOnlyReadRsp message)
    {
      super(message);
      // A null message leaves every field null, the same as the no-argument builder.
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

    public ExitOfficialGroupOnlyReadRsp build()
    {
      return new ExitOfficialGroupOnlyReadRsp(this);
    }
  }
}
