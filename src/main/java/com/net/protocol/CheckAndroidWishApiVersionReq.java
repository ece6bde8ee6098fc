/*
 * Carries a single required field, the API version bytes in tag 1, for an Android version check
 * request. A Builder collects the value, and build() verifies it is set before calling the private
 * constructor. The public constructor accepts any value, including null. equals and hashCode
 * depend on that one field only.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CheckAndroidWishApiVersionReq extends Message {

    /**
     * Not applied anywhere here, so an unset apiVersion stays null.
     */
    public static final ByteString DEFAULT_APIVERSION = ByteString.EMPTY;

    /**
     * api版本号
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString apiVersion;

    public CheckAndroidWishApiVersionReq(ByteString apiVersion) {
        this.apiVersion = apiVersion;
    }

    private CheckAndroidWishApiVersionReq(Builder builder) {
        this(builder.apiVersion);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckAndroidWishApiVersionReq)) return false;
        CheckAndroidWishApiVersionReq other = (CheckAndroidWishApiVersionReq) o;
        return equals(apiVersion, other.apiVersion);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field, the hash is just the ByteString hash, or 0 for null, which also
            // leaves the cache unset.
            result = apiVersion != null ? apiVersion.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckAndroidWishApiVersionReq> {

        public ByteString apiVersion;

        public Builder() {
        }

        public Builder(CheckAndroidWishApiVersionReq message) {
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
        public CheckAndroidWishApiVersionReq build() {
            // Throws if apiVersion is null.
            checkRequiredFields();
            return new CheckAndroidWishApiVersionReq(this);
        }
    }
}
