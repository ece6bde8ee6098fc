/*
 * Immutable Wire message carrying two required byte fields, userID (tag 1) and labelStr (tag 2).
 * Callers either pass both values to the public constructor or fill a Builder, whose build()
 * checks the REQUIRED fields before the private constructor copies them in. equals compares both
 * fields, and hashCode combines them in tag order and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateLabelReq extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_LABELSTR = ByteString.EMPTY;
    /**
     * Tag 2 is written as raw bytes, and REQUIRED makes Builder.build() refuse a null value.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString labelStr;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateLabelReq> {
        public ByteString labelStr;
        public ByteString userID;

        public Builder() {
        }

        /**
         * Copies both fields from an existing message so one can be changed and rebuilt; a null
         * message leaves both unset.
         */
        public Builder(UpdateLabelReq message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.labelStr = message.labelStr;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder labelStr(ByteString labelStr) {
            this.labelStr = labelStr;
            return this;
        }

        public UpdateLabelReq build() {
            checkRequiredFields();
            return new UpdateLabelReq(this);
        }
    }

    /**
     * Unlike build(), this path runs no required-field check, so null fields are kept as given.
     */
    public UpdateLabelReq(ByteString userID, ByteString labelStr) {
        this.userID = userID;
        this.labelStr = labelStr;
    }

    private UpdateLabelReq(Builder builder) {
        this(builder.userID, builder.labelStr);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateLabelReq)) {
            return false;
        }
        UpdateLabelReq o = (UpdateLabelReq) other;
        if (!(equals(this.userID, o.userID) && equals(this.labelStr, o.labelStr))) {
            z = false;
        }
        return z;
    }

    /**
     * A value of 0 in the inherited hashCode field means not yet computed, so a result that really
     * is 0 is recomputed on each call. Example: userID hash 5 and labelStr hash 3 give 5 * 37 + 3
     * = 188; a null field counts as 0.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.userID != null) {
                hashCode = this.userID.hashCode();
            } else {
                hashCode = 0;
            }
            result = hashCode * 37;
            if (this.labelStr != null) {
                i = this.labelStr.hashCode();
            }
            result += i;
            this.hashCode = result;
        }
        return result;
    }
}
