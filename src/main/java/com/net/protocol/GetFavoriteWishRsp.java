/*
 * Immutable Wire protobuf response holding two required byte-string user IDs, four optional
 * unsigned values (page size, data size and two wish message-ID bounds), and a repeated list of
 * WishInfo messages. The constructor stores an immutable copy of the list. The Builder copies the
 * list when it is seeded from a message and checks a list passed to its setter for null elements,
 * so a built response never shares a mutable list with a caller. build() checks only userID and
 * destUserID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetFavoriteWishRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final Integer DEFAULT_DATASIZE = 0;
    public static final Integer DEFAULT_MAXWISHMSGID = 0;
    public static final Integer DEFAULT_MINWISHMSGID = 0;
    /**
     * Shared empty list available as the fallback for an absent wishInfoList; nothing here assigns
     * it.
     */
    public static final List<WishInfo> DEFAULT_WISHINFOLIST = Collections.emptyList();

    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString destUserID;

    /**
     * Tags 3 to 6 carry no REQUIRED label, so any of these may be null on a built response.
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer pageSize;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer dataSize;

    @ProtoField(tag = 5, type = UINT32)
    public final Integer maxWishMsgID;

    @ProtoField(tag = 6, type = UINT32)
    public final Integer minWishMsgID;

    /**
     * REPEATED with messageType set, so Wire knows the element class when decoding the list.
     */
    @ProtoField(tag = 7, label = REPEATED, messageType = WishInfo.class)
    public final List<WishInfo> wishInfoList;

    private GetFavoriteWishRsp(Builder builder) {
        this(builder.userID, builder.destUserID, builder.pageSize, builder.dataSize, builder.maxWishMsgID, builder.minWishMsgID, builder.wishInfoList);
        setBuilder(builder);
    }

    public GetFavoriteWishRsp(ByteString userID, ByteString destUserID, Integer pageSize, Integer dataSize, Integer maxWishMsgID, Integer minWishMsgID, List<WishInfo> wishInfoList) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.pageSize = pageSize;
        this.dataSize = dataSize;
        this.maxWishMsgID = maxWishMsgID;
        this.minWishMsgID = minWishMsgID;
        // Copying here means later changes to the caller's list do not show in the message, and
        // the stored list cannot be modified.
        this.wishInfoList = immutableCopyOf(wishInfoList);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFavoriteWishRsp)) return false;
        GetFavoriteWishRsp o = (GetFavoriteWishRsp) other;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(pageSize, o.pageSize)
                && equals(dataSize, o.dataSize)
                && equals(maxWishMsgID, o.maxWishMsgID)
                && equals(minWishMsgID, o.minWishMsgID)
                && equals(wishInfoList, o.wishInfoList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
            result = result * 37 + (maxWishMsgID != null ? maxWishMsgID.hashCode() : 0);
            result = result * 37 + (minWishMsgID != null ? minWishMsgID.hashCode() : 0);
            // A null list adds 1 instead of 0, unlike the other fields. Example: with only
            // pageSize 10 set, the result is 10, then 370, 13690 and 506530 through the three null
            // values, before the list term is added.
            result = result * 37 + (wishInfoList != null ? wishInfoList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFavoriteWishRsp> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer pageSize;
        public Integer dataSize;
        public Integer maxWishMsgID;
        public Integer minWishMsgID;
        public List<WishInfo> wishInfoList;

        public Builder() {
            super();
        }

        public Builder(GetFavoriteWishRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.pageSize = message.pageSize;
            this.dataSize = message.dataSize;
            this.maxWishMsgID = message.maxWishMsgID;
            this.minWishMsgID = message.minWishMsgID;
            // The builder holds a list separate from the source message's immutable one.
            this.wishInfoList = copyOf(message.wishInfoList);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder dataSize(Integer dataSize) {
            this.dataSize = dataSize;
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

        public Builder wishInfoList(List<WishInfo> wishInfoList) {
            // Rejects a list that holds a null element, so a null entry fails here at the setter.
            this.wishInfoList = checkForNulls(wishInfoList);
            return this;
        }

        @Override
        public GetFavoriteWishRsp build() {
            // Only userID and destUserID are REQUIRED, so a response with no list or counters
            // still builds.
            checkRequiredFields();
            return new GetFavoriteWishRsp(this);
        }

    }

}
