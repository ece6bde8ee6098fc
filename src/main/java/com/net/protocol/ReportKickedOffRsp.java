/*
 * Defines an immutable response message with one optional byte field, userID, and a Builder that
 * sets it and builds without any required-field check. equals and hashCode depend on userID alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportKickedOffRsp extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * Optional, so a built response may carry a null userID.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    public ReportKickedOffRsp(ByteString userID) {
        this.userID = userID;
    }

    private ReportKickedOffRsp(ReportKickedOffRsp.Builder builder) {
        this(builder.userID);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ReportKickedOffRsp)) {
            return false;
        } else {
            ReportKickedOffRsp o = (ReportKickedOffRsp)other;
            return this.equals(this.userID, o.userID);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The hash is just userID's hash, or 0 when userID is null; a 0 result is never
            // cached, so a response without userID recomputes it on each call.
            result = this.userID != null?this.userID.hashCode():0;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReportKickedOffRsp> {
        public ByteString userID;

        public Builder() {
        }

        public Builder(ReportKickedOffRsp message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
            }

        }

        public ReportKickedOffRsp.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * Has no checkRequiredFields call, since no field is REQUIRED.
         */
        public ReportKickedOffRsp build() {
            return new ReportKickedOffRsp(this);
        }
    }
}
