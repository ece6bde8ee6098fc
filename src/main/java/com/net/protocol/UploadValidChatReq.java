/*
 * Immutable Wire request message with three required fields: userID and destUserID as bytes (tags
 * 1 and 2) and wishID as an unsigned 32-bit value (tag 3). A Builder gathers them, and build()
 * checks that none is null; the public constructor skips that check. equals compares all three,
 * and hashCode folds them in tag order and caches the int.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadValidChatReq extends Message {
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHID = Integer.valueOf(0);
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString destUserID;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;
    /**
     * A boxed Integer holds this uint32, so values above 2147483647 appear negative; hashing uses
     * the int value itself.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer wishID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UploadValidChatReq> {
        public ByteString destUserID;
        public ByteString userID;
        public Integer wishID;

        public Builder() {
        }

        /**
         * Copying from an existing message lets a caller swap, for example, destUserID and
         * rebuild; a null argument leaves all three unset.
         */
        public Builder(UploadValidChatReq message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.destUserID = message.destUserID;
                this.wishID = message.wishID;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder wishID(Integer wishID) {
            this.wishID = wishID;
            return this;
        }

        public UploadValidChatReq build() {
            checkRequiredFields();
            return new UploadValidChatReq(this);
        }
    }

    public UploadValidChatReq(ByteString userID, ByteString destUserID, Integer wishID) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.wishID = wishID;
    }

    private UploadValidChatReq(Builder builder) {
        this(builder.userID, builder.destUserID, builder.wishID);
        setBuilder(builder);
    }

    /**
     * Returns true at once for the same instance; otherwise the object must be an
     * UploadValidChatReq whose three fields each match.
     */
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadValidChatReq)) {
            return false;
        }
        UploadValidChatReq o = (UploadValidChatReq) other;
        if (!(equals(this.userID, o.userID) && equals(this.destUserID, o.destUserID) && equals(this.wishID, o.wishID))) {
            z = false;
        }
        return z;
    }

    /**
     * Folds as (userID * 37 + destUserID) * 37 + wishID with nulls as 0, so swapping userID and
     * destUserID usually changes the hash. Example: userID hash 4, destUserID hash 5 and wishID 6
     * give (148 + 5) * 37 + 6 = 5667.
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
            if (this.destUserID != null) {
                hashCode = this.destUserID.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (result + hashCode) * 37;
            if (this.wishID != null) {
                i = this.wishID.hashCode();
            }
            result = hashCode + i;
            this.hashCode = result;
        }
        return result;
    }
}
