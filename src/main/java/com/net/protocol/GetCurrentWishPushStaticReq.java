/*
 * Immutable request message holding one required userID as raw bytes. The nested Builder collects
 * the value and build() rejects it while userID is null; equality and the cached hash depend on
 * userID only.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetCurrentWishPushStaticReq extends Message {
	/**
	 * The constructor never substitutes this value, so an unset userID reads as null rather than
	 * as this empty value.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

	/**
	 * 用户编号，用于请求该用户的推送心愿统计信息
	 *
	 *
	 */
	@ProtoField(tag = 1, type = BYTES, label = REQUIRED)
	public final ByteString userID;

	public GetCurrentWishPushStaticReq(ByteString userID) {
		this.userID = userID;
	}

	private GetCurrentWishPushStaticReq(Builder builder) {
		this(builder.userID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof GetCurrentWishPushStaticReq)) return false;
		GetCurrentWishPushStaticReq other = (GetCurrentWishPushStaticReq) o;
		return equals(userID, other.userID);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Zero marks the cache as empty, so a null userID is rehashed on every call.
		return result != 0 ? result : (hashCode = (userID != null ? userID.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<GetCurrentWishPushStaticReq> {
		public ByteString userID;

		public Builder() {
		}

		public Builder(GetCurrentWishPushStaticReq message) {
			super(message);
			// A null source gives an empty builder, which build() will then reject.
			if (message == null) return;
			this.userID = message.userID;
		}

		/**
		 * 用户编号，用于请求该用户的推送心愿统计信息
		 *
		 *
		 */
		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		@Override
		public GetCurrentWishPushStaticReq build() {
			checkRequiredFields();
			return new GetCurrentWishPushStaticReq(this);
		}
	}
}
