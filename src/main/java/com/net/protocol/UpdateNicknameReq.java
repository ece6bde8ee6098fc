/*
 * Wire protobuf request that pairs a required userID with an optional nickname, both raw byte
 * strings. Callers fill the nested Builder and call build(), which rejects a missing userID and
 * then copies both fields into the immutable message through the private constructor. Equality
 * compares both fields, and the hash combines them once and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateNicknameReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	/**
	 * The constructors never apply these defaults, so an unset nickname stays null in the built
	 * message.
	 */
	public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString nickname;

	public UpdateNicknameReq(ByteString userID, ByteString nickname) {
		this.userID = userID;
		this.nickname = nickname;
	}

	private UpdateNicknameReq(Builder builder) {
		this(builder.userID, builder.nickname);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdateNicknameReq))
			return false;
		UpdateNicknameReq o = (UpdateNicknameReq) obj;
		return equals(userID, o.userID) && equals(nickname, o.nickname);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			// Combines the field hashes with a multiplier of 37. A userID hash of 5 and a nickname
			// hash of 2 give 5*37+2 = 187, and a null field adds 0.
			result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UpdateNicknameReq> {

		public ByteString userID;
		public ByteString nickname;

		public Builder() {
		}

		public Builder(UpdateNicknameReq message) {
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.nickname = message.nickname;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder nickname(ByteString nickname) {
			this.nickname = nickname;
			return this;
		}

		@Override
		public UpdateNicknameReq build() {
			checkRequiredFields();
			return new UpdateNicknameReq(this);
		}
	}

}
