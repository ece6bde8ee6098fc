/*
 * Carries a report against a single wish message: the reporter's ID, the ID of the user who posted
 * it, the message's numeric ID and a reason, all four marked required. A Builder collects the
 * fields, build() checks that none is null, and the private constructor copies them and passes the
 * builder to the Wire base. Equality and the cached hash cover all four fields in declaration
 * order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 举报愿望瓶子请求
 */
public final class ReportWishReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    /**
     * Only wishMsgID is numeric, so its default is 0 rather than an empty byte string.
     */
    public static final Integer DEFAULT_WISHMSGID = 0;
    public static final ByteString DEFAULT_REASON = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString userID;

    /**
     * 愿望瓶子用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 2)
    public final ByteString wishUserID;

    /**
     * 瓶子消息ID
     */
    @ProtoField(label = REQUIRED, type = UINT32, tag = 3)
    public final Integer wishMsgID;

    /**
     * 举报原因
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 4)
    public final ByteString reason;

    public ReportWishReq(ByteString userID, ByteString wishUserID, Integer wishMsgID, ByteString reason) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
        this.reason = reason;
    }

    private ReportWishReq(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID, builder.reason);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportWishReq)) return false;
        ReportWishReq that = (ReportWishReq) o;
        // Each comparison is null-safe, so two messages that leave the same field null count as
        // equal; only the four declared fields are compared.
        return equals(userID, that.userID)
                && equals(wishUserID, that.wishUserID)
                && equals(wishMsgID, that.wishMsgID)
                && equals(reason, that.reason);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The four fields are folded with multiplier 37: for hashes a, b, c and d the result
            // is ((a*37 + b)*37 + c)*37 + d, wrapping on overflow. With wishMsgID 5 and the others
            // null it gives 5*37 = 185.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportWishReq> {

        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;
        public ByteString reason;

        public Builder() {
        }

        /**
         * Copying a null message leaves every field null, which build() would then reject.
         */
        public Builder(ReportWishReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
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
         * 愿望瓶子用户ID
         */
        public Builder wishUserID(ByteString wishUserID) {
            this.wishUserID = wishUserID;
            return this;
        }

        /**
         * 瓶子消息ID
         */
        public Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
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
        public ReportWishReq build() {
            // Rejects the build while any of the four required fields is null.
            checkRequiredFields();
            return new ReportWishReq(this);
        }
    }
}
