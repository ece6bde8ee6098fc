/*
 * Defines the Wire protobuf reply to a favorite-status request. It echoes the requesting user's
 * ID, the wish owner's ID and the wish message number, all required, and adds an optional
 * favorited flag stored as an unsigned 32-bit number. A nested Builder assembles it, and build
 * checks only the three echoed fields. equals and hashCode cover all four fields, so two replies
 * for the same wish that differ only in the flag are unequal.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 获取某个愿望收藏状态响应
 */
public final class IsFavoriteWishRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = 0;
    /**
     * These defaults are not applied here. An absent isFavorited reads as null rather than
     * DEFAULT_ISFAVORITED unless the reader substitutes it, so unboxing it directly can throw.
     */
    public static final Integer DEFAULT_ISFAVORITED = 0;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    /**
     * 发起愿望的用户ID
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString wishUserID;

    /**
     * 愿望ID
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer wishMsgID;

    /**
     * 是否已收藏
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer isFavorited;

    /**
     * Assigns the values as given with no required-field check, so any field may be null in a
     * reply built this way.
     */
    public IsFavoriteWishRsp(ByteString userID, ByteString wishUserID, Integer wishMsgID, Integer isFavorited) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
        this.isFavorited = isFavorited;
    }

    /**
     * Delegates in constructor order, then passes the builder to setBuilder for the inherited
     * message state.
     */
    private IsFavoriteWishRsp(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID, builder.isFavorited);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IsFavoriteWishRsp)) return false;
        IsFavoriteWishRsp o2 = (IsFavoriteWishRsp) o;
        return equals(userID, o2.userID)
                && equals(wishUserID, o2.wishUserID)
                && equals(wishMsgID, o2.wishMsgID)
                && equals(isFavorited, o2.isFavorited);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With both IDs null, wishMsgID 4 and isFavorited 1, the steps give 0, 0, 4, then
            // 4*37+1=149. Setting isFavorited to 0 instead gives 148. All fields null gives 0,
            // which is never cached.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            result = result * 37 + (isFavorited != null ? isFavorited.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IsFavoriteWishRsp> {

        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;
        public Integer isFavorited;

        public Builder() {
            super();
        }

        public Builder(IsFavoriteWishRsp message) {
            super(message);
            // A null source leaves all four fields null.
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
            this.isFavorited = message.isFavorited;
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

        public Builder isFavorited(Integer isFavorited) {
            this.isFavorited = isFavorited;
            return this;
        }

        @Override
        public IsFavoriteWishRsp build() {
            // Throws when any of the three echoed fields is null; isFavorited is optional and the
            // check skips it.
            checkRequiredFields();
            return new IsFavoriteWishRsp(this);
        }
    }
}
