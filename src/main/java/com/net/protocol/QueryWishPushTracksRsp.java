/*
 * Holds one immutable Wire protobuf response message: a user ID, a wish ID, a filter, paging
 * values, a repeated list of WishTracksInfo entries, two counts and a push time window. Callers
 * fill a Builder through chained setters. build() then checks the two REQUIRED fields and passes
 * the builder to the private constructor, which copies each value into a final field and registers
 * the builder with the Message base class. equals compares all eleven fields, and hashCode folds
 * them with a multiplier of 37, caching the result in the inherited hashCode field. A Builder can
 * also be seeded from an existing message to produce a modified copy.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryWishPushTracksRsp extends Message {

	/**
	 * Neither constructor applies these defaults, so a field left unset in the Builder stays null
	 * in the built message.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final Integer DEFAULT_WISHID = 0;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
	public static final Integer DEFAULT_PAGESIZE = 0;
	public static final Integer DEFAULT_DATASIZE = 0;
	public static final List<WishTracksInfo> DEFAULT_WISHTRACKSINFO = Collections.emptyList();
	public static final Integer DEFAULT_CHATCOUNT = 0;
	public static final Integer DEFAULT_READCOUNT = 0;
	public static final Long DEFAULT_PUSHBEGINTIME = 0L;
	public static final Long DEFAULT_PUSHENDTIME = 0L;
	public static final Integer DEFAULT_ISPUSHING = 0;

	/**
	 * Tags 1 and 2 are REQUIRED, so build() refuses a builder lacking userID or wishID; every
	 * other field may stay null.
	 */
	@ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
	public final ByteString userID;

	@ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
	public final Integer wishID;

	@ProtoField(tag = 3, type = Datatype.BYTES)
	public final ByteString aidFilter;

	@ProtoField(tag = 4, type = Datatype.UINT32)
	public final Integer pageSize;

	@ProtoField(tag = 5, type = Datatype.UINT32)
	public final Integer dataSize;

	/**
	 * Repeated field of nested WishTracksInfo messages; on the wire each element is written as its
	 * own tag-6 entry.
	 */
	@ProtoField(label = Label.REPEATED, tag = 6, messageType = WishTracksInfo.class)
	public final List<WishTracksInfo> wishTracksInfo;

	@ProtoField(tag = 7, type = Datatype.UINT32)
	public final Integer chatCount;

	@ProtoField(tag = 8, type = Datatype.UINT32)
	public final Integer readCount;

	/**
	 * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE reads as
	 * negative here; the UINT32 fields behave the same way in Integer.
	 */
	@ProtoField(tag = 9, type = Datatype.UINT64)
	public final Long pushBeginTime;

	@ProtoField(tag = 10, type = Datatype.UINT64)
	public final Long pushEndTime;

	@ProtoField(tag = 11, type = Datatype.UINT32)
	public final Integer isPushing;

	public QueryWishPushTracksRsp(ByteString userID, Integer wishID, ByteString aidFilter, Integer pageSize,
			Integer dataSize, List<WishTracksInfo> wishTracksInfo, Integer chatCount, Integer readCount,
			Long pushBeginTime, Long pushEndTime, Integer isPushing) {
		this.userID = userID;
		this.wishID = wishID;
		this.aidFilter = aidFilter;
		this.pageSize = pageSize;
		this.dataSize = dataSize;
		// Only the list passes through immutableCopyOf; every other argument is stored as given,
		// and no required-field check runs in this constructor, so it accepts a null userID or
		// wishID.
		this.wishTracksInfo = immutableCopyOf(wishTracksInfo);
		this.chatCount = chatCount;
		this.readCount = readCount;
		this.pushBeginTime = pushBeginTime;
		this.pushEndTime = pushEndTime;
		this.isPushing = isPushing;
	}

	private QueryWishPushTracksRsp(Builder builder) {
		this(builder.userID, builder.wishID, builder.aidFilter, builder.pageSize, builder.dataSize,
				builder.wishTracksInfo, builder.chatCount, builder.readCount, builder.pushBeginTime,
				builder.pushEndTime, builder.isPushing);
		// setBuilder hands the builder to the Message base class; the public constructor never
		// makes this call.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof QueryWishPushTracksRsp))
			return false;
		QueryWishPushTracksRsp o = (QueryWishPushTracksRsp) other;
		// Compares field by field in declaration order, and && stops at the first mismatch;
		// nothing outside these eleven fields takes part.
		return equals(userID, o.userID) && equals(wishID, o.wishID) && equals(aidFilter, o.aidFilter)
				&& equals(pageSize, o.pageSize) && equals(dataSize, o.dataSize)
				&& equals(wishTracksInfo, o.wishTracksInfo) && equals(chatCount, o.chatCount)
				&& equals(readCount, o.readCount) && equals(pushBeginTime, o.pushBeginTime)
				&& equals(pushEndTime, o.pushEndTime) && equals(isPushing, o.isPushing);
	}

	@Override
	public int hashCode() {
		// hashCode is the inherited cache, where 0 means not yet computed; a message whose hash
		// really comes out as 0 is recomputed on every call, which stays correct because all
		// fields are final.
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (wishID != null ? wishID.hashCode() : 0);
			result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
			result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
			result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
			// A null list adds 1 rather than 0: with every field null the running total becomes 1
			// here and is multiplied by 37 five more times, giving 69343957.
			result = result * 37 + (wishTracksInfo != null ? wishTracksInfo.hashCode() : 1);
			result = result * 37 + (chatCount != null ? chatCount.hashCode() : 0);
			result = result * 37 + (readCount != null ? readCount.hashCode() : 0);
			result = result * 37 + (pushBeginTime != null ? pushBeginTime.hashCode() : 0);
			result = result * 37 + (pushEndTime != null ? pushEndTime.hashCode() : 0);
			result = result * 37 + (isPushing != null ? isPushing.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<QueryWishPushTracksRsp> {

		public ByteString userID;
		public Integer wishID;
		public ByteString aidFilter;
		public Integer pageSize;
		public Integer dataSize;
		public List<WishTracksInfo> wishTracksInfo;
		public Integer chatCount;
		public Integer readCount;
		public Long pushBeginTime;
		public Long pushEndTime;
		public Integer isPushing;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message so a caller can change a few fields and build
		 * a new message; a null message leaves every builder field null.
		 */
		public Builder(QueryWishPushTracksRsp message) {
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.wishID = message.wishID;
			this.aidFilter = message.aidFilter;
			this.pageSize = message.pageSize;
			this.dataSize = message.dataSize;
			// The list alone goes through copyOf; the scalar and ByteString fields are assigned as
			// they are.
			this.wishTracksInfo = copyOf(message.wishTracksInfo);
			this.chatCount = message.chatCount;
			this.readCount = message.readCount;
			this.pushBeginTime = message.pushBeginTime;
			this.pushEndTime = message.pushEndTime;
			this.isPushing = message.isPushing;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder wishID(Integer wishID) {
			this.wishID = wishID;
			return this;
		}

		public Builder aidFilter(ByteString aidFilter) {
			this.aidFilter = aidFilter;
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

		public Builder wishTracksInfo(List<WishTracksInfo> wishTracksInfo) {
			// checkForNulls inspects the list's elements before it is stored; every other setter
			// stores its argument without any check.
			this.wishTracksInfo = checkForNulls(wishTracksInfo);
			return this;
		}

		public Builder chatCount(Integer chatCount) {
			this.chatCount = chatCount;
			return this;
		}

		public Builder readCount(Integer readCount) {
			this.readCount = readCount;
			return this;
		}

		public Builder pushBeginTime(Long pushBeginTime) {
			this.pushBeginTime = pushBeginTime;
			return this;
		}

		public Builder pushEndTime(Long pushEndTime) {
			this.pushEndTime = pushEndTime;
			return this;
		}

		public Builder isPushing(Integer isPushing) {
			this.isPushing = isPushing;
			return this;
		}

		@Override
		public QueryWishPushTracksRsp build() {
			// Must run before construction: it checks the REQUIRED fields userID and wishID and
			// ends the build if either is missing.
			checkRequiredFields();
			return new QueryWishPushTracksRsp(this);
		}
	}

}
