/*
 * Reply message with an optional user ID and an optional unsigned 64-bit head timestamp. Because
 * neither field is REQUIRED, build() goes straight to the private constructor, and any combination
 * of nulls is accepted, including both fields null. Equality and the cached hash cover both
 * fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadUserHeadUrlRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * The constructors do not apply these defaults, so an unset timestamp remains null rather than
     * 0.
     */
    public static final Long DEFAULT_USERHEADTIMESTAMP = 0L;

    /**
     * 用户id
     */
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString userID;

    /**
     * 用户头像时间戳
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long userHeadTimeStamp;

    public UploadUserHeadUrlRsp(ByteString userID, Long userHeadTimeStamp) {
        this.userID = userID;
        this.userHeadTimeStamp = userHeadTimeStamp;
    }

    private UploadUserHeadUrlRsp(Builder builder) {
        this(builder.userID, builder.userHeadTimeStamp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadUserHeadUrlRsp)) return false;
        UploadUserHeadUrlRsp o = (UploadUserHeadUrlRsp) other;
        return equals(userID, o.userID)
                && equals(userHeadTimeStamp, o.userHeadTimeStamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Long.hashCode xors the high and low 32-bit halves, so a timestamp of 5 hashes to 5.
            // With a null userID the result is 0*37+5 = 5.
            result = result * 37 + (userHeadTimeStamp != null ? userHeadTimeStamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UploadUserHeadUrlRsp> {

        public ByteString userID;
        public Long userHeadTimeStamp;

        public Builder() { }

        public Builder(UploadUserHeadUrlRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.userHeadTimeStamp = message.userHeadTimeStamp;
        }

        /**
         * 用户id
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 用户头像时间戳
         */
        public Builder userHeadTimeStamp(Long userHeadTimeStamp) {
            // The timestamp is a uint64 held in a signed Long, so values at or above 2^63 appear
            // negative.
            this.userHeadTimeStamp = userHeadTimeStamp;
            return this;
        }

        @Override
        public UploadUserHeadUrlRsp build() {
            // No required-field check runs here, which matches the absence of REQUIRED labels on
            // both fields.
            return new UploadUserHeadUrlRsp(this);
        }
    }
}
