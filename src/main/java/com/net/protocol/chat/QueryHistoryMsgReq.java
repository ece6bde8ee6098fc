/*
 * Immutable protobuf message for a history-message query, identifying the user and session plus an
 * optional phone number and local sequence value. Builder.build requires userID and sessionID
 * (tags 1 and 4) and leaves phoneNum and localMsgMinimumSeq optional. equals and the cached
 * hashCode cover all four fields in declaration order.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
	查询历史消息的 请求消息
*/
public final class QueryHistoryMsgReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * These defaults are not applied automatically; an unset optional field stays null.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public static final Integer DEFAULT_LOCALMSGMINIMUMSEQ = 0;
    public static final ByteString DEFAULT_SESSIONID = ByteString.EMPTY;

    /**
     * REQUIRED tags are 1 and 4, not the first two declared, so build checks userID and sessionID.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    /**
     * UINT64 is held in a signed Long, so a wire value above 9223372036854775807 reads back as
     * negative.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long phoneNum;

    /**
     * UINT32 held in an Integer; values above 2147483647 appear negative in Java.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer localMsgMinimumSeq;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BYTES)
    public final ByteString sessionID;

    /**
     * Parameter order follows declaration order, not tag order; sessionID (tag 4) comes last.
     */
    public QueryHistoryMsgReq(ByteString userID, Long phoneNum, Integer localMsgMinimumSeq, ByteString sessionID) {
        this.userID = userID;
        this.phoneNum = phoneNum;
        this.localMsgMinimumSeq = localMsgMinimumSeq;
        this.sessionID = sessionID;
    }

    private QueryHistoryMsgReq(QueryHistoryMsgReq.Builder builder) {
        this(builder.userID, builder.phoneNum, builder.localMsgMinimumSeq, builder.sessionID);
        // setBuilder keeps the builder's unknown fields in the message.
        setBuilder(builder);
    }

    @Override
	public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryHistoryMsgReq)) return false;
        QueryHistoryMsgReq o = (QueryHistoryMsgReq) other;
        return equals(userID, o.userID)
                && equals(phoneNum, o.phoneNum)
                && equals(localMsgMinimumSeq, o.localMsgMinimumSeq)
                && equals(sessionID, o.sessionID);
    }

    @Override
	public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in with multiplier 37, using 0 for null. For example, userID null
            // and phoneNum 5L give 0 * 37 + 5 = 5, because Long.hashCode of a small non-negative
            // value equals the value.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (phoneNum != null ? phoneNum.hashCode() : 0);
            result = result * 37 + (localMsgMinimumSeq != null ? localMsgMinimumSeq.hashCode() : 0);
            result = result * 37 + (sessionID != null ? sessionID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<QueryHistoryMsgReq> {

        public ByteString userID;

        public Long phoneNum;

        public Integer localMsgMinimumSeq;

        public ByteString sessionID;

        public Builder() {
        }

        public Builder(QueryHistoryMsgReq message) {
            super(message);
            // A null message leaves all four builder fields null.
            if (message == null) return;
            this.userID = message.userID;
            this.phoneNum = message.phoneNum;
            this.localMsgMinimumSeq = message.localMsgMinimumSeq;
            this.sessionID = message.sessionID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder phoneNum(Long phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder localMsgMinimumSeq(Integer localMsgMinimumSeq) {
            this.localMsgMinimumSeq = localMsgMinimumSeq;
            return this;
        }

        public Builder sessionID(ByteString sessionID) {
            this.sessionID = sessionID;
            return this;
        }

        @Override
        public QueryHistoryMsgReq build() {
            // Throws before construction if userID or sessionID is null.
            checkRequiredFields();
            return new QueryHistoryMsgReq(this);
        }
    }
}
