/*
 * Defines an immutable Wire request message that names two users as byte strings (userID and
 * destUserID, both required), plus three optional uint32 values: a maximum and a minimum
 * scene-message ID and an operation type. Callers fill the nested Builder and call build(), which
 * runs checkRequiredFields. The private constructor then feeds every builder field to the public
 * constructor and calls setBuilder. equals compares all five fields with the null-safe base
 * helper, and hashCode folds them in declaration order with a factor of 37, caching the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUserSceneMsgReq extends Message {

    /**
     * ByteString.EMPTY is only the published default; an ID field that is never set stays null
     * rather than empty.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_MAXSCENEMSGID = 0;
    public static final Integer DEFAULT_MINSCENEMSGID = 0;
    public static final Integer DEFAULT_OPERATETYPE = 0;

    /**
     * Tags 1 to 5 fix each field's identity on the wire, so renumbering them changes the encoding.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString destUserID;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer maxSceneMsgID;

    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer minSceneMsgID;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer operateType;

    public GetUserSceneMsgReq(ByteString userID, ByteString destUserID, Integer maxSceneMsgID, Integer minSceneMsgID, Integer operateType) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.maxSceneMsgID = maxSceneMsgID;
        this.minSceneMsgID = minSceneMsgID;
        this.operateType = operateType;
    }

    private GetUserSceneMsgReq(Builder builder) {
        this(builder.userID, builder.destUserID, builder.maxSceneMsgID, builder.minSceneMsgID, builder.operateType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserSceneMsgReq)) return false;
        GetUserSceneMsgReq o = (GetUserSceneMsgReq) other;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(maxSceneMsgID, o.maxSceneMsgID)
                && equals(minSceneMsgID, o.minSceneMsgID)
                && equals(operateType, o.operateType);
    }

    @Override
    public int hashCode() {
        // Each earlier total is multiplied by 37 before the next field is added, so field order
        // matters. With only operateType = 3 set, the result is 3. A computed 0 is stored but
        // still looks uncomputed, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            result = result * 37 + (maxSceneMsgID != null ? maxSceneMsgID.hashCode() : 0);
            result = result * 37 + (minSceneMsgID != null ? minSceneMsgID.hashCode() : 0);
            result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserSceneMsgReq> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer maxSceneMsgID;
        public Integer minSceneMsgID;
        public Integer operateType;

        public Builder() {
        }

        /**
         * Prefills the builder from an existing message so that one field can be changed and the
         * message rebuilt. super(message) must run first, and a null message leaves every field
         * null.
         */
        public Builder(GetUserSceneMsgReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.maxSceneMsgID = message.maxSceneMsgID;
            this.minSceneMsgID = message.minSceneMsgID;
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

        public Builder maxSceneMsgID(Integer maxSceneMsgID) {
            this.maxSceneMsgID = maxSceneMsgID;
            return this;
        }

        public Builder minSceneMsgID(Integer minSceneMsgID) {
            this.minSceneMsgID = minSceneMsgID;
            return this;
        }

        public Builder operateType(Integer operateType) {
            this.operateType = operateType;
            return this;
        }

        /**
         * checkRequiredFields is run against the two REQUIRED byte-string fields before any
         * message is constructed.
         */
        @Override
        public GetUserSceneMsgReq build() {
            checkRequiredFields();
            return new GetUserSceneMsgReq(this);
        }
    }
}
