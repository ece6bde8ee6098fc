/*
 * Immutable request message with four REQUIRED fields: userID and destUserID as raw bytes, an
 * unsigned operateType and an aidFilter byte string, laid out tag for tag like GetFollowedUserReq.
 * Values arrive either through the public constructor, which checks nothing, or through the nested
 * Builder, whose build() fails until all four are non-null. equals compares the fields in tag
 * order, and the hash is folded with multiplier 37 and cached.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetFollowingUserReq extends Message {
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
	/**
	 * Not applied by any constructor, so an unset operateType is null, not 0.
	 */
	public static final Integer DEFAULT_OPERATETYPE = 0;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

	/**
	 * 用户编号，表示查询哪一个用户的关注列表
	 *
	 *
	 */
	@ProtoField(tag = 1, type = BYTES, label = REQUIRED)
	public final ByteString userID;

	/**
	 * 请求用户编号，只有和userID相同时显示userd相关用户图谱信息
	 *
	 *
	 */
	@ProtoField(tag = 2, type = BYTES, label = REQUIRED)
	public final ByteString destUserID;

	/**
	 * 请求操作类型
	 *
	 *
	 */
	@ProtoField(tag = 3, type = UINT32, label = REQUIRED)
	public final Integer operateType;

	/**
	 * 过滤标识
	 *
	 *
	 */
	@ProtoField(tag = 4, type = BYTES, label = REQUIRED)
	public final ByteString aidFilter;

	/**
	 * Stores the references as given; a message built this way may lack required fields and still
	 * compares and hashes normally, with nulls counting as 0.
	 */
	public GetFollowingUserReq(ByteString userID, ByteString destUserID, Integer operateType, ByteString aidFilter) {
		this.userID = userID;
		this.destUserID = destUserID;
		this.operateType = operateType;
		this.aidFilter = aidFilter;
	}

	private GetFollowingUserReq(Builder builder) {
		this(builder.userID, builder.destUserID, builder.operateType, builder.aidFilter);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		// The identity check short-circuits; after that each field is compared null-safely, so two
		// instances with all fields unset are equal.
		if (o == this) return true;
		if (!(o instanceof GetFollowingUserReq)) return false;
		GetFollowingUserReq other = (GetFollowingUserReq) o;
		return equals(userID, other.userID)
				&& equals(destUserID, other.destUserID)
				&& equals(operateType, other.operateType)
				&& equals(aidFilter, other.aidFilter);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
			result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
			result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
			// Only nonzero results are cached; for example, with userID and destUserID null,
			// operateType 1 and aidFilter null, the steps give 0, 0, 1 and then 37.
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetFollowingUserReq> {
		public ByteString userID;
		public ByteString destUserID;
		public Integer operateType;
		public ByteString aidFilter;

		public Builder() {
		}

		public Builder(GetFollowingUserReq message) {
			super(message);
			// A null source leaves every field null.
			if (message == null) return;
			this.userID = message.userID;
			this.destUserID = message.destUserID;
			this.operateType = message.operateType;
			this.aidFilter = message.aidFilter;
		}

		/**
		 * 用户编号，表示查询哪一个用户的关注列表
		 *
		 *
		 */
		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		/**
		 * 请求用户编号，只有和userID相同时显示userd相关用户图谱信息
		 *
		 *
		 */
		public Builder destUserID(ByteString destUserID) {
			this.destUserID = destUserID;
			return this;
		}

		/**
		 * 请求操作类型
		 *
		 *
		 */
		public Builder operateType(Integer operateType) {
			this.operateType = operateType;
			return this;
		}

		/**
		 * 过滤标识
		 *
		 *
		 */
		public Builder aidFilter(ByteString aidFilter) {
			this.aidFilter = aidFilter;
			return this;
		}

		@Override
		public GetFollowingUserReq build() {
			// Throws unless all four fields are set.
			checkRequiredFields();
			return new GetFollowingUserReq(this);
		}
	}
}
