/*
 * Defines the Wire protobuf request asking whether a user has favorited a given wish. It
 * identifies the wish by its owner's ID and its message number, and all three fields are required.
 * Callers fill the nested Builder and call build, which checks the fields before the private
 * constructor runs. The public constructor accepts the values unchecked. equals and the cached
 * hash cover the three fields in declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 获取某个愿望收藏状态请求
 */
public final class IsFavoriteWishReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    /**
     * Defaults for absent fields. No constructor here applies them, so unset fields stay null.
     */
    public static final Integer DEFAULT_WISHMSGID = 0;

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

    public IsFavoriteWishReq(ByteString userID, ByteString wishUserID, Integer wishMsgID) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
    }

    /**
     * Delegates in the public constructor's parameter order, userID then wishUserID then
     * wishMsgID; swapping the two ByteStrings would still compile.
     */
    private IsFavoriteWishReq(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IsFavoriteWishReq)) return false;
        IsFavoriteWishReq o2 = (IsFavoriteWishReq) o;
        return equals(userID, o2.userID)
                && equals(wishUserID, o2.wishUserID)
                && equals(wishMsgID, o2.wishMsgID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // When both IDs are null the hash equals wishMsgID: with wishMsgID 12 the steps give
            // 0, then 0, then 12. All fields null gives 0, which is recomputed on every call.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IsFavoriteWishReq> {

        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;

        public Builder() {
            super();
        }

        public Builder(IsFavoriteWishReq message) {
            super(message);
            // A null message gives a builder with no fields set.
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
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

        @Override
        public IsFavoriteWishReq build() {
            // Throws if userID, wishUserID or wishMsgID is still null.
            checkRequiredFields();
            return new IsFavoriteWishReq(this);
        }
    }
}
