/*
 * Immutable protobuf message for a lobby chat response, carrying an optional userID and Msg as raw
 * bytes. It has no REQUIRED fields, so both the constructor and Builder.build accept nulls for
 * either field. Equality and the cached hash cover exactly these two fields.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 大厅聊天 应答消息
 */
public final class PublicChatMsgRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;

    /**
     * Both fields are optional, so a response with neither set is still valid.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString Msg;

    public PublicChatMsgRsp(ByteString userID, ByteString Msg) {
        this.userID = userID;
        this.Msg = Msg;
    }

    private PublicChatMsgRsp(PublicChatMsgRsp.Builder builder) {
        // setBuilder copies the builder's unknown fields into the message.
        this(builder.userID, builder.Msg);
        setBuilder(builder);
    }

    @Override
	public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicChatMsgRsp)) return false;
        PublicChatMsgRsp o = (PublicChatMsgRsp) other;
        return equals(userID, o.userID)
                && equals(Msg, o.Msg);
    }

    @Override
	public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With userID null and Msg hashing to h, the result is 0 * 37 + h = h.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (Msg != null ? Msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PublicChatMsgRsp> {

        public ByteString userID;

        public ByteString Msg;

        public Builder() {
        }

        public Builder(PublicChatMsgRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.Msg = message.Msg;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder Msg(ByteString Msg) {
            this.Msg = Msg;
            return this;
        }

        @Override
        public PublicChatMsgRsp build() {
            // No checkRequiredFields call is needed, because no field is labelled REQUIRED.
            return new PublicChatMsgRsp(this);
        }
    }
}
