/*
 * Protobuf message describing a user with nickname, gender, portrait URL, birthday and block time.
 * None of its fields is required, so build() performs no check and any field may be null. Messages
 * are immutable, compare field by field and cache their hash in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class BlockUserInfo extends Message {
  /**
   * The DEFAULT_ constants are not used by the constructors or the Builder shown, so an unset
   * field stays null rather than taking these values.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;

  public static final Integer DEFAULT_GENDER = 0;

  public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;

  public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;

  public static final Long DEFAULT_BLOCKTIME = 0L;

  /**
   * 唯一标识用户
   */
  @ProtoField(tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString nickname;

  /**
   * gender is a protobuf uint32 held in an Integer; a wire value above Integer.MAX_VALUE would
   * read back negative.
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer gender;

  @ProtoField(tag = 4, type = BYTES)
  public final ByteString portraitUrl;

  @ProtoField(tag = 5, type = BYTES)
  public final ByteString birthday;

  /**
   * blockTime is a protobuf uint64 held in a Long, so values above Long.MAX_VALUE appear negative.
   */
  @ProtoField(tag = 6, type = UINT64)
  public final Long blockTime;

  /**
   * Stores all six values as given, nulls included.
   */
  public BlockUserInfo(ByteString userID, ByteString nickname, Integer gender, ByteString portraitUrl, ByteString birthday, Long blockTime) {
    this.userID = userID;
    this.nickname = nickname;
    this.gender = gender;
    this.portraitUrl = portraitUrl;
    this.birthday = birthday;
    this.blockTime = blockTime;
  }

  /**
   * Copies the builder's six fields through the public constructor, then passes the builder to
   * setBuilder.
   */
  private BlockUserInfo(Builder builder) {
    this(builder.userID, builder.nickname, builder.gender, builder.portraitUrl, builder.birthday, builder.blockTime);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    // Same instance short-circuits; otherwise all six fields must match pairwise, with nulls
    // handled by the base class helper.
    if (obj == this) return true;
    if (!(obj instanceof BlockUserInfo)) return false;
    BlockUserInfo o = (BlockUserInfo) obj;
    return equals(userID, o.userID)
        && equals(nickname, o.nickname)
        && equals(gender, o.gender)
        && equals(portraitUrl, o.portraitUrl)
        && equals(birthday, o.birthday)
        && equals(blockTime, o.blockTime);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited field; a hash that is really 0 is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      // If userID hashes to h and the other five fields are null, five multiply-by-37 steps give
      // h*37^5, wrapping on int overflow.
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
      result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
      result = result * 37 + (blockTime != null ? blockTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Collects optional field values; its public fields start null and its setters return this for
   * chaining.
   */
  public static final class Builder extends Message.Builder<BlockUserInfo> {

    public ByteString userID;

    public ByteString nickname;

    public Integer gender;

    public ByteString portraitUrl;

    public ByteString birthday;

    public Long blockTime;

    public Builder() {
    }

    public Builder(BlockUserInfo message) {
      super(message);
      // A null message leaves the builder empty; otherwise all six fields are copied.
      if (message == null) return;
      this.userID = message.userID;
      this.nickname = message.nickname;
      this.gender = message.gender;
      this.portraitUrl = message.portraitUrl;
      this.birthday = message.birthday;
      this.blockTime = message.blockTime;
    }

    /**
     * 唯一标识用户
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder nickname(ByteString nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public Builder portraitUrl(ByteString portraitUrl) {
      this.portraitUrl = portraitUrl;
      return this;
    }

    public Builder birthday(ByteString birthday) {
      this.birthday = birthday;
      return this;
    }

    public Builder blockTime(Long blockTime) {
      this.blockTime = blockTime;
      return this;
    }

    @Override
    public BlockUserInfo build() {
      // There is no checkRequiredFields call because no field is REQUIRED, so a builder with
      // nothing set still builds.
      return new BlockUserInfo(this);
    }
  }
}
