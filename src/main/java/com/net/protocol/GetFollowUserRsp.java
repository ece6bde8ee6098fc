/*
 * Immutable Wire protobuf response with a required user ID, a required page size and a repeated
 * list of FollowerInfo messages. The constructor keeps an immutable copy of the list. The Builder
 * copies the list from a source message and checks lists given to its setter for null elements.
 * build() requires userID and pageSize, while the follower list may be left unset.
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

public final class GetFollowUserRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final List<FollowerInfo> DEFAULT_FOLLOWERINFOLIST = Collections.emptyList();

    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString userID;

    /**
     * UINT32 stored as Integer; values above Integer.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 2, type = UINT32, label = REQUIRED)
    public final Integer pageSize;

    @ProtoField(tag = 3, label = REPEATED, messageType = FollowerInfo.class)
    public final List<FollowerInfo> followerInfoList;

    private GetFollowUserRsp(Builder builder) {
        this(builder.userID, builder.pageSize, builder.followerInfoList);
        setBuilder(builder);
    }

    public GetFollowUserRsp(ByteString userID, Integer pageSize, List<FollowerInfo> followerInfoList) {
        this.userID = userID;
        this.pageSize = pageSize;
        // Copies the list so later edits to the caller's list do not reach the message.
        this.followerInfoList = immutableCopyOf(followerInfoList);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFollowUserRsp)) return false;
        GetFollowUserRsp o = (GetFollowUserRsp) other;
        return equals(userID, o.userID)
                && equals(pageSize, o.pageSize)
                && equals(followerInfoList, o.followerInfoList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            // A null list contributes 1 rather than 0. Example: a null userID, pageSize 5 and an
            // empty list give 0, then 5, then 5*37 plus the empty list's hash of 1, which is 186.
            result = result * 37 + (followerInfoList != null ? followerInfoList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFollowUserRsp> {

        public ByteString userID;
        public Integer pageSize;
        public List<FollowerInfo> followerInfoList;

        public Builder() {
            super();
        }

        public Builder(GetFollowUserRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.pageSize = message.pageSize;
            // The builder gets its own copy rather than the message's immutable list.
            this.followerInfoList = copyOf(message.followerInfoList);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder followerInfoList(List<FollowerInfo> followerInfoList) {
            // A list holding a null element is rejected here.
            this.followerInfoList = checkForNulls(followerInfoList);
            return this;
        }

        @Override
        public GetFollowUserRsp build() {
            // Throws if userID or pageSize is null.
            checkRequiredFields();
            return new GetFollowUserRsp(this);
        }

    }

}
