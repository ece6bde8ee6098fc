/*
 * Wire message with a required byte-string userID and an optional unsigned count, remainSendCount.
 * The Builder setters collect the values, build() checks the required field, and the private
 * constructor keeps the builder's unknown fields. equals and hashCode cover both fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendPicWishRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    public static final Integer DEFAULT_REMAINSENDCOUNT = 0;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * With no REQUIRED label, build() accepts null here and the field is left out of the encoding;
     * DEFAULT_REMAINSENDCOUNT gives readers 0 as a fallback.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer remainSendCount;

    public SendPicWishRsp(ByteString userID, Integer remainSendCount) {
        this.userID = userID;
        this.remainSendCount = remainSendCount;
    }

    private SendPicWishRsp(Builder builder) {
        this(builder.userID, builder.remainSendCount);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendPicWishRsp)) return false;
        SendPicWishRsp o = (SendPicWishRsp) obj;
        return equals(userID, o.userID) && equals(remainSendCount, o.remainSendCount);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Example: userID null and remainSendCount 3 gives 0*37 + 3 = 3, since an Integer
            // hashes to its own value.
            result = result * 37 + (remainSendCount != null ? remainSendCount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendPicWishRsp> {

        public ByteString userID;

        public Integer remainSendCount;

        public Builder() {
        }

        public Builder(SendPicWishRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.remainSendCount = message.remainSendCount;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder remainSendCount(Integer remainSendCount) {
            this.remainSendCount = remainSendCount;
            return this;
        }

        @Override
        public SendPicWishRsp build() {
            // Only userID can make this throw; a null remainSendCount passes.
            checkRequiredFields();
            return new SendPicWishRsp(this);
        }
    }
}
