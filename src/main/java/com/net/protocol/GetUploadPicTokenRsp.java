/*
 * Holds a Wire protobuf message with four optional fields (a user ID, an upload token, an expiry
 * time and a token type) and a nested Builder that assembles it. Callers either pass all four
 * values to the public constructor or set them on a Builder and call build(). build() goes through
 * the private constructor, so unknown fields carried by the builder are kept. equals and hashCode
 * compare only the four declared fields, and the hash is cached in the field inherited from
 * Message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUploadPicTokenRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_UPLOADHEADTOKEN = ByteString.EMPTY;
    /**
     * Default for an absent expiry time; the field itself stays null when unset, so readers pair
     * it with this constant.
     */
    public static final Long DEFAULT_TOKENEXPIRETIME = 0L;
    public static final Integer DEFAULT_TOKENTYPE = 0;
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString uploadHeadToken;
    /**
     * UINT64 is carried in a signed Long, so values above Long.MAX_VALUE read back as negative
     * numbers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long tokenExpireTime;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer tokenType;

    public GetUploadPicTokenRsp(ByteString userID, ByteString uploadHeadToken, Long tokenExpireTime, Integer tokenType) {
        this.userID = userID;
        this.uploadHeadToken = uploadHeadToken;
        this.tokenExpireTime = tokenExpireTime;
        this.tokenType = tokenType;
    }

    /**
     * setBuilder runs after the field copy and hands the builder's unknown fields to the message.
     */
    private GetUploadPicTokenRsp(Builder builder) {
        this(builder.userID, builder.uploadHeadToken, builder.tokenExpireTime, builder.tokenType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof GetUploadPicTokenRsp)) return false;
        GetUploadPicTokenRsp o = (GetUploadPicTokenRsp) object;
        return equals(userID, o.userID)
                && equals(uploadHeadToken, o.uploadHeadToken)
                && equals(tokenExpireTime, o.tokenExpireTime)
                && equals(tokenType, o.tokenType);
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache means the hash has not been computed yet. A message whose
        // real hash is 0, such as one with all four fields null, therefore recomputes it on every
        // call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash. A null field counts as 0,
            // and int overflow wraps silently.
            result = result * 37 + (uploadHeadToken != null ? uploadHeadToken.hashCode() : 0);
            result = result * 37 + (tokenExpireTime != null ? tokenExpireTime.hashCode() : 0);
            result = result * 37 + (tokenType != null ? tokenType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUploadPicTokenRsp> {

        public ByteString userID;
        public ByteString uploadHeadToken;
        public Long tokenExpireTime;
        public Integer tokenType;

        public Builder() {
        }

        public Builder(GetUploadPicTokenRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.uploadHeadToken = message.uploadHeadToken;
            this.tokenExpireTime = message.tokenExpireTime;
            this.tokenType = message.tokenType;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder uploadHeadToken(ByteString uploadHeadToken) {
            this.uploadHeadToken = uploadHeadToken;
            return this;
        }

        public Builder tokenExpireTime(Long tokenExpireTime) {
            this.tokenExpireTime = tokenExpireTime;
            return this;
        }

        public Builder tokenType(Integer tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        /**
         * No field is REQUIRED, so build() skips checkRequiredFields and accepts a builder whose
         * fields are all still null.
         */
        @Override
        public GetUploadPicTokenRsp build() {
            return new GetUploadPicTokenRsp(this);
        }
    }
}
