/*
 * Wire protobuf response for a page of wish items: two required IDs, four optional counters and ID
 * bounds, and a repeated list of WishInfo messages. The Builder accumulates values and applies
 * checkForNulls to the list when it is set. build() requires both IDs before handing the builder
 * to the private constructor. That constructor stores the list through immutableCopyOf rather than
 * by direct assignment. equals and hashCode include the list, which is compared element by element
 * through List equality.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetWishMsgRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final Integer DEFAULT_DATASIZE = 0;
    public static final Integer DEFAULT_MAXWISHMSGID = 0;
    public static final Integer DEFAULT_MINWISHMSGID = 0;
    /**
     * Empty-list default for readers of an unset list.
     */
    public static final List<WishInfo> DEFAULT_WISHINFOLIST = Collections.emptyList();
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString destUserID;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer pageSize;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer dataSize;
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer maxWishMsgID;
    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer minWishMsgID;
    /**
     * REPEATED field: each WishInfo is encoded as its own tag-7 entry, and the list keeps their
     * order.
     */
    @ProtoField(label = Label.REPEATED, tag = 7, messageType = WishInfo.class)
    public final List<WishInfo> wishInfoList;

    public GetWishMsgRsp(ByteString userID, ByteString destUserID, Integer pageSize, Integer dataSize, Integer maxWishMsgID, Integer minWishMsgID, List<WishInfo> wishInfoList) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.pageSize = pageSize;
        this.dataSize = dataSize;
        this.maxWishMsgID = maxWishMsgID;
        this.minWishMsgID = minWishMsgID;
        // Only the list passes through immutableCopyOf; the ID and counter fields are stored as
        // given.
        this.wishInfoList = immutableCopyOf(wishInfoList);
    }

    private GetWishMsgRsp(Builder builder) {
        this(builder.userID, builder.destUserID, builder.pageSize, builder.dataSize, builder.maxWishMsgID, builder.minWishMsgID, builder.wishInfoList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof GetWishMsgRsp)) return false;
        GetWishMsgRsp o = (GetWishMsgRsp) object;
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
            // A null list contributes 1 rather than 0, unlike every other field here. An empty
            // List also hashes to 1 by the List contract, so an absent list and an empty one add
            // the same amount.
            result = result * 37 + (wishInfoList != null ? wishInfoList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetWishMsgRsp> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer pageSize;
        public Integer dataSize;
        public Integer maxWishMsgID;
        public Integer minWishMsgID;
        public List<WishInfo> wishInfoList;

        public Builder() {
        }

        public Builder(GetWishMsgRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.pageSize = message.pageSize;
            this.dataSize = message.dataSize;
            this.maxWishMsgID = message.maxWishMsgID;
            this.minWishMsgID = message.minWishMsgID;
            // The list goes through copyOf, while every other field is assigned directly and
            // shared by reference.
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

        /**
         * Wire's checkForNulls is applied when the list is set, so a list with a null element is
         * rejected here rather than at build time.
         */
        public Builder wishInfoList(List<WishInfo> wishInfoList) {
            this.wishInfoList = checkForNulls(wishInfoList);
            return this;
        }

        @Override
        public GetWishMsgRsp build() {
            // Only userID and destUserID are REQUIRED, so a builder with just those two set builds
            // a message whose counters and list are unset.
            checkRequiredFields();
            return new GetWishMsgRsp(this);
        }
    }
}
