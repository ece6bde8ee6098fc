/*
 * Acknowledges a feedback submission with one required user ID, built through a Builder whose
 * build() rejects a missing ID or through the public constructor, which accepts null.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 发送不便提交
 */
public final class SendFeedbackMsgRsp extends Message {

    /**
     * Default a reader can use when userID is null; the constructors do not apply it.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString userID;

    public SendFeedbackMsgRsp(ByteString userID) {
        this.userID = userID;
    }

    private SendFeedbackMsgRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SendFeedbackMsgRsp)) return false;
        SendFeedbackMsgRsp that = (SendFeedbackMsgRsp) o;
        return equals(userID, that.userID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Cached hash of the single field; a null ID gives 0, which is treated as not yet
            // computed and redone on each call.
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendFeedbackMsgRsp> {

        public ByteString userID;

        public Builder() {
        }

        public Builder(SendFeedbackMsgRsp message) {
            super(message);
            // A null source message leaves userID null, so build() would fail until it is set.
            if (message == null) return;
            this.userID = message.userID;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public SendFeedbackMsgRsp build() {
            checkRequiredFields();
            return new SendFeedbackMsgRsp(this);
        }
    }
}
