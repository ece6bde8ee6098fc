/*
 * Wire protobuf request naming a user and a destination user, plus two wish-message ID bounds and
 * an operation type, all five marked REQUIRED. The Builder collects the values, and build() runs
 * checkRequiredFields first, so a builder lacking any of the five cannot produce a message. The
 * public constructor skips that check. The class only carries the bounds and operateType; it
 * neither compares the bounds with each other nor interprets operateType. equals and hashCode
 * cover all five fields, and the hash is cached in the field inherited from Message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetWishMsgReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    /**
     * The numeric defaults are 0; the fields themselves stay null until set.
     */
    public static final Integer DEFAULT_MAXWISHMSGID = 0;
    public static final Integer DEFAULT_MINWISHMSGID = 0;
    public static final Integer DEFAULT_OPERATETYPE = 0;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString destUserID;
    /**
     * UINT32 travels in a signed Integer, so an ID of 3000000000 on the wire reads back as
     * -1294967296.
     */
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    public final Integer maxWishMsgID;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.UINT32)
    public final Integer minWishMsgID;
    @ProtoField(label = Label.REQUIRED, tag = 5, type = Datatype.UINT32)
    public final Integer operateType;

    public GetWishMsgReq(ByteString userID, ByteString destUserID, Integer maxWishMsgID, Integer minWishMsgID, Integer operateType) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.maxWishMsgID = maxWishMsgID;
        this.minWishMsgID = minWishMsgID;
        this.operateType = operateType;
    }

    /**
     * setBuilder comes after the field copy and passes on the builder's unknown fields.
     */
    private GetWishMsgReq(Builder builder) {
        this(builder.userID, builder.destUserID, builder.maxWishMsgID, builder.minWishMsgID, builder.operateType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof GetWishMsgReq)) return false;
        GetWishMsgReq o = (GetWishMsgReq) object;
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
            result = result * 37 + (maxWishMsgID != null ? maxWishMsgID.hashCode() : 0);
            result = result * 37 + (minWishMsgID != null ? minWishMsgID.hashCode() : 0);
            result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetWishMsgReq> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer maxWishMsgID;
        public Integer minWishMsgID;
        public Integer operateType;

        public Builder() {
        }

        /**
         * Copies every field from an existing request, so it can be reissued with, for example, a
         * different maxWishMsgID. A null source leaves all five fields null.
         */
        public Builder(GetWishMsgReq message) {
            super(message);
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

        /**
         * Example: a builder with userID, destUserID and both IDs set but operateType left null
         * fails in checkRequiredFields, and no message is created.
         */
        @Override
        public GetWishMsgReq build() {
            checkRequiredFields();
            return new GetWishMsgReq(this);
        }
    }
}
