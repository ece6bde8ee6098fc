/*
 * Wire protocol request with three REQUIRED fields: userID and destUserID as byte strings under
 * tags 1 and 2, and followAction as a UINT32 under tag 3. Creating it through the Builder makes
 * checkRequiredFields reject a missing field. The public constructor takes nulls unchecked.
 * Instances are immutable, so changes go through new Builder(existing) and build.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class FollowUserReq extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
  /**
   * The DEFAULT_ constants are not applied to the fields, so an unset followAction is null and
   * build rejects it.
   */
  public static final Integer DEFAULT_FOLLOWACTION = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString destUserID;

  /**
   * No range check is made, so any Integer, including a negative one, is accepted; on the wire a
   * negative value stands for a UINT32 above 2147483647.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.UINT32)
  public final Integer followAction;

  public FollowUserReq(ByteString userID, ByteString destUserID, Integer followAction)
  {
    this.userID = userID;
    this.destUserID = destUserID;
    this.followAction = followAction;
  }

  private FollowUserReq(Builder builder) {
    this(builder.userID, builder.destUserID, builder.followAction);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowUserReq)) return false;
    FollowUserReq o = (FollowUserReq)other;
    return (equals(this.userID, o.userID)) && (equals(this.destUserID, o.destUserID)) && (equals(this.followAction, o.followAction));
  }

  /**
   * Example: userID null, destUserID hashing to 3, followAction 1 gives 0, then 0*37+3=3, then
   * 3*37+1=112. The result is cached unless it comes to 0.
   */
  public int hashCode() { int result = this.hashCode;
    if (result == 0) {
      result = this.userID != null ? this.userID.hashCode() : 0;
      result = result * 37 + (this.destUserID != null ? this.destUserID.hashCode() : 0);
      result = result * 37 + (this.followAction != null ? this.followAction.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FollowUserReq>
  {
    public ByteString userID;
    public ByteString destUserID;
    public Integer followAction;

    public Builder()
    {
    }

    public Builder(FollowUserReq message)
    {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.destUserID = message.destUserID;
      this.followAction = message.followAction;
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder destUserID(ByteString destUserID) {
      this.destUserID = destUserID;
      return this;
    }

    public Builder followAction(Integer followAction)
    {
      this.followAction = followAction;
      return this;
    }

    public FollowUserReq build()
    {
      // Throws if userID, destUserID or followAction is null; an empty ByteString or a
      // followAction of 0 both pass.
      checkRequiredFields();
      return new FollowUserReq(this);
    }
  }
}
