/*
 * Defines the Wire protobuf request for one hug action on a wish. It carries the acting user's ID,
 * the wish owner's ID, the wish message number and an action type, all four required. A nested
 * Builder gathers the fields, and its build checks them before calling the private constructor,
 * which passes them on to the public four-argument one. equals compares the fields in declaration
 * order, and the cached hash mixes them in the same order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 点Hug请求
 */
public final class HugOnceMsgReq extends Message {

    /**
     * Defaults for absent fields, which no constructor here applies; unset fields stay null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    /**
     * wishMsgID and actionType are UINT32 on the wire but Java Integer here, so a wire value above
     * 2147483647 reads back negative. For example, 4294967295 reads as -1.
     */
    public static final Integer DEFAULT_WISHMSGID = 0;
    public static final Integer DEFAULT_ACTIONTYPE = 0;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    /**
     * 愿望用户ID
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString wishUserID;

    /**
     * 愿望消息ID
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer wishMsgID;

    /**
     * 操作类型
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer actionType;

    public HugOnceMsgReq(ByteString userID, ByteString wishUserID, Integer wishMsgID, Integer actionType) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
        this.actionType = actionType;
    }

    /**
     * The argument order must match the public constructor: userID, wishUserID, wishMsgID,
     * actionType. Swapping the two ByteStrings would still compile but would mix up the two users.
     */
    private HugOnceMsgReq(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID, builder.actionType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HugOnceMsgReq)) return false;
        HugOnceMsgReq o2 = (HugOnceMsgReq) o;
        return equals(userID, o2.userID)
                && equals(wishUserID, o2.wishUserID)
                && equals(wishMsgID, o2.wishMsgID)
                && equals(actionType, o2.actionType);
    }

    @Override
    public int hashCode() {
        // With both IDs null, wishMsgID 5 and actionType 1, the steps give 0, 0, 5, then
        // 5*37+1=186. A message whose fields are all null hashes to 0, so it is recomputed every
        // time.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            result = result * 37 + (actionType != null ? actionType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<HugOnceMsgReq> {

        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;
        public Integer actionType;

        public Builder() {
            super();
        }

        public Builder(HugOnceMsgReq message) {
            super(message);
            // A null message leaves every field null, the same as the no-argument builder.
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
            this.actionType = message.actionType;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder wishUserID(ByteString wishUserID) {
            this.wishUserID = wishUserID;
            return this;
        }

        public Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        public Builder actionType(Integer actionType) {
            this.actionType = actionType;
            return this;
        }

        @Override
        public HugOnceMsgReq build() {
            // Throws if any of the four fields is still null, so a built request is always
            // complete.
            checkRequiredFields();
            return new HugOnceMsgReq(this);
        }
    }
}
