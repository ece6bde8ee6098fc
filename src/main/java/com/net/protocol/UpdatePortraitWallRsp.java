/*
 * Wire protobuf response that holds a single required userID byte string. The nested Builder takes
 * it through a chained setter or by copying an existing message. build() verifies that userID is
 * present before the private constructor stores it, and equals and the cached hashCode look only
 * at userID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdatePortraitWallRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	public UpdatePortraitWallRsp(ByteString userID) {
		this.userID = userID;
	}

	private UpdatePortraitWallRsp(Builder builder) {
		this(builder.userID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdatePortraitWallRsp))
			return false;
		return equals(userID, ((UpdatePortraitWallRsp) obj).userID);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Stores the userID hash in the inherited cache. A result of 0 leaves the cache looking
		// empty, so the hash is recomputed on the next call.
		return result != 0 ? result : (hashCode = userID != null ? userID.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<UpdatePortraitWallRsp> {

		public ByteString userID;

		public Builder() {
		}

		public Builder(UpdatePortraitWallRsp message) {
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
		public UpdatePortraitWallRsp build() {
			checkRequiredFields();
			return new UpdatePortraitWallRsp(this);
		}
	}

}
