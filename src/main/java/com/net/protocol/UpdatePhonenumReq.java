/*
 * Wire protobuf request that carries a userID byte string, a phone number and a check code, all
 * three marked required. The nested Builder collects them, and build() refuses to build while any
 * of them is null. The private constructor then copies the values, and setBuilder keeps the
 * builder's unknown fields. Equality compares all three fields, and the hash folds them together
 * once and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdatePhonenumReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final Long DEFAULT_PHONENUM = 0L;
	public static final Integer DEFAULT_CHECKCODE = 0;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	/**
	 * Encoded as an unsigned 64-bit value on the wire but held in a signed Long, so a value above
	 * 2^63-1 reads back negative.
	 */
	@ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
	public final Long phoneNum;

	/**
	 * Also unsigned on the wire (32-bit) but held in a signed Integer, so a value above 2^31-1
	 * appears negative.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer checkCode;

	public UpdatePhonenumReq(ByteString userID, Long phoneNum, Integer checkCode) {
		this.userID = userID;
		this.phoneNum = phoneNum;
		this.checkCode = checkCode;
	}

	private UpdatePhonenumReq(Builder builder) {
		this(builder.userID, builder.phoneNum, builder.checkCode);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof UpdatePhonenumReq))
			return false;
		UpdatePhonenumReq o = (UpdatePhonenumReq) obj;
		return equals(userID, o.userID) && equals(phoneNum, o.phoneNum) && equals(checkCode, o.checkCode);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (phoneNum != null ? phoneNum.hashCode() : 0);
			// With hashes 1, 2 and 3 for the three fields, the result is (1*37+2)*37+3 = 1446.
			result = result * 37 + (checkCode != null ? checkCode.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UpdatePhonenumReq> {

		public ByteString userID;
		public Long phoneNum;
		public Integer checkCode;

		public Builder() {
		}

		public Builder(UpdatePhonenumReq message) {
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.phoneNum = message.phoneNum;
			this.checkCode = message.checkCode;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder phoneNum(Long phoneNum) {
			this.phoneNum = phoneNum;
			return this;
		}

		public Builder checkCode(Integer checkCode) {
			this.checkCode = checkCode;
			return this;
		}

		@Override
		public UpdatePhonenumReq build() {
			checkRequiredFields();
			return new UpdatePhonenumReq(this);
		}
	}

}
