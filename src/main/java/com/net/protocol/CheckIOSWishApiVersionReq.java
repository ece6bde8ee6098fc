/*
 * Carries an iOS version check request whose only field, the required API version bytes in tag 1,
 * drives equality and hashing. Builder holds the value until build() confirms it is present. The
 * public constructor takes it unchecked, null included.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CheckIOSWishApiVersionReq extends Message {

    /**
     * Not used by either constructor, so an absent version is null, not empty.
     */
    public static final ByteString DEFAULT_APIVERSION = ByteString.EMPTY;

    /**
     * api版本号
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString apiVersion;

    public CheckIOSWishApiVersionReq(ByteString apiVersion) {
        this.apiVersion = apiVersion;
    }

    private CheckIOSWishApiVersionReq(Builder builder) {
        this(builder.apiVersion);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckIOSWishApiVersionReq)) return false;
        CheckIOSWishApiVersionReq other = (CheckIOSWishApiVersionReq) o;
        return equals(apiVersion, other.apiVersion);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null version yields 0, which keeps the cache at its unset value, so the
            // computation reruns on each call.
            result = apiVersion != null ? apiVersion.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckIOSWishApiVersionReq> {

        public ByteString apiVersion;

        public Builder() {
        }

        public Builder(CheckIOSWishApiVersionReq message) {
            super(message);
            if (message == null) return;
            this.apiVersion = message.apiVersion;
        }

        /**
         * api版本号
         */
        public Builder apiVersion(ByteString apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        @Override
        public CheckIOSWishApiVersionReq build() {
            // Throws while apiVersion is still null.
            checkRequiredFields();
            return new CheckIOSWishApiVersionReq(this);
        }
    }
}
