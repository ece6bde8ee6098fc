/*
 * Defines a request message that carries one required user id. It can be built through the nested
 * builder, or directly with the public constructor, which checks nothing. Equality and a cached
 * hash cover only that field, and build() refuses to construct while the id is unset.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/*
获取所有众聊群的req
*/
public final class GetAllOfficialGroupReq extends Message {

  /**
   * The value reported for an absent userID; the constructor never puts it in place of null.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  public GetAllOfficialGroupReq(ByteString userID) {
    this.userID = userID;
  }

  private GetAllOfficialGroupReq(Builder builder) {
    this(builder.userID);
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetAllOfficialGroupReq)) return false;
    return equals(userID, ((GetAllOfficialGroupReq) o).userID);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // Zero also means "not computed yet", so a null userID (hash 0) is recomputed on every call.
    // Racing threads all store the same value.
    return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<GetAllOfficialGroupReq> {

    public ByteString userID;

    public Builder() {
    }

    public Builder(GetAllOfficialGroupReq message) {
      super(message);
      // A null message yields an empty builder rather than an exception.
      if (message == null) return;
      this.userID = message.userID;
    }

    /**
     * 用户id
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    @Override public GetAllOfficialGroupReq build() {
      checkRequiredFields();
      return new GetAllOfficialGroupReq(this);
    }
  }
}
