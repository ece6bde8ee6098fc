/*
 * Protobuf response message, built on the Wire runtime, that carries one required user ID as raw
 * bytes; instances are immutable and are made either directly or through the nested Builder, whose
 * build step rejects a missing ID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendToOfficialMsgRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	public SendToOfficialMsgRsp(ByteString userID) {
		this.userID = userID;
	}

	private SendToOfficialMsgRsp(Builder builder) {
		this(builder.userID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this){
			return true;
		}else if(!(obj instanceof SendToOfficialMsgRsp))
		{
			return false;
		}else
		{
			SendToOfficialMsgRsp other = (SendToOfficialMsgRsp)obj;
			return equals(userID, other.userID);
		}
	}

	public int hashCode()
	{
		// The base class caches the hash in hashCode; zero means not yet computed, so a value
		// whose hash really is zero is recomputed on each call.
		int result = hashCode;
		if(result == 0)
		{
			result = userID == null ? 0 : userID.hashCode();
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendToOfficialMsgRsp>
	{
		public ByteString userID;

		public Builder(){

		}

		public Builder(SendToOfficialMsgRsp message)
		{
			super(message);
			if(message != null)
			{
				userID = message.userID;
			}
		}

		public Builder userID(ByteString value)
		{
			userID = value;
			return this;
		}

		public SendToOfficialMsgRsp build()
		{
			checkRequiredFields();
			return new SendToOfficialMsgRsp(this);
		}
	}

}
