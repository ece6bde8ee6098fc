/*
 * Single-field reply message holding a REQUIRED user ID as bytes. It is built either directly or
 * through its Builder, whose build() rejects a null userID before constructing the message.
 * Equality and the lazily cached hash depend only on userID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadLocationRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public UploadLocationRsp(ByteString userID) {
        this.userID = userID;
    }

    private UploadLocationRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadLocationRsp)) return false;
        UploadLocationRsp o = (UploadLocationRsp) other;
        return equals(userID, o.userID);
    }

    @Override
    public int hashCode() {
        // The hash is just userID's hash, cached in the inherited field. Because 0 counts as not
        // computed, a null userID yields 0 and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UploadLocationRsp> {

        public ByteString userID;

        public Builder() { }

        public Builder(UploadLocationRsp message) {
            super(message);
            // A null source message leaves the builder empty rather than failing.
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
        public UploadLocationRsp build() {
            checkRequiredFields();
            return new UploadLocationRsp(this);
        }
    }
}
