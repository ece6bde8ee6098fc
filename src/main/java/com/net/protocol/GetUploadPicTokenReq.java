/*
 * Holds a request with a required bytes userID at tag 1 and an optional unsigned 32-bit tokenType
 * at tag 2. The Builder's build() runs checkRequiredFields and throws while userID is null;
 * tokenType may be left unset. equals and hashCode use both fields in tag order, and the hash is
 * cached once it is nonzero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUploadPicTokenReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_TOKENTYPE = 0;

    
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    
    /**
     * The field is optional and signed in Java: null means absent, and wire values above
     * Integer.MAX_VALUE appear negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer tokenType;

    public GetUploadPicTokenReq(ByteString userID, Integer tokenType) {
        this.userID = userID;
        this.tokenType = tokenType;
    }

    private GetUploadPicTokenReq(Builder builder) {
        this(builder.userID, builder.tokenType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUploadPicTokenReq)) return false;
        GetUploadPicTokenReq o = (GetUploadPicTokenReq) other;
        // The comparison is null-safe per field and ignores unknown fields.
        return equals(userID, o.userID) && equals(tokenType, o.tokenType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with userID null and tokenType 2, the result is 0, then 0*37+2 = 2, which
            // is stored. With both null the result stays 0 and is recomputed on every call.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (tokenType != null ? tokenType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUploadPicTokenReq> {

        public ByteString userID;
        public Integer tokenType;

        public Builder() {
            super();
        }

        public Builder(GetUploadPicTokenReq message) {
            super(message);
            // A null source leaves both fields null, so build() then throws until userID is set.
            if (message == null) return;
            this.userID = message.userID;
            this.tokenType = message.tokenType;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder tokenType(Integer tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        @Override
        public GetUploadPicTokenReq build() {
            // The call throws only when userID is null; a null tokenType passes.
            checkRequiredFields();
            return new GetUploadPicTokenReq(this);
        }
    }
}
