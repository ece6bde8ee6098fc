/*
 * Immutable protobuf message, built on the Wire runtime, carrying four required fields: two
 * byte-string user IDs, a wish message ID and an action type. Callers fill a Builder through
 * chained setters and call build(), which checks that none of the four is null before handing the
 * builder to the private constructor. The public four-argument constructor assigns values as given
 * and skips that check. equals compares all four fields, and hashCode caches its result in the
 * base class's hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class FavoriteWishReq extends Message {

    /**
     * Fields stay null when unset; these defaults are values a reader can fall back on, and
     * nothing in this class applies them.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = 0;
    public static final Integer DEFAULT_ACTIONTYPE = 0;

    /**
     * Tags 1 to 4 identify the fields on the wire and must match the peer's schema; UINT32 values
     * above Integer.MAX_VALUE come back as negative Integers.
     */
    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString wishUserID;

    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer wishMsgID;

    @ProtoField(tag = 4, type = UINT32, label = REQUIRED)
    public final Integer actionType;

    private FavoriteWishReq(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID, builder.actionType);
        setBuilder(builder);
    }

    public FavoriteWishReq(ByteString userID, ByteString wishUserID, Integer wishMsgID, Integer actionType) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
        this.actionType = actionType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FavoriteWishReq)) return false;
        FavoriteWishReq o = (FavoriteWishReq) other;
        return equals(userID, o.userID)
                && equals(wishUserID, o.wishUserID)
                && equals(wishMsgID, o.wishMsgID)
                && equals(actionType, o.actionType);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a message whose hash really is zero recomputes on every
        // call. Example: null IDs, wishMsgID 7 and actionType 2 give 0, 0, 7, then 7*37+2=261.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            result = result * 37 + (actionType != null ? actionType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FavoriteWishReq> {

        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;
        public Integer actionType;

        public Builder() {
            super();
        }

        public Builder(FavoriteWishReq message) {
            super(message);
            // A null message leaves every field null, the same as the no-argument constructor.
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
            this.actionType = message.actionType;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder wishUserID(ByteString wishUserID) {
            this.wishUserID = wishUserID;
            return this;
        }

        public Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        public Builder actionType(Integer actionType) {
            this.actionType = actionType;
            return this;
        }

        @Override
        public FavoriteWishReq build() {
            // Throws if any of the four required fields is still null, so build() never returns a
            // message missing one.
            checkRequiredFields();
            return new FavoriteWishReq(this);
        }

    }

}
