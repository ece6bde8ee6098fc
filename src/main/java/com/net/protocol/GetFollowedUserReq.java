/*
 * Immutable request message with four REQUIRED fields: userID and destUserID as raw bytes, an
 * unsigned operateType and an aidFilter byte string. The nested Builder gathers them and build()
 * fails until all four are non-null, while the public constructor accepts whatever it is given.
 * equals compares the fields in tag order and hashCode folds them with multiplier 37, caching the
 * result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetFollowedUserReq extends Message {
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
	/**
	 * These are declared defaults only; the constructors never fill them in, so unset fields are
	 * null.
	 */
	public static final Integer DEFAULT_OPERATETYPE = 0;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

	/**
	 * 用户编号，表示查询哪一个用户的创为列表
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
	 * 操作类型：请求或刷新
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
	 * No required-field check here: new GetFollowedUserReq(null, null, null, null) succeeds, so
	 * only Builder.build() guarantees a complete message.
	 */
	public GetFollowedUserReq(ByteString userID, ByteString destUserID, Integer operateType, ByteString aidFilter) {
		this.userID = userID;
		this.destUserID = destUserID;
		this.operateType = operateType;
		this.aidFilter = aidFilter;
	}

	private GetFollowedUserReq(Builder builder) {
		this(builder.userID, builder.destUserID, builder.operateType, builder.aidFilter);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof GetFollowedUserReq)) return false;
		GetFollowedUserReq other = (GetFollowedUserReq) o;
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
			// Example: with only operateType = 2 set, the steps give 0, 0, 2 and then 2 * 37 + 0 =
			// 74; a result of 0 is never cached.
			result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetFollowedUserReq> {
		public ByteString userID;
		public ByteString destUserID;
		public Integer operateType;
		public ByteString aidFilter;

		public Builder() {
		}

		public Builder(GetFollowedUserReq message) {
			super(message);
			// A null source yields an empty builder that build() will reject until every field is
			// set.
			if (message == null) return;
			this.userID = message.userID;
			this.destUserID = message.destUserID;
			this.operateType = message.operateType;
			this.aidFilter = message.aidFilter;
		}

		/**
		 * 用户编号，表示查询哪一个用户的创为列表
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
		 * 操作类型：请求或刷新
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
		public GetFollowedUserReq build() {
			// Throws unless userID, destUserID, operateType and aidFilter have all been set.
			checkRequiredFields();
			return new GetFollowedUserReq(this);
		}
	}
}
