/*
 * Wire protobuf message that carries one required byte-string userID. The nested Builder collects
 * the value, and build() checks that the tag-1 field is set before the private constructor stores
 * it. Equality and the hash depend only on userID, and the hash is cached in the inherited
 * hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateHometownRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	public UpdateHometownRsp(ByteString userID) {
		this.userID = userID;
	}

	private UpdateHometownRsp(Builder builder) {
		this(builder.userID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdateHometownRsp))
			return false;
		return equals(userID, ((UpdateHometownRsp) obj).userID);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// A cached value of 0 means the hash has not been computed yet. So when userID is null, or
		// its hash is 0, the hash is recomputed on every call.
		return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<UpdateHometownRsp> {

		public ByteString userID;

		public Builder() {
		}

		public Builder(UpdateHometownRsp message) {
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		@Override
		public UpdateHometownRsp build() {
			checkRequiredFields();
			return new UpdateHometownRsp(this);
		}
	}

}
