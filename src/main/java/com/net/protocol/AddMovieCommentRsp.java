/*
 * Protobuf response message carrying a user, a scene and the id of the added comment. userID and
 * sceneID are required; commentID is optional and may be null. It follows the same pattern as the
 * request: the Builder checks the required fields, the public constructor skips that check, and
 * the hash is cached in the inherited field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AddMovieCommentRsp extends Message {
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  /**
   * The DEFAULT_ constants are not applied by the code shown, so an absent commentID stays null
   * rather than becoming 0L.
   */
  public static final Integer DEFAULT_SCENEID = 0;

  public static final Long DEFAULT_COMMENTID = 0L;

  /**
   * 唯一标识用户
   */
  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(label = REQUIRED, tag = 2, type = UINT32)
  public final Integer sceneID;

  /**
   * commentID is a protobuf uint64 held in a Java Long, so ids above Long.MAX_VALUE appear
   * negative; it is also the only optional field here.
   */
  @ProtoField(tag = 3, type = UINT64)
  public final Long commentID;

  /**
   * Takes the values as given, with no required-field check.
   */
  public AddMovieCommentRsp(ByteString userID, Integer sceneID, Long commentID) {
    this.userID = userID;
    this.sceneID = sceneID;
    this.commentID = commentID;
  }

  /**
   * Copies the builder's three fields, then passes the builder to the base class's setBuilder.
   */
  private AddMovieCommentRsp(Builder builder) {
    this(builder.userID, builder.sceneID, builder.commentID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof AddMovieCommentRsp)) return false;
    AddMovieCommentRsp o = (AddMovieCommentRsp) obj;
    return equals(userID, o.userID)
        && equals(sceneID, o.sceneID)
        && equals(commentID, o.commentID);
  }

  @Override
  public int hashCode() {
    // Uses the cached value unless it is 0. With userID hashing to h and the other two fields
    // null, the result is h*37*37.
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
      result = result * 37 + (commentID != null ? commentID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AddMovieCommentRsp> {

    public ByteString userID;

    public Integer sceneID;

    public Long commentID;

    public Builder() {
    }

    /**
     * Copies all three fields from the given message; a null message leaves the builder empty.
     */
    public Builder(AddMovieCommentRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.sceneID = message.sceneID;
      this.commentID = message.commentID;
    }

    /**
     * 唯一标识用户
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder sceneID(Integer sceneID) {
      this.sceneID = sceneID;
      return this;
    }

    public Builder commentID(Long commentID) {
      this.commentID = commentID;
      return this;
    }

    @Override
    public AddMovieCommentRsp build() {
      // Fails the build while userID or sceneID is null; commentID may be left unset.
      checkRequiredFields();
      return new AddMovieCommentRsp(this);
    }
  }
}
