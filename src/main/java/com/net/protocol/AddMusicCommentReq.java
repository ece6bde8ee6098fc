/*
 * Protobuf request message for adding a comment along with a song's name, singer, album and
 * musicID. Every one of its seven fields carries the REQUIRED label, so build() succeeds only when
 * all of them are set. The public constructor skips that check. Messages are immutable, compare
 * field by field and cache their hash in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AddMusicCommentReq extends Message {
  /**
   * The DEFAULT_ constants are not used by the constructors or the Builder shown, so an unset
   * field stays null.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  public static final ByteString DEFAULT_COMMENT = ByteString.EMPTY;

  /**
   * sceneID is a protobuf uint32 held in an Integer; values above Integer.MAX_VALUE read back
   * negative, for example 3000000000 becomes -1294967296.
   */
  public static final Integer DEFAULT_SCENEID = 0;

  public static final ByteString DEFAULT_SONGNAME = ByteString.EMPTY;

  public static final ByteString DEFAULT_SINGERNAME = ByteString.EMPTY;

  public static final ByteString DEFAULT_ALBUMNAME = ByteString.EMPTY;

  public static final ByteString DEFAULT_MUSICID = ByteString.EMPTY;

  /**
   * 唯一标识用户
   */
  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  /**
   * 用于评论的内容
   */
  @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
  public final ByteString comment;

  /**
   * 评论所在场景类型
   */
  @ProtoField(label = REQUIRED, tag = 3, type = UINT32)
  public final Integer sceneID;

  /**
   * Tags 4 to 7 fix where the song fields sit in the encoded bytes; changing them breaks exchange
   * with peers sharing the schema.
   */
  @ProtoField(label = REQUIRED, tag = 4, type = BYTES)
  public final ByteString songName;

  @ProtoField(label = REQUIRED, tag = 5, type = BYTES)
  public final ByteString singerName;

  @ProtoField(label = REQUIRED, tag = 6, type = BYTES)
  public final ByteString albumName;

  /**
   * musicID is required here, so a request without it fails at build() instead of being sent with
   * the field missing.
   */
  @ProtoField(label = REQUIRED, tag = 7, type = BYTES)
  public final ByteString musicID;

  /**
   * Assigns the arguments directly with no check, so a message created here may hold null required
   * fields that build() would have rejected.
   */
  public AddMusicCommentReq(ByteString userID, ByteString comment, Integer sceneID, ByteString songName, ByteString singerName, ByteString albumName, ByteString musicID) {
    this.userID = userID;
    this.comment = comment;
    this.sceneID = sceneID;
    this.songName = songName;
    this.singerName = singerName;
    this.albumName = albumName;
    this.musicID = musicID;
  }

  /**
   * Reached only from build(). It fills the fields through the public constructor, then passes the
   * builder to setBuilder.
   */
  private AddMusicCommentReq(Builder builder) {
    this(builder.userID, builder.comment, builder.sceneID, builder.songName, builder.singerName, builder.albumName, builder.musicID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    // Returns early for the same instance; otherwise it requires the same class and equal values
    // in all seven fields, with nulls compared by the base class helper.
    if (obj == this) return true;
    if (!(obj instanceof AddMusicCommentReq)) return false;
    AddMusicCommentReq o = (AddMusicCommentReq) obj;
    return equals(userID, o.userID)
        && equals(comment, o.comment)
        && equals(sceneID, o.sceneID)
        && equals(songName, o.songName)
        && equals(singerName, o.singerName)
        && equals(albumName, o.albumName)
        && equals(musicID, o.musicID);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached. A result of exactly 0 cannot be told apart from "not
    // computed", so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      // If userID hashes to h and the other six fields are null, the loop of multiply-by-37 steps
      // yields h*37^6, wrapping on int overflow.
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
      result = result * 37 + (songName != null ? songName.hashCode() : 0);
      result = result * 37 + (singerName != null ? singerName.hashCode() : 0);
      result = result * 37 + (albumName != null ? albumName.hashCode() : 0);
      result = result * 37 + (musicID != null ? musicID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Holds field values until build(); its public fields start null and its setters return this for
   * chaining.
   */
  public static final class Builder extends Message.Builder<AddMusicCommentReq> {

    public ByteString userID;

    public ByteString comment;

    public Integer sceneID;

    public ByteString songName;

    public ByteString singerName;

    public ByteString albumName;

    public ByteString musicID;

    public Builder() {
    }

    public Builder(AddMusicCommentReq message) {
      super(message);
      // A null message leaves the builder empty; otherwise all seven fields are copied for
      // editing.
      if (message == null) return;
      this.userID = message.userID;
      this.comment = message.comment;
      this.sceneID = message.sceneID;
      this.songName = message.songName;
      this.singerName = message.singerName;
      this.albumName = message.albumName;
      this.musicID = message.musicID;
    }

    /**
     * 唯一标识用户
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    /**
     * 用于评论的内容
     */
    public Builder comment(ByteString comment) {
      this.comment = comment;
      return this;
    }

    /**
     * 评论所在场景类型
     */
    public Builder sceneID(Integer sceneID) {
      this.sceneID = sceneID;
      return this;
    }

    public Builder songName(ByteString songName) {
      this.songName = songName;
      return this;
    }

    public Builder singerName(ByteString singerName) {
      this.singerName = singerName;
      return this;
    }

    public Builder albumName(ByteString albumName) {
      this.albumName = albumName;
      return this;
    }

    public Builder musicID(ByteString musicID) {
      this.musicID = musicID;
      return this;
    }

    @Override
    public AddMusicCommentReq build() {
      // Rejects the build while any of the seven fields is null, since all carry the REQUIRED
      // label.
      checkRequiredFields();
      return new AddMusicCommentReq(this);
    }
  }
}
