/*
 * An immutable Wire protobuf message with two required byte-string fields (userID, destUserID),
 * the optional aidFilter, pageSize and dataSize, and a repeated list of FollowUserInfo entries. An
 * instance comes from the public constructor, which stores values as given, or from
 * Builder.build(), which checks the required fields first and then passes the builder's fields to
 * the private constructor. The list is stored as an immutable copy, so later edits to the caller's
 * list or the builder's list do not reach the message. equals and hashCode cover all six fields,
 * and the hash is cached in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetFollowingUserRsp extends Message {

  /**
   * These are the protobuf defaults for unset fields. The constructors do not substitute them, so
   * an unset field reads as null and callers must fall back to these constants themselves.
   */
  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  public static final Integer DEFAULT_PAGESIZE = 0;
  public static final Integer DEFAULT_DATASIZE = 0;
  public static final List<FollowUserInfo> DEFAULT_FOLLOWUSERINFO = Collections.emptyList();

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
  public final ByteString destUserID;

  @ProtoField(tag = 3, type = BYTES)
  public final ByteString aidFilter;

  /**
   * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back as negative
   * here.
   */
  @ProtoField(tag = 4, type = UINT32)
  public final Integer pageSize;

  @ProtoField(tag = 5, type = UINT32)
  public final Integer dataSize;

  @ProtoField(tag = 6, label = REPEATED, messageType = FollowUserInfo.class)
  public final List<FollowUserInfo> followUserInfo;

  public GetFollowingUserRsp(ByteString userID, ByteString destUserID, ByteString aidFilter, Integer pageSize, Integer dataSize, List<FollowUserInfo> followUserInfo) {
    this.userID = userID;
    this.destUserID = destUserID;
    this.aidFilter = aidFilter;
    this.pageSize = pageSize;
    this.dataSize = dataSize;
    // The list is copied so that the message stays unchanged even if the caller keeps modifying
    // the list it passed in.
    this.followUserInfo = immutableCopyOf(followUserInfo);
  }

  private GetFollowingUserRsp(Builder builder) {
    this(builder.userID, builder.destUserID, builder.aidFilter, builder.pageSize, builder.dataSize, builder.followUserInfo);
    // Hands the builder to the base Message so it can take over builder-held state such as unknown
    // fields.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetFollowingUserRsp)) return false;
    GetFollowingUserRsp o1 = (GetFollowingUserRsp) o;
    return equals(userID, o1.userID)
        && equals(destUserID, o1.destUserID)
        && equals(aidFilter, o1.aidFilter)
        && equals(pageSize, o1.pageSize)
        && equals(dataSize, o1.dataSize)
        && equals(followUserInfo, o1.followUserInfo);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty. A message whose real hash is 0 recomputes it on every call,
    // which gives the same result each time because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
      result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
      // A null list adds 1. An empty list also adds 1, because an empty List hashes to 1. So with
      // every other field null and an empty list, the result is 0*37+0 for each scalar field and
      // then 0*37+1 = 1.
      result = result * 37 + (followUserInfo != null ? followUserInfo.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetFollowingUserRsp> {

    public ByteString userID;
    public ByteString destUserID;
    public ByteString aidFilter;
    public Integer pageSize;
    public Integer dataSize;
    public List<FollowUserInfo> followUserInfo;

    public Builder() {
    }

    public Builder(GetFollowingUserRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.destUserID = message.destUserID;
      this.aidFilter = message.aidFilter;
      this.pageSize = message.pageSize;
      this.dataSize = message.dataSize;
      // copyOf gives the builder its own mutable list, so editing it leaves the source message's
      // immutable list untouched.
      this.followUserInfo = copyOf(message.followUserInfo);
    }

    public Builder userID(ByteString userID) {
      this.userID = userID;
      return this;
    }

    public Builder destUserID(ByteString destUserID) {
      this.destUserID = destUserID;
      return this;
    }

    public Builder aidFilter(ByteString aidFilter) {
      this.aidFilter = aidFilter;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder dataSize(Integer dataSize) {
      this.dataSize = dataSize;
      return this;
    }

    public Builder followUserInfo(List<FollowUserInfo> followUserInfo) {
      // checkForNulls rejects a list with null elements when it is set, not later during encoding.
      this.followUserInfo = checkForNulls(followUserInfo);
      return this;
    }

    @Override
    public GetFollowingUserRsp build() {
      // Throws if userID or destUserID is still null. aidFilter, pageSize, dataSize and the list
      // may stay unset.
      checkRequiredFields();
      return new GetFollowingUserRsp(this);
    }
  }
}
