/*
 * Wire message with the same three required fields and tags as SendStartChatMsgReq: byte-string
 * userID and wishUserID, plus an unsigned wishMsgID. The Builder collects the values, build()
 * refuses any that are unset, and the private constructor copies them along with the builder's
 * unknown fields. equals and hashCode use all three fields, and the hash is cached after its first
 * non-zero result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendStartChatMsgRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;

    public static final Integer DEFAULT_WISHMSGID = 0;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString wishUserID;

    /**
     * uint32 is held in a signed Integer, so a value above Integer.MAX_VALUE reads back as
     * negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer wishMsgID;

    public SendStartChatMsgRsp(ByteString userID, ByteString wishUserID, Integer wishMsgID) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
    }

    private SendStartChatMsgRsp(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID);
        // Keeps unknown fields held by the builder; without this they would be lost on the built
        // message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendStartChatMsgRsp)) return false;
        SendStartChatMsgRsp o = (SendStartChatMsgRsp) obj;
        return equals(userID, o.userID) && equals(wishUserID, o.wishUserID) && equals(wishMsgID, o.wishMsgID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            // Example: with both byte strings null and wishMsgID 2, the result is (0*37+0)*37+2 =
            // 2.
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendStartChatMsgRsp> {

        public ByteString userID;

        public ByteString wishUserID;

        public Integer wishMsgID;

        public Builder() {
        }

        /**
         * A null message leaves all three fields null, so build() would throw until each is set.
         */
        public Builder(SendStartChatMsgRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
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

        @Override
        public SendStartChatMsgRsp build() {
            // Throws if any of the three required fields is null.
            checkRequiredFields();
            return new SendStartChatMsgRsp(this);
        }
    }
}
