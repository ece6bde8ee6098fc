/*
 * Wire protobuf response that holds a single userID byte string. It is tagged 1 without a REQUIRED
 * label, so it may be absent. The nested Builder gathers the value and build() hands it to the
 * private constructor, and equality and the cached hash depend only on userID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateNicknameRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES)
	public final ByteString userID;

	public UpdateNicknameRsp(ByteString userID) {
		this.userID = userID;
	}

	private UpdateNicknameRsp(Builder builder) {
		this(builder.userID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdateNicknameRsp))
			return false;
		return equals(userID, ((UpdateNicknameRsp) obj).userID);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<UpdateNicknameRsp> {

		public ByteString userID;

		public Builder() {
		}

		public Builder(UpdateNicknameRsp message) {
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
		public UpdateNicknameRsp build() {
			// No required-field check is made because userID is optional here. A builder with
			// nothing set yields a message whose userID is null.
			return new UpdateNicknameRsp(this);
		}
	}

}
