/*
 * Wire protobuf response whose only field is the required userID byte string. Its Builder holds
 * the value, and build() checks that userID is set before calling the private constructor. equals
 * and hashCode depend on userID alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdatePhonenumRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	public UpdatePhonenumRsp(ByteString userID) {
		this.userID = userID;
	}

	private UpdatePhonenumRsp(Builder builder) {
		this(builder.userID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdatePhonenumRsp))
			return false;
		return equals(userID, ((UpdatePhonenumRsp) obj).userID);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<UpdatePhonenumRsp> {

		public ByteString userID;

		public Builder() {
		}

		public Builder(UpdatePhonenumRsp message) {
			// The base builder copies the source message's unknown fields. A null source leaves an
			// empty builder, so build() would then fail the required-field check.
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
		public UpdatePhonenumRsp build() {
			checkRequiredFields();
			return new UpdatePhonenumRsp(this);
		}
	}

}
