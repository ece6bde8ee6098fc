/*
 * Defines an immutable Wire response message for a page of scene messages between userID and
 * destUserID. It carries page and total sizes, the maximum and minimum scene-message IDs, and a
 * repeated list of UserSceneMsg entries. Values flow from the nested Builder through build(),
 * which validates the two required ID fields, into the private constructor and then the public
 * one, where the list is wrapped by immutableCopyOf. equals compares all seven fields, and
 * hashCode combines them in declaration order and caches the result in the inherited field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetUserSceneMsgRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    /**
     * The numeric defaults are 0 and the list default is empty, but the constructor does not apply
     * them, so unset fields remain null.
     */
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final Integer DEFAULT_TOTALSIZE = 0;
    public static final Integer DEFAULT_MAXSCENEMSGID = 0;
    public static final Integer DEFAULT_MINSCENEMSGID = 0;
    public static final List<UserSceneMsg> DEFAULT_USERSCENEMSGLIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString destUserID;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer pageSize;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer totalSize;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer maxSceneMsgID;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer minSceneMsgID;

    /**
     * The field is declared REPEATED with a messageType so that Wire can encode each UserSceneMsg
     * under tag 7.
     */
    @ProtoField(tag = 7, label = Message.Label.REPEATED, messageType = UserSceneMsg.class)
    public final List<UserSceneMsg> userSceneMsgList;

    /**
     * The private Builder constructor also goes through this constructor, so any field added here
     * must also be passed from the Builder in the same position.
     */
    public GetUserSceneMsgRsp(ByteString userID, ByteString destUserID, Integer pageSize, Integer totalSize,
                              Integer maxSceneMsgID, Integer minSceneMsgID, List<UserSceneMsg> userSceneMsgList) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.pageSize = pageSize;
        this.totalSize = totalSize;
        this.maxSceneMsgID = maxSceneMsgID;
        this.minSceneMsgID = minSceneMsgID;
        this.userSceneMsgList = immutableCopyOf(userSceneMsgList);
    }

    private GetUserSceneMsgRsp(Builder builder) {
        this(builder.userID, builder.destUserID, builder.pageSize, builder.totalSize,
                builder.maxSceneMsgID, builder.minSceneMsgID, builder.userSceneMsgList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserSceneMsgRsp)) return false;
        GetUserSceneMsgRsp o = (GetUserSceneMsgRsp) other;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(pageSize, o.pageSize)
                && equals(totalSize, o.totalSize)
                && equals(maxSceneMsgID, o.maxSceneMsgID)
                && equals(minSceneMsgID, o.minSceneMsgID)
                && equals(userSceneMsgList, o.userSceneMsgList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With all six scalar fields null, the running total stays 0. The list term then makes
            // the result 1 for both a null list and an empty one, since an empty java.util.List
            // hashes to 1.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (totalSize != null ? totalSize.hashCode() : 0);
            result = result * 37 + (maxSceneMsgID != null ? maxSceneMsgID.hashCode() : 0);
            result = result * 37 + (minSceneMsgID != null ? minSceneMsgID.hashCode() : 0);
            result = result * 37 + (userSceneMsgList != null ? userSceneMsgList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserSceneMsgRsp> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer pageSize;
        public Integer totalSize;
        public Integer maxSceneMsgID;
        public Integer minSceneMsgID;
        public List<UserSceneMsg> userSceneMsgList;

        public Builder() {
        }

        /**
         * Copies each field from the given message. The list goes through copyOf instead of plain
         * assignment, while the ByteString and Integer fields are shared as they are, since
         * neither type can be changed.
         */
        public Builder(GetUserSceneMsgRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.pageSize = message.pageSize;
            this.totalSize = message.totalSize;
            this.maxSceneMsgID = message.maxSceneMsgID;
            this.minSceneMsgID = message.minSceneMsgID;
            this.userSceneMsgList = copyOf(message.userSceneMsgList);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder totalSize(Integer totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder maxSceneMsgID(Integer maxSceneMsgID) {
            this.maxSceneMsgID = maxSceneMsgID;
            return this;
        }

        public Builder minSceneMsgID(Integer minSceneMsgID) {
            this.minSceneMsgID = minSceneMsgID;
            return this;
        }

        public Builder userSceneMsgList(List<UserSceneMsg> userSceneMsgList) {
            // Unlike the scalar setters, this one passes the list through checkForNulls, which
            // screens it for null elements before it is stored.
            this.userSceneMsgList = checkForNulls(userSceneMsgList);
            return this;
        }

        @Override
        public GetUserSceneMsgRsp build() {
            // Runs checkRequiredFields for userID and destUserID before constructing the message;
            // the optional sizes, IDs and list may all stay null.
            checkRequiredFields();
            return new GetUserSceneMsgRsp(this);
        }
    }
}
