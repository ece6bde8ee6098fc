/*
 * Wire protobuf request with a required userID and two optional byte-string fields, portraitUrl
 * and portraitWall. A caller sets them through the chained Builder setters and calls build(),
 * which rejects a missing userID; either optional field may stay null. The private constructor
 * copies the builder's values, then setBuilder keeps any unknown fields the builder carried.
 * Equality compares all three fields, and their hash is computed once and cached.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdatePortraitWallReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
	/**
	 * The constructors do not use these defaults, so unset optional fields stay null rather than
	 * empty.
	 */
	public static final ByteString DEFAULT_PORTRAITWALL = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString portraitUrl;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString portraitWall;

	public UpdatePortraitWallReq(ByteString userID, ByteString portraitUrl, ByteString portraitWall) {
		this.userID = userID;
		this.portraitUrl = portraitUrl;
		this.portraitWall = portraitWall;
	}

	private UpdatePortraitWallReq(Builder builder) {
		this(builder.userID, builder.portraitUrl, builder.portraitWall);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdatePortraitWallReq))
			return false;
		UpdatePortraitWallReq o = (UpdatePortraitWallReq) obj;
		// Fields are compared with the inherited helper that treats two nulls as equal. So two
		// messages that both lack portraitWall can still be equal.
		return equals(userID, o.userID) && equals(portraitUrl, o.portraitUrl) && equals(portraitWall, o.portraitWall);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
			// Each step multiplies by 37 and adds the next hash. A null userID (0), portraitUrl
			// hash 4 and portraitWall hash 1 give (0*37+4)*37+1 = 149.
			result = result * 37 + (portraitWall != null ? portraitWall.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UpdatePortraitWallReq> {

		public ByteString userID;
		public ByteString portraitUrl;
		public ByteString portraitWall;

		public Builder() {
		}

		public Builder(UpdatePortraitWallReq message) {
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.portraitUrl = message.portraitUrl;
			this.portraitWall = message.portraitWall;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder portraitUrl(ByteString portraitUrl) {
			this.portraitUrl = portraitUrl;
			return this;
		}

		public Builder portraitWall(ByteString portraitWall) {
			this.portraitWall = portraitWall;
			return this;
		}

		@Override
		public UpdatePortraitWallReq build() {
			checkRequiredFields();
			return new UpdatePortraitWallReq(this);
		}
	}

}
