/*
 * Holds the response to the official-group query: an optional user id plus a repeated list of
 * UserOfficialGroup entries. The constructor freezes the list, so a built message always exposes a
 * non-null, unmodifiable list. The builder keeps a separate mutable copy for editing. Neither
 * field is required, so build() skips the required-field check.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetAllOfficialGroupRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final List<UserOfficialGroup> DEFAULT_ALLOFFCIALGROUPLIST = Collections.emptyList();

  @ProtoField(tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(label = REPEATED, tag = 2, messageType = UserOfficialGroup.class)
  public final List<UserOfficialGroup> allOffcialGroupList;

  public GetAllOfficialGroupRsp(ByteString userID, List<UserOfficialGroup> allOffcialGroupList) {
    this.userID = userID;
    // immutableCopyOf turns null into an empty list and copies anything else. Later edits to the
    // caller's list therefore do not reach the message.
    this.allOffcialGroupList = immutableCopyOf(allOffcialGroupList);
  }

  private GetAllOfficialGroupRsp(Builder builder) {
    this(builder.userID, builder.allOffcialGroupList);
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetAllOfficialGroupRsp)) return false;
    GetAllOfficialGroupRsp o2 = (GetAllOfficialGroupRsp) o;
    return equals(userID, o2.userID)
        && equals(allOffcialGroupList, o2.allOffcialGroupList);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      // The null branch is never taken after the constructor, and an empty list hashes to 1
      // anyway. For example, a null userID with no groups gives 0*37+1 = 1.
      result = result * 37 + (allOffcialGroupList != null ? allOffcialGroupList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetAllOfficialGroupRsp> {

    public ByteString userID;
    public List<UserOfficialGroup> allOffcialGroupList;

    public Builder() {
    }

    public Builder(GetAllOfficialGroupRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      // copyOf gives the builder its own list, so edits made through the builder leave the source
      // message untouched.
      this.allOffcialGroupList = copyOf(message.allOffcialGroupList);
    }

    /**
     * 用户id
     */
    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    /**
     * 众聊群列表
     */
    public Builder allOffcialGroupList(List<UserOfficialGroup> allOffcialGroupList) {
      // checkForNulls throws if any element is null, so a bad entry fails here rather than during
      // encoding. A null list itself is accepted and becomes empty on build.
      this.allOffcialGroupList = checkForNulls(allOffcialGroupList);
      return this;
    }

    @Override public GetAllOfficialGroupRsp build() {
      return new GetAllOfficialGroupRsp(this);
    }
  }
}
