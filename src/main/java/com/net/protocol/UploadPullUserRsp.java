/*
 * Reply carrying only the REQUIRED user ID bytes. It is created either through the public
 * constructor or through the Builder, whose build() fails while userID is null.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadPullUserRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public UploadPullUserRsp(ByteString userID) {
        this.userID = userID;
    }

    private UploadPullUserRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadPullUserRsp)) return false;
        UploadPullUserRsp o = (UploadPullUserRsp) other;
        return equals(userID, o.userID);
    }

    @Override
    public int hashCode() {
        // The cached hash equals userID's hash. Because 0 marks a hash not yet computed, a null
        // userID, or one whose hash is 0, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UploadPullUserRsp> {

        public ByteString userID;

        public Builder() { }

        /**
         * Lets callers start from an existing reply; a null argument gives an empty builder.
         */
        public Builder(UploadPullUserRsp message) {
            super(message);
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
        public UploadPullUserRsp build() {
            checkRequiredFields();
            return new UploadPullUserRsp(this);
        }
    }
}
