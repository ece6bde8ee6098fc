/*
 * Carries a client version check request: the asking user's ID in tag 1 and the client version in
 * tag 2, both required byte strings. A caller fills Builder through its chained setters and calls
 * build(), which checks that both are set before the private constructor copies them. The public
 * constructor skips that check. equals compares both fields, and hashCode combines them with
 * multiplier 37, caching the result in the base class.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CheckClientVersionReq extends Message {

    /**
     * Unused by the constructors, so missing fields stay null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_CLIENTVERSION = ByteString.EMPTY;

    /**
     * 查询请求的userid
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString userID;

    /**
     * 请求的客户端的版本号
     */
    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString clientVersion;

    public CheckClientVersionReq(ByteString userID, ByteString clientVersion) {
        this.userID = userID;
        this.clientVersion = clientVersion;
    }

    private CheckClientVersionReq(Builder builder) {
        this(builder.userID, builder.clientVersion);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckClientVersionReq)) return false;
        CheckClientVersionReq other = (CheckClientVersionReq) o;
        return equals(userID, other.userID)
                && equals(clientVersion, other.clientVersion);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Field order matters: hashes 1 then 2 give 1*37+2 = 39, while 2 then 1 give 2*37+1 =
            // 75.
            result = result * 37 + (clientVersion != null ? clientVersion.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckClientVersionReq> {

        public ByteString userID;
        public ByteString clientVersion;

        public Builder() {
        }

        public Builder(CheckClientVersionReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.clientVersion = message.clientVersion;
        }

        /**
         * 查询请求的userid
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 请求的客户端的版本号
         */
        public Builder clientVersion(ByteString clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        @Override
        public CheckClientVersionReq build() {
            // Throws if either userID or clientVersion is null.
            checkRequiredFields();
            return new CheckClientVersionReq(this);
        }
    }
}
