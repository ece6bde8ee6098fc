/*
 * Immutable Wire protobuf reply to the chat-message request, holding only an optional byte-string
 * sourceUserID. The Builder sets that one field and build() hands it to the private constructor,
 * which also copies the builder's unknown fields; equals and hashCode depend on sourceUserID
 * alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendHXChatMsgToSvrRsp extends Message
{
	public static final ByteString	DEFAULT_SOURCEUSERID	= ByteString.EMPTY;

	/**
	 * 用户id
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES)
	public final ByteString			sourceUserID;

	public SendHXChatMsgToSvrRsp(ByteString sourceUserID)
	{
		this.sourceUserID = sourceUserID;
	}

	private SendHXChatMsgToSvrRsp(Builder builder)
	{
		this(builder.sourceUserID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof SendHXChatMsgToSvrRsp))
		{
			return false;
		}
		SendHXChatMsgToSvrRsp o = (SendHXChatMsgToSvrRsp) other;
		return equals(sourceUserID, o.sourceUserID);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			// The cached hash is the ByteString's own hash, or 0 when sourceUserID is null, in
			// which case it is recomputed on each call.
			result = sourceUserID != null ? sourceUserID.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendHXChatMsgToSvrRsp>
	{

		public ByteString	sourceUserID;

		public Builder()
		{
		}

		public Builder(SendHXChatMsgToSvrRsp message)
		{
			super(message);
			if (message == null)
				return;
			this.sourceUserID = message.sourceUserID;
		}

		public Builder sourceUserID(ByteString sourceUserID)
		{
			this.sourceUserID = sourceUserID;
			return this;
		}

		@Override
		public SendHXChatMsgToSvrRsp build()
		{
			return new SendHXChatMsgToSvrRsp(this);
		}
	}

}
