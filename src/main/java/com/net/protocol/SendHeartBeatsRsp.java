/*
 * Immutable Wire protobuf reply to the heartbeat request: a REQUIRED byte-string userID and an
 * optional uint64 currServerTime. The Builder collects both, build() rejects a missing userID
 * through checkRequiredFields, and the private constructor copies the fields and the builder's
 * unknown fields. equals and hashCode use both fields, with the hash cached after the first
 * non-zero result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendHeartBeatsRsp extends Message
{
	public static final ByteString	DEFAULT_USERID			= ByteString.EMPTY;

	/**
	 * 用户id
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			userID;

	/**
	 * currServerTime is optional and stays null when it is not set; as an unsigned 64-bit value in
	 * a signed Long, wire values of 2^63 or more read as negative.
	 */
	public static final Long		DEFAULT_CURRSERVERTIME	= 0L;

	/**
	 * 当前服务器时间
	 */
	@ProtoField(tag = 2, type = Datatype.UINT64)
	public final Long				currServerTime;

	public SendHeartBeatsRsp(ByteString userID, Long currServerTime)
	{
		this.userID = userID;
		this.currServerTime = currServerTime;
	}

	private SendHeartBeatsRsp(Builder builder)
	{
		this(builder.userID, builder.currServerTime);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof SendHeartBeatsRsp))
		{
			return false;
		}
		SendHeartBeatsRsp o = (SendHeartBeatsRsp) other;
		return equals(userID, o.userID) && equals(currServerTime, o.currServerTime);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			result = userID != null ? userID.hashCode() : 0;
			// With userID null and currServerTime 5, the Long hash is 5 ^ (5 >>> 32) = 5, so the
			// result is 0 * 37 + 5 = 5.
			result = result * 37 + (currServerTime != null ? currServerTime.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendHeartBeatsRsp>
	{

		public ByteString	userID;
		public Long			currServerTime;

		public Builder()
		{
		}

		public Builder(SendHeartBeatsRsp message)
		{
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.currServerTime = message.currServerTime;
		}

		public Builder userID(ByteString userID)
		{
			this.userID = userID;
			return this;
		}

		public Builder currServerTime(Long currServerTime)
		{
			this.currServerTime = currServerTime;
			return this;
		}

		@Override
		public SendHeartBeatsRsp build()
		{
			checkRequiredFields();
			return new SendHeartBeatsRsp(this);
		}
	}

}
