/*
 * Protobuf request message for adding a comment along with a movie's title, directors and castors.
 * It is built through the nested Builder or the public constructor. build() runs the base class's
 * required-field check, so six of the seven fields must be set before a message can be built.
 * Instances are immutable, compare field by field, and cache their hash in the inherited hashCode
 * field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class AddMovieCommentReq extends Message {
  /**
   * None of the DEFAULT_ constants is read by the constructors or the Builder shown, so an unset
   * field stays null rather than taking one of these values.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  public static final ByteString DEFAULT_COMMENT = ByteString.EMPTY;

  /**
   * sceneID travels as a protobuf uint32 held in a Java Integer, so a wire value such as
   * 3000000000 reads back as -1294967296.
   */
  public static final Integer DEFAULT_SCENEID = 0;

  public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;

  public static final ByteString DEFAULT_DIRECTORS = ByteString.EMPTY;

  public static final ByteString DEFAULT_CASTORS = ByteString.EMPTY;

  public static final ByteString DEFAULT_DOUBANID = ByteString.EMPTY;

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
   * Tag numbers fix each field's position in the encoded bytes; renumbering one breaks exchange
   * with any peer using the same schema.
   */
  @ProtoField(label = REQUIRED, tag = 4, type = BYTES)
  public final ByteString title;

  @ProtoField(label = REQUIRED, tag = 5, type = BYTES)
  public final ByteString directors;

  @ProtoField(label = REQUIRED, tag = 6, type = BYTES)
  public final ByteString castors;

  /**
   * doubanID is the only field without the REQUIRED label, so build() still succeeds when it is
   * null.
   */
  @ProtoField(tag = 7, type = BYTES)
  public final ByteString doubanID;

  /**
   * Stores the arguments as given without any required-field check, so this path can create a
   * message whose required fields are null.
   */
  public AddMovieCommentReq(ByteString userID, ByteString comment, Integer sceneID, ByteString title, ByteString directors, ByteString castors, ByteString doubanID) {
    this.userID = userID;
    this.comment = comment;
    this.sceneID = sceneID;
    this.title = title;
    this.directors = directors;
    this.castors = castors;
    this.doubanID = doubanID;
  }

  /**
   * Reached only from build(). It copies the builder's fields through the public constructor, then
   * hands the builder to the base class's setBuilder.
   */
  private AddMovieCommentReq(Builder builder) {
    this(builder.userID, builder.comment, builder.sceneID, builder.title, builder.directors, builder.castors, builder.doubanID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object obj) {
    // Compares all seven fields pairwise with the base class's two-argument equals helper, so
    // messages with equal field values are equal however they were created.
    if (obj == this) return true;
    if (!(obj instanceof AddMovieCommentReq)) return false;
    AddMovieCommentReq o = (AddMovieCommentReq) obj;
    return equals(userID, o.userID)
        && equals(comment, o.comment)
        && equals(sceneID, o.sceneID)
        && equals(title, o.title)
        && equals(directors, o.directors)
        && equals(castors, o.castors)
        && equals(doubanID, o.doubanID);
  }

  @Override
  public int hashCode() {
    // Computes a 37-based polynomial over the fields once and stores it in the inherited hashCode
    // field. Because 0 means "not yet computed", a message whose hash really is 0 recomputes on
    // every call.
    int result = hashCode;
    if (result == 0) {
      // If userID hashes to h and every other field is null, each of the six later steps
      // multiplies by 37 and adds 0, giving h*37^6 with int overflow wrapping.
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (directors != null ? directors.hashCode() : 0);
      result = result * 37 + (castors != null ? castors.hashCode() : 0);
      result = result * 37 + (doubanID != null ? doubanID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable collector whose public fields start null; each setter returns this so calls can be
   * chained.
   */
  public static final class Builder extends Message.Builder<AddMovieCommentReq> {

    public ByteString userID;

    public ByteString comment;

    public Integer sceneID;

    public ByteString title;

    public ByteString directors;

    public ByteString castors;

    public ByteString doubanID;

    public Builder() {
    }

    public Builder(AddMovieCommentReq message) {
      super(message);
      // A null message leaves every field null; otherwise all seven fields are copied so an
      // existing message can be changed and rebuilt.
      if (message == null) return;
      this.userID = message.userID;
      this.comment = message.comment;
      this.sceneID = message.sceneID;
      this.title = message.title;
      this.directors = message.directors;
      this.castors = message.castors;
      this.doubanID = message.doubanID;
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

    public Builder title(ByteString title) {
      this.title = title;
      return this;
    }

    public Builder directors(ByteString directors) {
      this.directors = directors;
      return this;
    }

    public Builder castors(ByteString castors) {
      this.castors = castors;
      return this;
    }

    public Builder doubanID(ByteString doubanID) {
      this.doubanID = doubanID;
      return this;
    }

    @Override
    public AddMovieCommentReq build() {
      // checkRequiredFields rejects the build while any REQUIRED field is null, so userID,
      // comment, sceneID, title, directors and castors must all be set first.
      checkRequiredFields();
      return new AddMovieCommentReq(this);
    }
  }
}
