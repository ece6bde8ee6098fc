/*
 * Holds an immutable Wire protobuf response with one required bytes field, userID at tag 1. It is
 * made directly or through the nested Builder, whose build checks that the required field is set
 * before passing itself to the private constructor.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadValidChatRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public UploadValidChatRsp(ByteString userID) {
        this.userID = userID;
    }

    private UploadValidChatRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadValidChatRsp)) return false;
        return equals(userID, ((UploadValidChatRsp) other).userID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null userID hashes to 0, which also marks the hash as not yet computed, so it is
        // recomputed on each call; the final field makes caching safe otherwise.
        return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<UploadValidChatRsp> {

        public ByteString userID;

        public Builder() {
        }

        public Builder(UploadValidChatRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public UploadValidChatRsp build() {
            // Throws if userID was never set, since tag 1 is marked required.
            checkRequiredFields();
            return new UploadValidChatRsp(this);
        }
    }
}
