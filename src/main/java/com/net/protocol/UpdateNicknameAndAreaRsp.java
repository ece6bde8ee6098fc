/*
 * Immutable Wire response message carrying only the required userID bytes (tag 1); the Builder's
 * build() rejects it while userID is still null, whereas the public constructor accepts any value.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateNicknameAndAreaRsp extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateNicknameAndAreaRsp> {
        public ByteString userID;

        public Builder() {
        }

        /**
         * Copies userID from an earlier response so a modified copy can be built; a null argument
         * gives an empty builder.
         */
        public Builder(UpdateNicknameAndAreaRsp message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public UpdateNicknameAndAreaRsp build() {
            checkRequiredFields();
            return new UpdateNicknameAndAreaRsp(this);
        }
    }

    public UpdateNicknameAndAreaRsp(ByteString userID) {
        this.userID = userID;
    }

    private UpdateNicknameAndAreaRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    /**
     * Equal only to another UpdateNicknameAndAreaRsp whose userID matches; because the class is
     * final, no subclass instance can pass the instanceof test.
     */
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateNicknameAndAreaRsp)) {
            return false;
        }
        if (!equals(this.userID, ((UpdateNicknameAndAreaRsp) other).userID)) {
            z = false;
        }
        return z;
    }

    /**
     * Returns the cached value when it is non-zero; otherwise the hash is userID's own hash, or 0
     * when userID is null, and it is stored for later calls.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.userID != null) {
            result = this.userID.hashCode();
        } else {
            result = 0;
        }
        this.hashCode = result;
        return result;
    }
}
