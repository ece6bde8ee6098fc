/*
 * Carries the iOS version check reply: the newest API version in tag 1 and its URL in tag 2,
 * neither of them required. build() therefore creates a message with no checks, so either field
 * may be null and callers must test both. equals matches field by field with nulls equal, and
 * hashCode combines the version and then the URL.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;

public final class CheckIOSWishApiVersionRsp extends Message {

    /**
     * The constructors never fall back to these defaults, so unset fields remain null.
     */
    public static final ByteString DEFAULT_APIVERSION = ByteString.EMPTY;
    public static final ByteString DEFAULT_APIURL = ByteString.EMPTY;

    /**
     * 最新的api版本号
     */
    @ProtoField(tag = 1, type = BYTES)
    public final ByteString apiVersion;

    /**
     * 最新的版本对应的api的url
     */
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString apiUrl;

    public CheckIOSWishApiVersionRsp(ByteString apiVersion, ByteString apiUrl) {
        this.apiVersion = apiVersion;
        this.apiUrl = apiUrl;
    }

    private CheckIOSWishApiVersionRsp(Builder builder) {
        this(builder.apiVersion, builder.apiUrl);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckIOSWishApiVersionRsp)) return false;
        CheckIOSWishApiVersionRsp other = (CheckIOSWishApiVersionRsp) o;
        return equals(apiVersion, other.apiVersion)
                && equals(apiUrl, other.apiUrl);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = apiVersion != null ? apiVersion.hashCode() : 0;
            // Example: both fields null give 0*37+0 = 0, while a version hash of 3 and a URL hash
            // of 1 give 3*37+1 = 112.
            result = result * 37 + (apiUrl != null ? apiUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckIOSWishApiVersionRsp> {

        public ByteString apiVersion;
        public ByteString apiUrl;

        public Builder() {
        }

        public Builder(CheckIOSWishApiVersionRsp message) {
            super(message);
            // Copying from null leaves both fields unset.
            if (message == null) return;
            this.apiVersion = message.apiVersion;
            this.apiUrl = message.apiUrl;
        }

        /**
         * 最新的api版本号
         */
        public Builder apiVersion(ByteString apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        /**
         * 最新的版本对应的api的url
         */
        public Builder apiUrl(ByteString apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        @Override
        public CheckIOSWishApiVersionRsp build() {
            // There is no required-field check here, since both fields are optional.
            return new CheckIOSWishApiVersionRsp(this);
        }
    }
}
