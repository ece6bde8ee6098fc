/*
 * Immutable Wire response message holding one required byte field, userID (tag 1), built either
 * directly or through a Builder whose build() first checks that userID is set.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateLabelRsp extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateLabelRsp> {
        public ByteString userID;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing response; passing null leaves userID unset, so
         * build() would then fail the required check.
         */
        public Builder(UpdateLabelRsp message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public UpdateLabelRsp build() {
            checkRequiredFields();
            return new UpdateLabelRsp(this);
        }
    }

    public UpdateLabelRsp(ByteString userID) {
        this.userID = userID;
    }

    private UpdateLabelRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateLabelRsp)) {
            return false;
        }
        if (!equals(this.userID, ((UpdateLabelRsp) other).userID)) {
            z = false;
        }
        return z;
    }

    /**
     * With one field the hash is just userID's hash, or 0 when it is null, stored in the inherited
     * field; a hash of 0 is never treated as cached and is recomputed each time.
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
