/*
 * Carries a user ID and a location as raw bytes in one protobuf message, and both fields are
 * REQUIRED. Callers either pass both values to the public constructor, which checks nothing, or
 * fill a Builder and call build(). build() rejects a null required field before the private
 * constructor copies the builder's values. Equality and the cached hash both cover exactly these
 * two fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadLocationReq extends Message {

    /**
     * These are default values for absent fields, but neither constructor applies them, so a field
     * left unset stays null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;

    /**
     * 用户的ID
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * 用户地址
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString location;

    public UploadLocationReq(ByteString userID, ByteString location) {
        this.userID = userID;
        this.location = location;
    }

    private UploadLocationReq(Builder builder) {
        this(builder.userID, builder.location);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadLocationReq)) return false;
        UploadLocationReq o = (UploadLocationReq) other;
        return equals(userID, o.userID)
                && equals(location, o.location);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. With
        // field hashes 2 and 5 the result is 2*37+5 = 79, while a message whose hash really is 0
        // is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (location != null ? location.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UploadLocationReq> {

        public ByteString userID;
        public ByteString location;

        public Builder() { }

        public Builder(UploadLocationReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.location = message.location;
        }

        /**
         * 用户的ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 用户地址
         */
        public Builder location(ByteString location) {
            this.location = location;
            return this;
        }

        @Override
        public UploadLocationReq build() {
            checkRequiredFields();
            return new UploadLocationReq(this);
        }
    }
}
