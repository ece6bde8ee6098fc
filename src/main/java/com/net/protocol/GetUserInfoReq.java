/*
 * Models a Wire protobuf request carrying two required byte-string IDs, built either directly or
 * through the nested Builder. build() calls checkRequiredFields before constructing, so a builder
 * missing either ID fails there. The public constructor accepts nulls without that check. equals
 * and hashCode cover both IDs, and the hash is cached after its first computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUserInfoReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString destUserID;

    public GetUserInfoReq(ByteString userID, ByteString destUserID) {
        this.userID = userID;
        this.destUserID = destUserID;
    }

    private GetUserInfoReq(Builder builder) {
        this(builder.userID, builder.destUserID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof GetUserInfoReq)) return false;
        GetUserInfoReq o = (GetUserInfoReq) object;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Worked example: if userID hashes to 2 and destUserID to 3, the result is 2 * 37 + 3
            // = 77.
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserInfoReq> {

        public ByteString userID;
        public ByteString destUserID;

        public Builder() {
        }

        /**
         * super(message) copies the source's unknown fields. A null source leaves both IDs null,
         * so build() would then fail the required check.
         */
        public Builder(GetUserInfoReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        @Override
        public GetUserInfoReq build() {
            checkRequiredFields();
            return new GetUserInfoReq(this);
        }
    }
}
