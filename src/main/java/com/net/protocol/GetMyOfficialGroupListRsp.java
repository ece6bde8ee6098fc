/*
 * A Wire protobuf message with an optional byte-string userID and a repeated list of
 * UserOfficialGroup entries. Neither field is required, so Builder.build() skips the
 * required-field check and any mix of set and unset fields produces a message. The list is frozen
 * into an immutable copy at construction, and equals and hashCode cover both fields, with the hash
 * cached after first use.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetMyOfficialGroupListRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  /**
   * The constructor does not apply this empty-list default by itself; an unset list is handled by
   * immutableCopyOf.
   */
  public static final List<UserOfficialGroup> DEFAULT_MYOFFCIALGROUPLIST = Collections.emptyList();

  @ProtoField(tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(tag = 2, label = REPEATED, messageType = UserOfficialGroup.class)
  public final List<UserOfficialGroup> myOffcialGroupList;

  public GetMyOfficialGroupListRsp(ByteString userID, List<UserOfficialGroup> myOffcialGroupList) {
    this.userID = userID;
    // The copy means the builder or caller can keep changing its own list without affecting this
    // message.
    this.myOffcialGroupList = immutableCopyOf(myOffcialGroupList);
  }

  private GetMyOfficialGroupListRsp(Builder builder) {
    this(builder.userID, builder.myOffcialGroupList);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetMyOfficialGroupListRsp)) return false;
    GetMyOfficialGroupListRsp o1 = (GetMyOfficialGroupListRsp) o;
    return equals(userID, o1.userID)
        && equals(myOffcialGroupList, o1.myOffcialGroupList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      // A null list adds 1, and an empty list also adds 1, since an empty List hashes to 1. With a
      // null userID, either case gives 0*37+1 = 1.
      result = result * 37 + (myOffcialGroupList != null ? myOffcialGroupList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetMyOfficialGroupListRsp> {

    public ByteString userID;
    public List<UserOfficialGroup> myOffcialGroupList;

    public Builder() {
    }

    public Builder(GetMyOfficialGroupListRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      // copyOf gives the builder a separate mutable list, so edits through the builder leave the
      // source message unchanged.
      this.myOffcialGroupList = copyOf(message.myOffcialGroupList);
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder myOffcialGroupList(List<UserOfficialGroup> myOffcialGroupList) {
      // checkForNulls rejects a list containing null elements at set time.
      this.myOffcialGroupList = checkForNulls(myOffcialGroupList);
      return this;
    }

    @Override
    public GetMyOfficialGroupListRsp build() {
      // There is no checkRequiredFields call; with no required fields there is nothing to enforce.
      return new GetMyOfficialGroupListRsp(this);
    }
  }
}
