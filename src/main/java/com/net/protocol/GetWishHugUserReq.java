/*
 * Defines an immutable Wire request message holding a user ID as bytes (tag 1) and a wish-message
 * ID as a uint32 (tag 2), both marked required. The nested Builder collects the two values, and
 * build() runs checkRequiredFields before the private constructor delegates to the public one and
 * calls setBuilder. equals and hashCode use only these two fields, and the hash is cached after
 * its first computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetWishHugUserReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer wishMsgID;

    public GetWishHugUserReq(ByteString userID, Integer wishMsgID) {
        this.userID = userID;
        this.wishMsgID = wishMsgID;
    }

    private GetWishHugUserReq(Builder builder) {
        this(builder.userID, builder.wishMsgID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetWishHugUserReq)) return false;
        GetWishHugUserReq o = (GetWishHugUserReq) other;
        return equals(userID, o.userID)
                && equals(wishMsgID, o.wishMsgID);
    }

    @Override
    public int hashCode() {
        // For a null userID and wishMsgID 7 the result is 0*37+7 = 7. A result of 0 is recomputed
        // on every call, because 0 marks the cache as empty.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetWishHugUserReq> {

        public ByteString userID;
        public Integer wishMsgID;

        public Builder() {
        }

        /**
         * A null message leaves both fields null, so both must be set through the setters before
         * build().
         */
        public Builder(GetWishHugUserReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.wishMsgID = message.wishMsgID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        @Override
        public GetWishHugUserReq build() {
            checkRequiredFields();
            return new GetWishHugUserReq(this);
        }
    }
}
