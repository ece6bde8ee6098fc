/*
 * Immutable Wire protobuf request with five required fields: the caller's user ID, a destination
 * user ID, upper and lower wish message IDs, and an operate type. A Builder collects values
 * through chained setters, and build() rejects the request if any field is null. The public
 * five-argument constructor assigns values as given without that check. equals compares all five
 * fields, and hashCode caches a 37-based combination of them.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetFavoriteWishReq extends Message {

    /**
     * Fields left unset stay null; build() rejects that, and these defaults are not filled in
     * automatically.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_MAXWISHMSGID = 0;
    public static final Integer DEFAULT_MINWISHMSGID = 0;
    public static final Integer DEFAULT_OPERATETYPE = 0;

    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString destUserID;

    /**
     * Both bounds are UINT32 stored in Integer, so values above Integer.MAX_VALUE read back as
     * negative.
     */
    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer maxWishMsgID;

    @ProtoField(tag = 4, type = UINT32, label = REQUIRED)
    public final Integer minWishMsgID;

    /**
     * Tags must stay in step with the peer's schema, or fields decode into the wrong slots.
     */
    @ProtoField(tag = 5, type = UINT32, label = REQUIRED)
    public final Integer operateType;

    private GetFavoriteWishReq(Builder builder) {
        this(builder.userID, builder.destUserID, builder.maxWishMsgID, builder.minWishMsgID, builder.operateType);
        setBuilder(builder);
    }

    public GetFavoriteWishReq(ByteString userID, ByteString destUserID, Integer maxWishMsgID, Integer minWishMsgID, Integer operateType) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.maxWishMsgID = maxWishMsgID;
        this.minWishMsgID = minWishMsgID;
        this.operateType = operateType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFavoriteWishReq)) return false;
        GetFavoriteWishReq o = (GetFavoriteWishReq) other;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(maxWishMsgID, o.maxWishMsgID)
                && equals(minWishMsgID, o.minWishMsgID)
                && equals(operateType, o.operateType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            // Example: null IDs, max 20, min 10 and type 1 give 0, 0, 20, then 20*37+10=750, then
            // 750*37+1=27751.
            result = result * 37 + (maxWishMsgID != null ? maxWishMsgID.hashCode() : 0);
            result = result * 37 + (minWishMsgID != null ? minWishMsgID.hashCode() : 0);
            result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFavoriteWishReq> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer maxWishMsgID;
        public Integer minWishMsgID;
        public Integer operateType;

        public Builder() {
            super();
        }

        public Builder(GetFavoriteWishReq message) {
            super(message);
            // With a null message the builder starts empty, and build() fails until all five
            // setters are called.
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.maxWishMsgID = message.maxWishMsgID;
            this.minWishMsgID = message.minWishMsgID;
            this.operateType = message.operateType;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder maxWishMsgID(Integer maxWishMsgID) {
            this.maxWishMsgID = maxWishMsgID;
            return this;
        }

        public Builder minWishMsgID(Integer minWishMsgID) {
            this.minWishMsgID = minWishMsgID;
            return this;
        }

        public Builder operateType(Integer operateType) {
            this.operateType = operateType;
            return this;
        }

        @Override
        public GetFavoriteWishReq build() {
            // Throws when any of the five REQUIRED fields is null.
            checkRequiredFields();
            return new GetFavoriteWishReq(this);
        }

    }

}
