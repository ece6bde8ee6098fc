/*
 * Holds a report of one user against another as an immutable Wire message with three required
 * byte-string fields: the reporter's ID, the reported user's ID and the reason. Callers fill a
 * Builder, and build() checks that all three are set before the private constructor copies them
 * in; the public constructor skips that check. Equality and the cached hash use the same three
 * fields in the same order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 举报用户请求
 */
public final class ReportUserReq extends Message {

    /**
     * Empty defaults a reader can fall back on for an absent field; the constructors never apply
     * them, so an unset field stays null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DSTUSERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_REASON = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString userID;

    /**
     * 标记用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 2)
    public final ByteString dstUserID;

    /**
     * 举报原因
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 3)
    public final ByteString reason;

    public ReportUserReq(ByteString userID, ByteString dstUserID, ByteString reason) {
        this.userID = userID;
        this.dstUserID = dstUserID;
        this.reason = reason;
    }

    private ReportUserReq(Builder builder) {
        this(builder.userID, builder.dstUserID, builder.reason);
        // Hands the builder to the Wire base class, which carries over data the builder holds
        // beyond the declared fields, such as unknown fields read off the wire.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportUserReq)) return false;
        ReportUserReq that = (ReportUserReq) o;
        return equals(userID, that.userID)
                && equals(dstUserID, that.dstUserID)
                && equals(reason, that.reason);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose fields hash to 0
        // recomputes on each call. With field hashes a, b and c the result is a*1369 + b*37 + c in
        // wrapping int arithmetic.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (dstUserID != null ? dstUserID.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportUserReq> {

        public ByteString userID;
        public ByteString dstUserID;
        public ByteString reason;

        public Builder() {
        }

        public Builder(ReportUserReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.dstUserID = message.dstUserID;
            this.reason = message.reason;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 标记用户ID
         */
        public Builder dstUserID(ByteString dstUserID) {
            this.dstUserID = dstUserID;
            return this;
        }

        /**
         * 举报原因
         */
        public Builder reason(ByteString reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public ReportUserReq build() {
            // Throws if userID, dstUserID or reason is still null, so a Builder must have all
            // three set before build().
            checkRequiredFields();
            return new ReportUserReq(this);
        }
    }
}
