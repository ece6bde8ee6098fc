/*
 * Holds a response with a required userID at tag 1 and an optional smallSecretaryUserID at tag 2,
 * both raw bytes. The Builder's build() checks only userID, so smallSecretaryUserID may stay null.
 * equals and hashCode compare both fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetSmallSecretaryRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_SMALLSECRETARYUSERID = ByteString.EMPTY;

    
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    
    /**
     * The field is optional, so null means "not present". The empty DEFAULT constant is not
     * substituted by the constructor.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString smallSecretaryUserID;

    public GetSmallSecretaryRsp(ByteString userID, ByteString smallSecretaryUserID) {
        this.userID = userID;
        this.smallSecretaryUserID = smallSecretaryUserID;
    }

    private GetSmallSecretaryRsp(Builder builder) {
        this(builder.userID, builder.smallSecretaryUserID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetSmallSecretaryRsp)) return false;
        GetSmallSecretaryRsp o = (GetSmallSecretaryRsp) other;
        // The comparison is field by field and null-safe, so two messages that both lack
        // smallSecretaryUserID compare equal when their userIDs match.
        return equals(userID, o.userID) && equals(smallSecretaryUserID, o.smallSecretaryUserID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: with userID null and a smallSecretaryUserID whose hash is h, the result is
            // 0*37+h = h. When both are null the result is 0, which is never cached.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (smallSecretaryUserID != null ? smallSecretaryUserID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetSmallSecretaryRsp> {

        public ByteString userID;
        public ByteString smallSecretaryUserID;

        public Builder() {
            super();
        }

        public Builder(GetSmallSecretaryRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.smallSecretaryUserID = message.smallSecretaryUserID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder smallSecretaryUserID(ByteString smallSecretaryUserID) {
            this.smallSecretaryUserID = smallSecretaryUserID;
            return this;
        }

        @Override
        public GetSmallSecretaryRsp build() {
            // The call throws only for a missing userID; smallSecretaryUserID is allowed to be
            // null.
            checkRequiredFields();
            return new GetSmallSecretaryRsp(this);
        }
    }
}
