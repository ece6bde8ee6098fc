/*
 * Wraps a single required user ID as the reply to a user report, built through its Builder, which
 * rejects a null ID, or through the public constructor, which does not.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 举报用户响应
 */
public final class ReportUserRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString userID;

    public ReportUserRsp(ByteString userID) {
        this.userID = userID;
    }

    private ReportUserRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportUserRsp)) return false;
        ReportUserRsp that = (ReportUserRsp) o;
        return equals(userID, that.userID);
    }

    @Override
    public int hashCode() {
        // Computed once from userID and cached; a null ID hashes to 0, which also leaves the cache
        // empty, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportUserRsp> {

        public ByteString userID;

        public Builder() {
        }

        public Builder(ReportUserRsp message) {
            super(message);
            if (message == null) return;
            // A null source message leaves userID null, so build() would fail until it is set.
            this.userID = message.userID;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public ReportUserRsp build() {
            // Fails when userID is null, the only required field here.
            checkRequiredFields();
            return new ReportUserRsp(this);
        }
    }
}
