/*
 * Wire protobuf request that pairs a userID with a wishUserID and a numeric wishMsgID, all three
 * required. Callers set the fields through chained Builder methods and call build(), which refuses
 * to build while any of them is null. The private constructor then copies the values and keeps the
 * builder's unknown fields. Equality compares the three fields in order, and the hash is computed
 * once from them and cached.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadChatUserReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
	/**
	 * The constructors do not apply these defaults. A message made by build() always has wishMsgID
	 * set, but the public constructor accepts null.
	 */
	public static final Integer DEFAULT_WISHMSGID = 0;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString wishUserID;

	/**
	 * UINT32 on the wire but held in a signed Integer, so an ID above 2^31-1 reads back negative.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer wishMsgID;

	public UploadChatUserReq(ByteString userID, ByteString wishUserID, Integer wishMsgID) {
		this.userID = userID;
		this.wishUserID = wishUserID;
		this.wishMsgID = wishMsgID;
	}

	private UploadChatUserReq(Builder builder) {
		this(builder.userID, builder.wishUserID, builder.wishMsgID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UploadChatUserReq))
			return false;
		UploadChatUserReq o = (UploadChatUserReq) obj;
		return equals(userID, o.userID) && equals(wishUserID, o.wishUserID) && equals(wishMsgID, o.wishMsgID);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
			// A userID hash of 2, a wishUserID hash of 0 and a wishMsgID hash of 7 give
			// (2*37+0)*37+7 = 2745.
			result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UploadChatUserReq> {

		public ByteString userID;
		public ByteString wishUserID;
		public Integer wishMsgID;

		public Builder() {
		}

		public Builder(UploadChatUserReq message) {
			super(message);
			if (message == null)
				return;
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
		public UploadChatUserReq build() {
			checkRequiredFields();
			return new UploadChatUserReq(this);
		}
	}

}
