/*
 * Wire message pairing a required byte-string userID with a required nested SessionMsg. The
 * Builder collects both, build() checks that neither is null, and the private constructor copies
 * them plus the builder's unknown fields. Equality and hashing rely on SessionMsg's own equals and
 * hashCode.
 */
package com.net.protocol;

import com.net.protocol.SessionMsg;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 发送ClientMsg，用于透传会话消息
 */
public final class SendToClientMsgReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * With no type given, the field is encoded as the embedded message type of its Java field,
     * SessionMsg.
     */
    @ProtoField(tag = 2, label = Label.REQUIRED)
    public final SessionMsg sessionMsg;

    public SendToClientMsgReq(ByteString userID, SessionMsg sessionMsg) {
        this.userID = userID;
        // The SessionMsg reference is stored as is, not copied.
        this.sessionMsg = sessionMsg;
    }

    private SendToClientMsgReq(Builder builder) {
        this(builder.userID, builder.sessionMsg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendToClientMsgReq)) return false;
        SendToClientMsgReq o = (SendToClientMsgReq) obj;
        return equals(userID, o.userID) && equals(sessionMsg, o.sessionMsg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Delegates to SessionMsg.hashCode; a null sessionMsg adds 0.
            result = result * 37 + (sessionMsg != null ? sessionMsg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendToClientMsgReq> {

        public ByteString userID;

        public SessionMsg sessionMsg;

        public Builder() {
        }

        /**
         * A null message leaves both fields null.
         */
        public Builder(SendToClientMsgReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.sessionMsg = message.sessionMsg;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sessionMsg(SessionMsg sessionMsg) {
            this.sessionMsg = sessionMsg;
            return this;
        }

        @Override
        public SendToClientMsgReq build() {
            // Throws if userID or sessionMsg is null.
            checkRequiredFields();
            return new SendToClientMsgReq(this);
        }
    }
}
