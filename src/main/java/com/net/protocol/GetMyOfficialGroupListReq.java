/*
 * A Wire protobuf message carrying one required byte-string field, userID. Builder.build() checks
 * that userID is set before constructing, while the public constructor accepts any value. equals
 * and the cached hashCode depend only on userID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetMyOfficialGroupListReq extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  public GetMyOfficialGroupListReq(ByteString userID) {
    this.userID = userID;
  }

  private GetMyOfficialGroupListReq(Builder builder) {
    this(builder.userID);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetMyOfficialGroupListReq)) return false;
    GetMyOfficialGroupListReq o1 = (GetMyOfficialGroupListReq) o;
    return equals(userID, o1.userID);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null userID hashes to 0, which the cache reads as "not yet computed", so the hash is
      // recomputed each time.
      result = userID != null ? userID.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetMyOfficialGroupListReq> {

    public ByteString userID;

    public Builder() {
      super();
    }

    public Builder(GetMyOfficialGroupListReq message) {
      super(message);
      // A null source yields an empty builder whose build() fails until userID is set.
      if (message == null) return;
      this.userID = message.userID;
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    @Override
    public GetMyOfficialGroupListReq build() {
      // Throws while userID is null.
      checkRequiredFields();
      return new GetMyOfficialGroupListReq(this);
    }
  }
}
