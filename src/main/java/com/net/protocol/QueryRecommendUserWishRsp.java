/*
 * Holds a protobuf response built with Wire. It has a required user ID, two optional numeric
 * values, an optional byte field and a repeated list of WishInfo entries. A message comes either
 * from the public constructor or from Builder. Builder's build checks required fields and then
 * hands itself to the private constructor. Fields are final, and equals and hashCode both cover
 * all five of them; the hash is cached in the inherited hashCode field once it comes out non-zero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryRecommendUserWishRsp extends Message {

	/**
	 * Neither constructor applies these DEFAULT_ constants, so a field left unset stays null in
	 * the message and readers must fall back to these values themselves.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final Long DEFAULT_REMAINPULLTIME = 0L;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
	public static final Integer DEFAULT_DATASIZE = 0;
	public static final List<WishInfo> DEFAULT_WISHINFOLIST = Collections
			.emptyList();

	/**
	 * Tag numbers identify fields on the wire, so changing one breaks decoding by peers sharing
	 * the schema; userID is the only required field here.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
	public final ByteString userID;

	/**
	 * A uint64 is carried in a signed Long, so a value above Long.MAX_VALUE shows up here as
	 * negative.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT64)
	public final Long remainPullTime;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString aidFilter;

	/**
	 * A uint32 is carried in a signed Integer, so a value above Integer.MAX_VALUE shows up here as
	 * negative.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer dataSize;

	@ProtoField(label = Message.Label.REPEATED, tag = 5, messageType = WishInfo.class)
	public final List<WishInfo> wishInfoList;

	/**
	 * This constructor runs no required-field check, so it can produce a message with a null
	 * userID that build would refuse.
	 */
	public QueryRecommendUserWishRsp(ByteString userID, Long remainPullTime,
			ByteString aidFilter, Integer dataSize, List<WishInfo> wishInfoList) {
		this.userID = userID;
		this.remainPullTime = remainPullTime;
		this.aidFilter = aidFilter;
		this.dataSize = dataSize;
		// Only the list goes through a helper before being stored; the other four values are
		// assigned by reference as passed.
		this.wishInfoList = immutableCopyOf(wishInfoList);
	}

    private QueryRecommendUserWishRsp(Builder builder) {
        this(builder.userID, builder.remainPullTime, builder.aidFilter, builder.dataSize, builder.wishInfoList);
        setBuilder(builder);
    }

	public static final class Builder extends Message.Builder<QueryRecommendUserWishRsp> {

        public ByteString userID;
        public Long remainPullTime;
        public ByteString aidFilter;
        public Integer dataSize;
        public List<WishInfo> wishInfoList;

        public Builder() {
        }

        /**
         * A null message leaves every field null, the same state as the no-argument constructor;
         * super(message) has to come first because Java requires the superclass call before any
         * other statement.
         */
        public Builder(QueryRecommendUserWishRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.remainPullTime = message.remainPullTime;
            this.aidFilter = message.aidFilter;
            this.dataSize = message.dataSize;
            this.wishInfoList = copyOf(message.wishInfoList);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder remainPullTime(Long remainPullTime) {
            this.remainPullTime = remainPullTime;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter) {
            this.aidFilter = aidFilter;
            return this;
        }

        public Builder dataSize(Integer dataSize) {
            this.dataSize = dataSize;
            return this;
        }

        public Builder wishInfoList(List<WishInfo> wishInfoList) {
            // Unlike the other setters, this one passes its argument through checkForNulls before
            // storing it.
            this.wishInfoList = checkForNulls(wishInfoList);
            return this;
        }

        @Override
        public QueryRecommendUserWishRsp build() {
            // The required-field check runs before construction, so a builder without userID fails
            // here instead of yielding a message.
            checkRequiredFields();
            return new QueryRecommendUserWishRsp(this);
        }
    }

	@Override
	public boolean equals(Object other) {
		if (other == this) {
            return true;
        }
        if (!(other instanceof QueryRecommendUserWishRsp)) {
            return false;
        }
        QueryRecommendUserWishRsp o = (QueryRecommendUserWishRsp) other;
        // Fields are compared in declaration order and the chain stops at the first mismatch; two
        // messages built by different routes are equal when all five fields match.
        return equals(userID, o.userID)
        		&& equals(remainPullTime, o.remainPullTime)
        		&& equals(aidFilter, o.aidFilter)
        		&& equals(dataSize, o.dataSize)
        		&& equals(wishInfoList, o.wishInfoList);
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed yet", so a message whose hash really is 0 recomputes it on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = (userID != null) ? userID.hashCode() : 0;
            result = result * 37 + ((remainPullTime != null) ? remainPullTime.hashCode() : 0);
            result = result * 37 + ((aidFilter != null) ? aidFilter.hashCode() : 0);
            result = result * 37 + ((dataSize != null) ? dataSize.hashCode() : 0);
            // A null list adds 1 rather than 0, so an all-null message hashes to 1. For example,
            // with remainPullTime 2, dataSize 3 and the rest null, result goes 0, 2, 74, 2741,
            // then 2741*37+1 = 101418.
            result = result * 37 + ((wishInfoList != null) ? wishInfoList.hashCode() : 1);

            hashCode = result;
        }
        return result;
    }
}
