/*
 * An immutable Wire protobuf message carrying two byte-string user IDs and an unsigned 32-bit
 * message ID, all three REQUIRED. Callers fill the nested Builder through its chained setters and
 * call build(). build() checks the required fields and then hands the builder to the private
 * constructor; the public constructor skips that check. equals compares the three fields in
 * declaration order, and hashCode folds the same fields with multiplier 37 and caches the result
 * in the base class field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IsHuggedWishReq extends Message {

    /**
     * These are the defaults declared for the proto fields; the constructors store whatever is
     * passed, null included, and never substitute them.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = Integer.valueOf(0);
    /**
     * Tag numbers and types fix the wire encoding, so changing them breaks compatibility with
     * peers on the same schema. UINT32 is held in a signed Integer, so values above
     * Integer.MAX_VALUE show up as negative.
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString wishUserID;
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer wishMsgID;

    public IsHuggedWishReq(ByteString userID, ByteString wishUserID, Integer wishMsgID) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
    }

    private IsHuggedWishReq(IsHuggedWishReq.Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID);
        // Lets the base class take over the builder's unknown fields, so fields this class does
        // not declare are kept on the built message.
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof IsHuggedWishReq)) {
                return false;
            }
            IsHuggedWishReq wishUserReq = (IsHuggedWishReq) other;
            boolean uid = equals(this.userID, wishUserReq.userID);
            if (!uid) {
                return false;
            }
            boolean wishUid = equals(this.wishUserID, wishUserReq.wishUserID);
            if (!wishUid) {
                return false;
            }

            boolean msgId = equals(this.wishMsgID, wishUserReq.wishMsgID);
            if (!msgId) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // A value of 0 marks the hash as not yet computed, so a field set that really hashes to 0
        // is recomputed on every call. Example: field hashes 1, 2 and 3 give (1*37+2)*37+3 = 1446.
        int hashBase = this.hashCode;
        if (hashBase == 0) {
            int itemhash = this.userID != null ? this.userID.hashCode() : 0;
            int uid = itemhash * 37;
            itemhash = this.wishUserID != null ? this.wishUserID.hashCode() : 0;
            uid = (uid + itemhash) * 37;
            itemhash = this.wishMsgID != null ? this.wishMsgID.hashCode() : 0;
            uid += itemhash;
            hashBase = uid;
            this.hashCode = hashBase;
        }
        return hashBase;
    }

    public static final class Builder extends Message.Builder<IsHuggedWishReq> {
        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;

        public Builder() {
        }

        public Builder(IsHuggedWishReq message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.wishUserID = message.wishUserID;
                this.wishMsgID = message.wishMsgID;
            }
        }

        public IsHuggedWishReq.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public IsHuggedWishReq.Builder wishUserID(ByteString wishUserID) {
            this.wishUserID = wishUserID;
            return this;
        }


        public IsHuggedWishReq.Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        public IsHuggedWishReq build() {
            checkRequiredFields();
            return new IsHuggedWishReq(this);
        }
    }
}
