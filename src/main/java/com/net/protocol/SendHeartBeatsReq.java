/*
 * Immutable Wire protobuf message sent as a heartbeat request, carrying a byte-string userID and a
 * uint32 type, both REQUIRED. build() runs checkRequiredFields so a builder missing either value
 * fails instead of producing a message, while the public constructor accepts the values without
 * that check. equals and hashCode cover both fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendHeartBeatsReq extends Message
{
	public static final ByteString	DEFAULT_USERID	= ByteString.EMPTY;

	/**
	 * 用户id
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			userID;

	/**
	 * type is REQUIRED as well, so even a 0 must be set explicitly on the Builder; leaving it null
	 * fails build(), since DEFAULT_TYPE is never filled in.
	 */
	public static final Integer		DEFAULT_TYPE	= 0;

	/**
	 * 类型
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer			type;

	public SendHeartBeatsReq(ByteString userID, Integer type)
	{
		this.userID = userID;
		this.type = type;
	}

	private SendHeartBeatsReq(Builder builder)
	{
		this(builder.userID, builder.type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof SendHeartBeatsReq))
		{
			return false;
		}
		SendHeartBeatsReq o = (SendHeartBeatsReq) other;
		return equals(userID, o.userID) && equals(type, o.type);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			result = userID != null ? userID.hashCode() : 0;
			// For example, userID null and type 2 give 0 * 37 + 2 = 2, because an Integer hashes
			// to its own value.
			result = result * 37 + (type != null ? type.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendHeartBeatsReq>
	{

		public ByteString	userID;
		public Integer		type;

		public Builder()
		{
		}

		public Builder(SendHeartBeatsReq message)
		{
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.type = message.type;
		}

		public Builder userID(ByteString userID)
		{
			this.userID = userID;
			return this;
		}

		public Builder type(Integer type)
		{
			this.type = type;
			return this;
		}

		@Override
		public SendHeartBeatsReq build()
		{
			checkRequiredFields();
			return new SendHeartBeatsReq(this);
		}
	}

}
