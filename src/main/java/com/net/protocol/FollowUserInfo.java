/*
 * Immutable Wire message describing one followed user: a byte-string userID, a UINT64 actionTime,
 * a UINT32 isEachFollowd, and two nested messages, UserProfileInfo and WishBasicInfo, under tags 1
 * to 5. No field is required, so build never checks and any field, nested ones included, may be
 * null. equals and hashCode delegate to the nested messages' own equals and hashCode, so comparing
 * two infos also compares their profiles and wish data.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class FollowUserInfo extends Message
{
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  /**
   * The defaults 0, 0 and empty are not copied into the fields, so reading an unset field gives
   * null.
   */
  public static final Long DEFAULT_ACTIONTIME = Long.valueOf(0L);
  public static final Integer DEFAULT_ISEACHFOLLOWD = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString userID;

  /**
   * An unsigned 64-bit value is held in a signed Long, so values at or above 2^63 read as negative
   * in Java.
   */
  @ProtoField(tag=2, type=Message.Datatype.UINT64)
  public final Long actionTime;

  /**
   * Likewise an unsigned 32-bit value in an Integer; anything above 2147483647 reads as negative.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer isEachFollowd;

  /**
   * No type is given, so Wire takes the message type from the field's declared class; the same
   * holds for tag 5.
   */
  @ProtoField(tag=4)
  public final UserProfileInfo userProfileInfo;

  @ProtoField(tag=5)
  public final WishBasicInfo latestWishBasicInfo;

  public FollowUserInfo(ByteString userID, Long actionTime, Integer isEachFollowd, UserProfileInfo userProfileInfo, WishBasicInfo latestWishBasicInfo)
  {
    this.userID = userID;
    this.actionTime = actionTime;
    this.isEachFollowd = isEachFollowd;
    this.userProfileInfo = userProfileInfo;
    this.latestWishBasicInfo = latestWishBasicInfo;
  }

  private FollowUserInfo(Builder builder) {
    this(builder.userID, builder.actionTime, builder.isEachFollowd, builder.userProfileInfo, builder.latestWishBasicInfo);
    setBuilder(builder);
  }

  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowUserInfo)) return false;
    FollowUserInfo o = (FollowUserInfo)other;
    return (equals(this.userID, o.userID)) && (equals(this.actionTime, o.actionTime)) && (equals(this.isEachFollowd, o.isEachFollowd)) && (equals(this.userProfileInfo, o.userProfileInfo)) && (equals(this.latestWishBasicInfo, o.latestWishBasicInfo));
  }

  /**
   * Example: only isEachFollowd set to 1 (Integer hash 1) gives 0, 0*37+0=0, 0*37+1=1, 1*37+0=37,
   * then 37*37+0=1369. The nested messages add their own hashes at steps four and five.
   */
  public int hashCode() { int result = this.hashCode;
    if (result == 0) {
      result = this.userID != null ? this.userID.hashCode() : 0;
      result = result * 37 + (this.actionTime != null ? this.actionTime.hashCode() : 0);
      result = result * 37 + (this.isEachFollowd != null ? this.isEachFollowd.hashCode() : 0);
      result = result * 37 + (this.userProfileInfo != null ? this.userProfileInfo.hashCode() : 0);
      result = result * 37 + (this.latestWishBasicInfo != null ? this.latestWishBasicInfo.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FollowUserInfo>
  {
    public ByteString userID;
    public Long actionTime;
    public Integer isEachFollowd;
    public UserProfileInfo userProfileInfo;
    public WishBasicInfo latestWishBasicInfo;

    public Builder()
    {
    }

    public Builder(FollowUserInfo message)
    {
      super(message);
      // A null source gives an all-null builder, which build accepts.
      if (message == null) return;
      this.userID = message.userID;
      this.actionTime = message.actionTime;
      this.isEachFollowd = message.isEachFollowd;
      this.userProfileInfo = message.userProfileInfo;
      this.latestWishBasicInfo = message.latestWishBasicInfo;
    }

    public Builder userID(ByteString userID)
    {
      this.userID = userID;
      return this;
    }

    public Builder actionTime(Long actionTime) {
      this.actionTime = actionTime;
      return this;
    }

    public Builder isEachFollowd(Integer isEachFollowd)
    {
      this.isEachFollowd = isEachFollowd;
      return this;
    }

    public Builder userProfileInfo(UserProfileInfo userProfileInfo)
    {
      this.userProfileInfo = userProfileInfo;
      return this;
    }

    public Builder latestWishBasicInfo(WishBasicInfo latestWishBasicInfo)
    {
      this.latestWishBasicInfo = latestWishBasicInfo;
      return this;
    }

    public FollowUserInfo build()
    {
      return new FollowUserInfo(this);
    }
  }
}
