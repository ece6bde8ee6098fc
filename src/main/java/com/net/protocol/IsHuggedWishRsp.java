/*
 * An immutable Wire protobuf reply that repeats the request's two user IDs and message ID and adds
 * an optional unsigned isHugged value. The nested Builder collects fields through chained setters.
 * build() rejects a missing userID, wishUserID or wishMsgID but lets isHugged stay null. equals
 * and hashCode both walk the four fields in tag order, and the hash is cached in the base class.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IsHuggedWishRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = Integer.valueOf(0);
    /**
     * The constructors never apply this default, so an unset isHugged stays null on the message
     * rather than becoming 0.
     */
    public static final Integer DEFAULT_ISHUGGED = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString wishUserID;
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer wishMsgID;
    /**
     * This field has no REQUIRED label, so checkRequiredFields in build() does not insist on it.
     */
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer isHugged;

    public IsHuggedWishRsp(ByteString userID, ByteString wishUserID, Integer wishMsgID,
                           Integer isHugged) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
        this.isHugged = isHugged;
    }

    private IsHuggedWishRsp(IsHuggedWishRsp.Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID, builder.isHugged);
        setBuilder(builder);
    }

    /**
     * Returns false at the first differing field. Unknown fields are not compared, so two replies
     * that differ only there are equal.
     */
    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof IsHuggedWishRsp)) {
                return false;
            }
            IsHuggedWishRsp wishUserReq = (IsHuggedWishRsp) other;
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
            msgId = equals(this.isHugged, wishUserReq.isHugged);
            if (!msgId) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Folds tags 1 to 4 in order as ((h1*37+h2)*37+h3)*37+h4, with null fields counting as 0;
        // for example, four field hashes of 1 give 52060. Adding a field means extending both this
        // method and equals in the same order.
        int hashBase = this.hashCode;
        if (hashBase == 0) {
            int itemHash = this.userID != null ? this.userID.hashCode() : 0;
            int uid = itemHash * 37;
            itemHash = this.wishUserID != null ? this.wishUserID.hashCode() : 0;
            uid = (uid + itemHash) * 37;
            itemHash = this.wishMsgID != null ? this.wishMsgID.hashCode() : 0;
            uid = (uid + itemHash) * 37;
            itemHash = this.isHugged != null ? this.isHugged.hashCode() : 0;
            itemHash = uid + itemHash;
            hashBase = itemHash;
            this.hashCode = itemHash;
        }
        return hashBase;
    }

    public static final class Builder extends Message.Builder<IsHuggedWishRsp> {
        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;
        public Integer isHugged;

        public Builder() {
        }

        /**
         * A null message yields an empty builder. Otherwise the immutable field values are shared
         * by reference, and super carries over the unknown fields.
         */
        public Builder(IsHuggedWishRsp message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.wishUserID = message.wishUserID;
                this.wishMsgID = message.wishMsgID;
                this.isHugged = message.isHugged;
            }
        }

        public IsHuggedWishRsp.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public IsHuggedWishRsp.Builder wishUserID(ByteString wishUserID) {
            this.wishUserID = wishUserID;
            return this;
        }


        public IsHuggedWishRsp.Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        public IsHuggedWishRsp.Builder isHugged(Integer isHugged) {
            this.isHugged = isHugged;
            return this;
        }

        /**
         * Throws before construction if a REQUIRED field is unset, so a half-filled reply never
         * becomes a message.
         */
        public IsHuggedWishRsp build() {
            checkRequiredFields();
            return new IsHuggedWishRsp(this);
        }
    }
}
