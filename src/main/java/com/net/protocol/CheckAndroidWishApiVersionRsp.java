/*
 * Carries the answer to an Android version check: the newest API version in tag 1 and its URL in
 * tag 2, both optional byte strings. Neither field is REQUIRED, so build() skips the
 * required-field check and a reply may be built with either or both fields null. equals treats two
 * nulls as equal, and hashCode counts a null field as 0.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;

public final class CheckAndroidWishApiVersionRsp extends Message {

    /**
     * The constructors do not fill in these defaults, so readers must handle null fields
     * themselves.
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

    public CheckAndroidWishApiVersionRsp(ByteString apiVersion, ByteString apiUrl) {
        this.apiVersion = apiVersion;
        this.apiUrl = apiUrl;
    }

    private CheckAndroidWishApiVersionRsp(Builder builder) {
        this(builder.apiVersion, builder.apiUrl);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckAndroidWishApiVersionRsp)) return false;
        CheckAndroidWishApiVersionRsp other = (CheckAndroidWishApiVersionRsp) o;
        return equals(apiVersion, other.apiVersion)
                && equals(apiUrl, other.apiUrl);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = apiVersion != null ? apiVersion.hashCode() : 0;
            // Example: a version hash of 4 and a null URL give 4*37+0 = 148.
            result = result * 37 + (apiUrl != null ? apiUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckAndroidWishApiVersionRsp> {

        public ByteString apiVersion;
        public ByteString apiUrl;

        public Builder() {
        }

        public Builder(CheckAndroidWishApiVersionRsp message) {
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
        public CheckAndroidWishApiVersionRsp build() {
            // Unlike the request types, there is no checkRequiredFields call here, because both
            // fields are optional.
            return new CheckAndroidWishApiVersionRsp(this);
        }
    }
}
