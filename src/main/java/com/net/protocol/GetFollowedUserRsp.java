/*
 * Immutable response carrying one page of FollowUserInfo entries, plus required userID and
 * destUserID and optional aidFilter, pageSize and dataSize. The constructor stores an unmodifiable
 * copy of the list, so later edits to the list it was given do not reach the message. The
 * Builder's copy constructor takes a separate copy back out for editing, and its list setter
 * rejects null elements. equals and the cached hashCode cover all six fields in tag order.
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

public final class GetFollowedUserRsp extends Message {
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
	public static final Integer DEFAULT_PAGESIZE = 0;
	public static final Integer DEFAULT_DATASIZE = 0;
	/**
	 * This empty-list default for followUserInfo is, like the other constants, not applied by the
	 * constructor.
	 */
	public static final List<FollowUserInfo> DEFAULT_FOLLOWUSERINFO = Collections.emptyList();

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
	 * 过滤标识，和请求id相同
	 *
	 *
	 */
	@ProtoField(tag = 3, type = BYTES)
	public final ByteString aidFilter;

	/**
	 * 每页显示数目
	 *
	 *
	 */
	@ProtoField(tag = 4, type = UINT32)
	public final Integer pageSize;

	/**
	 * 一共多少数据
	 *
	 *
	 */
	@ProtoField(tag = 5, type = UINT32)
	public final Integer dataSize;

	/**
	 * 用户信息列表
	 *
	 *
	 */
	@ProtoField(tag = 6, label = REPEATED, messageType = FollowUserInfo.class)
	public final List<FollowUserInfo> followUserInfo;

	public GetFollowedUserRsp(ByteString userID, ByteString destUserID, ByteString aidFilter, Integer pageSize, Integer dataSize, List<FollowUserInfo> followUserInfo) {
		this.userID = userID;
		this.destUserID = destUserID;
		this.aidFilter = aidFilter;
		this.pageSize = pageSize;
		this.dataSize = dataSize;
		// Copying here makes the message's list unmodifiable and independent of the builder, which
		// may keep changing its own list after build().
		this.followUserInfo = immutableCopyOf(followUserInfo);
	}

	private GetFollowedUserRsp(Builder builder) {
		this(builder.userID, builder.destUserID, builder.aidFilter, builder.pageSize, builder.dataSize, builder.followUserInfo);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof GetFollowedUserRsp)) return false;
		GetFollowedUserRsp other = (GetFollowedUserRsp) o;
		return equals(userID, other.userID)
				&& equals(destUserID, other.destUserID)
				&& equals(aidFilter, other.aidFilter)
				&& equals(pageSize, other.pageSize)
				&& equals(dataSize, other.dataSize)
				&& equals(followUserInfo, other.followUserInfo);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
			result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
			result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
			result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
			// A null list contributes 1 rather than 0, and an empty list also hashes to 1 under
			// the List contract, so with every other field null both cases give a hash of 1.
			result = result * 37 + (followUserInfo != null ? followUserInfo.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<GetFollowedUserRsp> {
		public ByteString userID;
		public ByteString destUserID;
		public ByteString aidFilter;
		/**
		 * Unsigned 32-bit on the wire but held in Integer, so values above 2147483647 appear
		 * negative.
		 */
		public Integer pageSize;
		public Integer dataSize;
		public List<FollowUserInfo> followUserInfo;

		public Builder() {
		}

		public Builder(GetFollowedUserRsp message) {
			super(message);
			if (message == null) return;
			this.userID = message.userID;
			this.destUserID = message.destUserID;
			this.aidFilter = message.aidFilter;
			this.pageSize = message.pageSize;
			this.dataSize = message.dataSize;
			// copyOf gives the builder its own list, so adding to it before a rebuild leaves the
			// source message unchanged.
			this.followUserInfo = copyOf(message.followUserInfo);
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
		 * 过滤标识，和请求id相同
		 *
		 *
		 */
		public Builder aidFilter(ByteString aidFilter) {
			this.aidFilter = aidFilter;
			return this;
		}

		/**
		 * 每页显示数目
		 *
		 *
		 */
		public Builder pageSize(Integer pageSize) {
			this.pageSize = pageSize;
			return this;
		}

		/**
		 * 一共多少数据
		 *
		 *
		 */
		public Builder dataSize(Integer dataSize) {
			this.dataSize = dataSize;
			return this;
		}

		/**
		 * 用户信息列表
		 *
		 *
		 */
		public Builder followUserInfo(List<FollowUserInfo> followUserInfo) {
			// checkForNulls throws if the list holds a null element and otherwise keeps this list
			// as given, so later changes to it show up in the next build().
			this.followUserInfo = checkForNulls(followUserInfo);
			return this;
		}

		@Override
		public GetFollowedUserRsp build() {
			// Throws if userID or destUserID is still null; the list and the other three fields
			// are optional.
			checkRequiredFields();
			return new GetFollowedUserRsp(this);
		}
	}
}
