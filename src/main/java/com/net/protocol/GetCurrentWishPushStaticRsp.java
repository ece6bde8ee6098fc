/*
 * Immutable response with push statistics for one user: required userID and hasPushingWish, five
 * optional unsigned numbers and a nested WishBasicInfo message. The private constructor takes
 * every value from a Builder and then hands the builder to the base class, and only
 * Builder.build() checks the required fields. equals and hashCode walk the eight fields in tag
 * order, and the hash is cached after its first computation. The Builder's copy constructor lets a
 * caller start from an existing message, change some fields and build a new one.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 世界心愿单相关信息
 *
 *
 */
public final class GetCurrentWishPushStaticRsp extends Message {
	/**
	 * None of these defaults is applied by the constructors; unset fields stay null, so a reader
	 * substitutes the matching constant.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final Integer DEFAULT_HASPUSHINGWISH = 0;
	public static final Integer DEFAULT_WISHID = 0;
	public static final Integer DEFAULT_READUSERCOUNT = 0;
	public static final Integer DEFAULT_CHATUSERCOUNT = 0;
	public static final Long DEFAULT_PUSHBEGINTIME = 0L;
	public static final Long DEFAULT_PUSHENDTIME = 0L;

	/**
	 * 事件内容所属者
	 *
	 *
	 */
	@ProtoField(tag = 1, type = BYTES, label = REQUIRED)
	public final ByteString userID;

	/**
	 * 是否有推送心愿单对象
	 *
	 *
	 */
	@ProtoField(tag = 2, type = UINT32, label = REQUIRED)
	public final Integer hasPushingWish;

	/**
	 * 心愿单编号
	 *
	 *
	 */
	@ProtoField(tag = 3, type = UINT32)
	public final Integer wishID;

	/**
	 * 心愿推送总共辐射人数:推送心愿单辐射人数
	 *
	 *
	 */
	@ProtoField(tag = 4, type = UINT32)
	public final Integer readUserCount;

	/**
	 * 表示满足要求参与对话的群众总共人数
	 *
	 *
	 */
	@ProtoField(tag = 5, type = UINT32)
	public final Integer chatUserCount;

	/**
	 * 推送开启时间
	 *
	 *
	 */
	@ProtoField(tag = 6, type = UINT64)
	public final Long pushBeginTime;

	/**
	 * 推送关闭时间
	 *
	 *
	 */
	@ProtoField(tag = 7, type = UINT64)
	public final Long pushEndTime;

	/**
	 * 推送世界心愿单信息
	 *
	 *
	 */
	@ProtoField(tag = 8)
	public final WishBasicInfo wishBasicInfo;

	/**
	 * Assigns the arguments as given, with no null or range check, so calling this directly can
	 * produce a message lacking userID or hasPushingWish.
	 */
	public GetCurrentWishPushStaticRsp(ByteString userID, Integer hasPushingWish, Integer wishID, Integer readUserCount, Integer chatUserCount, Long pushBeginTime, Long pushEndTime, WishBasicInfo wishBasicInfo) {
		this.userID = userID;
		this.hasPushingWish = hasPushingWish;
		this.wishID = wishID;
		this.readUserCount = readUserCount;
		this.chatUserCount = chatUserCount;
		this.pushBeginTime = pushBeginTime;
		this.pushEndTime = pushEndTime;
		this.wishBasicInfo = wishBasicInfo;
	}

	private GetCurrentWishPushStaticRsp(Builder builder) {
		this(builder.userID, builder.hasPushingWish, builder.wishID, builder.readUserCount, builder.chatUserCount, builder.pushBeginTime, builder.pushEndTime, builder.wishBasicInfo);
		// Runs after every declared field is set; setBuilder copies the builder's unknown fields
		// into the message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof GetCurrentWishPushStaticRsp)) return false;
		GetCurrentWishPushStaticRsp other = (GetCurrentWishPushStaticRsp) o;
		// Message.equals is null-safe, so two fields that are both null match; the chain stops at
		// the first differing field, and wishBasicInfo is compared through its own equals.
		return equals(userID, other.userID)
				&& equals(hasPushingWish, other.hasPushingWish)
				&& equals(wishID, other.wishID)
				&& equals(readUserCount, other.readUserCount)
				&& equals(chatUserCount, other.chatUserCount)
				&& equals(pushBeginTime, other.pushBeginTime)
				&& equals(pushEndTime, other.pushEndTime)
				&& equals(wishBasicInfo, other.wishBasicInfo);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			// Each step multiplies by 37 and adds the next field's hash, overflowing silently:
			// with only hasPushingWish = 1 set, the steps give 1, 37, 1369, 50653, 1874161,
			// 69343957 and finally 2565726409, which wraps to -1729240887.
			result = result * 37 + (hasPushingWish != null ? hasPushingWish.hashCode() : 0);
			result = result * 37 + (wishID != null ? wishID.hashCode() : 0);
			result = result * 37 + (readUserCount != null ? readUserCount.hashCode() : 0);
			result = result * 37 + (chatUserCount != null ? chatUserCount.hashCode() : 0);
			result = result * 37 + (pushBeginTime != null ? pushBeginTime.hashCode() : 0);
			result = result * 37 + (pushEndTime != null ? pushEndTime.hashCode() : 0);
			result = result * 37 + (wishBasicInfo != null ? wishBasicInfo.hashCode() : 0);
			// Stored only here; a result that happens to be 0 is never cached and is recomputed on
			// each call.
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetCurrentWishPushStaticRsp> {
		public ByteString userID;
		public Integer hasPushingWish;
		public Integer wishID;
		/**
		 * UINT32 values are held in a Java int, so a count above 2147483647 reads back as
		 * negative.
		 */
		public Integer readUserCount;
		public Integer chatUserCount;
		/**
		 * UINT64 values are held in a signed Long, so anything above 9223372036854775807 reads
		 * back as negative.
		 */
		public Long pushBeginTime;
		public Long pushEndTime;
		public WishBasicInfo wishBasicInfo;

		public Builder() {
		}

		/**
		 * A null source returns an empty builder; otherwise each field is copied by reference,
		 * including the nested wishBasicInfo message.
		 */
		public Builder(GetCurrentWishPushStaticRsp message) {
			super(message);
			if (message == null) return;
			this.userID = message.userID;
			this.hasPushingWish = message.hasPushingWish;
			this.wishID = message.wishID;
			this.readUserCount = message.readUserCount;
			this.chatUserCount = message.chatUserCount;
			this.pushBeginTime = message.pushBeginTime;
			this.pushEndTime = message.pushEndTime;
			this.wishBasicInfo = message.wishBasicInfo;
		}

		/**
		 * 事件内容所属者
		 *
		 *
		 */
		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		/**
		 * 是否有推送心愿单对象
		 *
		 *
		 */
		public Builder hasPushingWish(Integer hasPushingWish) {
			this.hasPushingWish = hasPushingWish;
			return this;
		}

		/**
		 * 心愿单编号
		 *
		 *
		 */
		public Builder wishID(Integer wishID) {
			this.wishID = wishID;
			return this;
		}

		/**
		 * 心愿推送总共辐射人数:推送心愿单辐射人数
		 *
		 *
		 */
		public Builder readUserCount(Integer readUserCount) {
			this.readUserCount = readUserCount;
			return this;
		}

		/**
		 * 表示满足要求参与对话的群众总共人数
		 *
		 *
		 */
		public Builder chatUserCount(Integer chatUserCount) {
			this.chatUserCount = chatUserCount;
			return this;
		}

		/**
		 * 推送开启时间
		 *
		 *
		 */
		public Builder pushBeginTime(Long pushBeginTime) {
			this.pushBeginTime = pushBeginTime;
			return this;
		}

		/**
		 * 推送关闭时间
		 *
		 *
		 */
		public Builder pushEndTime(Long pushEndTime) {
			this.pushEndTime = pushEndTime;
			return this;
		}

		/**
		 * 推送世界心愿单信息
		 *
		 *
		 */
		public Builder wishBasicInfo(WishBasicInfo wishBasicInfo) {
			this.wishBasicInfo = wishBasicInfo;
			return this;
		}

		@Override
		public GetCurrentWishPushStaticRsp build() {
			// Throws if userID or hasPushingWish is still null; the other six fields may stay
			// unset.
			checkRequiredFields();
			return new GetCurrentWishPushStaticRsp(this);
		}
	}
}
