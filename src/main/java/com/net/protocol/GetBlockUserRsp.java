/*
 * Defines the block-user response. The two user ids are required; aidFilter, pageSize and dataSize
 * are optional; blockUserInfo is a repeated list of BlockUserInfo. build() checks only the two
 * required ids. The constructor turns the list into an immutable copy, and the builder keeps its
 * own mutable copy for editing. userID, destUserID and aidFilter repeat the names and tag numbers
 * 1 to 3 used by GetBlockUserReq.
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

public final class GetBlockUserRsp extends Message {

  public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
  public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
  /**
   * pageSize and dataSize default to 0 when absent. Nothing here ties either of them to the actual
   * length of blockUserInfo.
   */
  public static final Integer DEFAULT_PAGESIZE = 0;
  public static final Integer DEFAULT_DATASIZE = 0;
  public static final List<BlockUserInfo> DEFAULT_BLOCKUSERINFO = Collections.emptyList();

  @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
  public final ByteString userID;

  @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
  public final ByteString destUserID;

  /**
   * Optional, so a built response may leave it null even though the request requires it.
   */
  @ProtoField(tag = 3, type = BYTES)
  public final ByteString aidFilter;

  /**
   * Like dataSize, this is unsigned 32-bit on the wire and stored in an Integer, so values past
   * 2147483647 appear negative.
   */
  @ProtoField(tag = 4, type = UINT32)
  public final Integer pageSize;

  @ProtoField(tag = 5, type = UINT32)
  public final Integer dataSize;

  @ProtoField(label = REPEATED, tag = 6, messageType = BlockUserInfo.class)
  public final List<BlockUserInfo> blockUserInfo;

  public GetBlockUserRsp(ByteString userID, ByteString destUserID, ByteString aidFilter, Integer pageSize, Integer dataSize, List<BlockUserInfo> blockUserInfo) {
    this.userID = userID;
    this.destUserID = destUserID;
    this.aidFilter = aidFilter;
    this.pageSize = pageSize;
    this.dataSize = dataSize;
    // A null list becomes an empty immutable list, so readers can iterate without checking for
    // null.
    this.blockUserInfo = immutableCopyOf(blockUserInfo);
  }

  private GetBlockUserRsp(Builder builder) {
    this(builder.userID, builder.destUserID, builder.aidFilter, builder.pageSize, builder.dataSize, builder.blockUserInfo);
    setBuilder(builder);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBlockUserRsp)) return false;
    GetBlockUserRsp o2 = (GetBlockUserRsp) o;
    return equals(userID, o2.userID)
        && equals(destUserID, o2.destUserID)
        && equals(aidFilter, o2.aidFilter)
        && equals(pageSize, o2.pageSize)
        && equals(dataSize, o2.dataSize)
        && equals(blockUserInfo, o2.blockUserInfo);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = userID != null ? userID.hashCode() : 0;
      result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
      result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
      // Only a list reaches this point, never null. An empty list hashes to 1, so an all-null
      // response with no entries hashes to 1.
      result = result * 37 + (blockUserInfo != null ? blockUserInfo.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBlockUserRsp> {

    public ByteString userID;
    public ByteString destUserID;
    public ByteString aidFilter;
    public Integer pageSize;
    public Integer dataSize;
    public List<BlockUserInfo> blockUserInfo;

    public Builder() {
    }

    public Builder(GetBlockUserRsp message) {
      super(message);
      if (message == null) return;
      this.userID = message.userID;
      this.destUserID = message.destUserID;
      this.aidFilter = message.aidFilter;
      this.pageSize = message.pageSize;
      this.dataSize = message.dataSize;
      // A private copy, so adding entries through the builder leaves the source message unchanged.
      this.blockUserInfo = copyOf(message.blockUserInfo);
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

    public Builder blockUserInfo(List<BlockUserInfo> blockUserInfo) {
      // Rejects a list containing a null element right away. A null list is allowed and becomes
      // empty when built.
      this.blockUserInfo = checkForNulls(blockUserInfo);
      return this;
    }

    @Override public GetBlockUserRsp build() {
      // Fails only if userID or destUserID is unset. The optional fields and the list may stay
      // empty.
      checkRequiredFields();
      return new GetBlockUserRsp(this);
    }
  }
}
