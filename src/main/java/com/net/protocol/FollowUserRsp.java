/*
 * Wire protocol response with three REQUIRED fields: userID and destUserID as byte strings under
 * tags 1 and 2, and followState as a UINT32 held in an Integer under tag 3. Builder.build rejects
 * the message if any of them is null, while the public constructor does not check. equals compares
 * all three fields, and the hash is built from them in declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class FollowUserRsp extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
  /**
   * Neither this 0 nor the empty byte strings are copied into the fields, so the builder must set
   * followState or build fails.
   */
  public static final Integer DEFAULT_FOLLOWSTATE = Integer.valueOf(0);

  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.BYTES)
  public final ByteString destUserID;

  /**
   * Held in a signed Integer, so a UINT32 value above 2147483647 reads as negative in Java.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=3, type=Message.Datatype.UINT32)
  public final Integer followState;

  public FollowUserRsp(ByteString userID, ByteString destUserID, Integer followState)
  {
    this.userID = userID;
    this.destUserID = destUserID;
    this.followState = followState;
  }

  private FollowUserRsp(Builder builder) {
    this(builder.userID, builder.destUserID, builder.followState);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowUserRsp)) return false;
    FollowUserRsp o = (FollowUserRsp)other;
    return (equals(this.userID, o.userID)) && (equals(this.destUserID, o.destUserID)) && (equals(this.followState, o.followState));
  }

  /**
   * Example: userID hashing to 2, destUserID null, followState 0 gives 2, then 2*37+0=74, then
   * 74*37+0=2738.
   */
  public int hashCode() { int result = this.hashCode;
    if (result == 0) {
      result = this.userID != null ? this.userID.hashCode() : 0;
      result = result * 37 + (this.destUserID != null ? this.destUserID.hashCode() : 0);
      result = result * 37 + (this.followState != null ? this.followState.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FollowUserRsp>
  {
    public ByteString userID;
    public ByteString destUserID;
    public Integer followState;

    public Builder()
    {
    }

    public Builder(FollowUserRsp message)
    {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.destUserID = message.destUserID;
      this.followState = message.followState;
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

    public Builder followState(Integer followState)
    {
      this.followState = followState;
      return this;
    }

    public FollowUserRsp build()
    {
      // Throws if userID, destUserID or followState is null; an empty ByteString or a followState
      // of 0 both pass.
      checkRequiredFields();
      return new FollowUserRsp(this);
    }
  }
}
