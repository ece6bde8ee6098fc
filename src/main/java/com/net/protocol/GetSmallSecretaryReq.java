/*
 * Holds a request with a single required bytes field, userID, at tag 1, kept as a raw ByteString.
 * Through the Builder, build() runs checkRequiredFields and throws while userID is null. The
 * public constructor takes any value, including null.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetSmallSecretaryReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    
    /**
     * An empty ByteString passes the required check; only null makes build() throw.
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public GetSmallSecretaryReq(ByteString userID) {
        this.userID = userID;
    }

    private GetSmallSecretaryReq(Builder builder) {
        this(builder.userID);
        // setBuilder copies any unknown fields held by the builder into this message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetSmallSecretaryReq)) return false;
        return equals(userID, ((GetSmallSecretaryReq) other).userID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached after the first nonzero result. A null userID gives 0 and is
        // recomputed on each call.
        return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<GetSmallSecretaryReq> {

        public ByteString userID;

        public Builder() {
            super();
        }

        public Builder(GetSmallSecretaryReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public GetSmallSecretaryReq build() {
            checkRequiredFields();
            return new GetSmallSecretaryReq(this);
        }
    }
}
