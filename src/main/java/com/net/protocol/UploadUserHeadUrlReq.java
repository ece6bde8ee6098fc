/*
 * Request message pairing a REQUIRED user ID with an optional head URL, both as bytes. The
 * Builder's build() checks only userID, so a message with a null userHeadUrl builds without error
 * while a null userID throws. Equality and the cached hash combine both fields in declaration
 * order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadUserHeadUrlReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERHEADURL = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * 用户头像URL
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString userHeadUrl;

    /**
     * Stores both values unchecked, so an absent URL stays null here rather than taking
     * DEFAULT_USERHEADURL.
     */
    public UploadUserHeadUrlReq(ByteString userID, ByteString userHeadUrl) {
        this.userID = userID;
        this.userHeadUrl = userHeadUrl;
    }

    private UploadUserHeadUrlReq(Builder builder) {
        this(builder.userID, builder.userHeadUrl);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadUserHeadUrlReq)) return false;
        UploadUserHeadUrlReq o = (UploadUserHeadUrlReq) other;
        return equals(userID, o.userID)
                && equals(userHeadUrl, o.userHeadUrl);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With a null URL the second term adds 0, so the hash is userID's hash times 37. A
            // userID hash of 3 gives 111.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (userHeadUrl != null ? userHeadUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UploadUserHeadUrlReq> {

        public ByteString userID;
        public ByteString userHeadUrl;

        public Builder() { }

        public Builder(UploadUserHeadUrlReq message) {
            super(message);
            // A null source message yields an empty builder, with both fields left null.
            if (message == null) return;
            this.userID = message.userID;
            this.userHeadUrl = message.userHeadUrl;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 用户头像URL
         */
        public Builder userHeadUrl(ByteString userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
            return this;
        }

        @Override
        public UploadUserHeadUrlReq build() {
            // Passes whenever userID is set, since userHeadUrl carries no REQUIRED label.
            checkRequiredFields();
            return new UploadUserHeadUrlReq(this);
        }
    }
}
