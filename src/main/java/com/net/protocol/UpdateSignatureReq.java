/*
 * Wire protobuf request with two required byte-string fields, userID and signature. The Builder
 * gathers both, and build() rejects the message unless both are set. The private constructor then
 * copies them and keeps the builder's unknown fields. Equality compares both fields, and the hash
 * combines them once and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateSignatureReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	/**
	 * Marked REQUIRED, so a builder with only userID set fails in build().
	 */
	@ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString signature;

	public UpdateSignatureReq(ByteString userID, ByteString signature) {
		this.userID = userID;
		this.signature = signature;
	}

	private UpdateSignatureReq(Builder builder) {
		this(builder.userID, builder.signature);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdateSignatureReq))
			return false;
		UpdateSignatureReq o = (UpdateSignatureReq) obj;
		return equals(userID, o.userID) && equals(signature, o.signature);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			// A userID hash of 3 and a signature hash of 10 give 3*37+10 = 121, and a null field
			// contributes 0.
			result = result * 37 + (signature != null ? signature.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UpdateSignatureReq> {

		public ByteString userID;
		public ByteString signature;

		public Builder() {
		}

		public Builder(UpdateSignatureReq message) {
			super(message);
			// A null source message skips the copy and leaves both fields unset.
			if (message == null)
				return;
			this.userID = message.userID;
			this.signature = message.signature;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder signature(ByteString signature) {
			this.signature = signature;
			return this;
		}

		@Override
		public UpdateSignatureReq build() {
			checkRequiredFields();
			return new UpdateSignatureReq(this);
		}
	}

}
