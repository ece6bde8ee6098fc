/*
 * Immutable Wire protobuf message for a chat-message request: two REQUIRED byte-string user IDs
 * plus an optional uint32 message type, content bytes and extension bytes. Callers fill the nested
 * Builder through chained setters and call build(), which checks the required IDs before the
 * private constructor copies the builder's fields and then its unknown fields via setBuilder.
 * equals compares all five fields in declaration order, and hashCode folds the same five into one
 * int with multiplier 37 and caches it in the hashCode field inherited from Message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendHXChatMsgToSvrReq extends Message
{
	/**
	 * No constructor substitutes the DEFAULT_ constants, so a field the caller leaves unset stays
	 * null in the message rather than taking this value.
	 */
	public static final ByteString	DEFAULT_SOURCEUSERID	= ByteString.EMPTY;

	/**
	 * 用户id
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			sourceUserID;

	public static final ByteString	DEFAULT_DESTUSERID		= ByteString.EMPTY;

	/**
	 * Tags 1 and 2 are the only REQUIRED fields, so build() refuses to finish while sourceUserID
	 * or destUserID is null; the tag numbers identify fields in the encoded bytes and cannot
	 * change without breaking peers that decode them.
	 */
	@ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			destUserID;

	/**
	 * huanxinMsgType is an unsigned 32-bit value held in a signed Integer, so a wire value of 2^31
	 * or more reads as negative in Java.
	 */
	public static final Integer		DEFAULT_HUANXINMSGTYPE	= 0;

	/**
	 * 环信消息类型
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer			huanxinMsgType;

	public static final ByteString	DEFAULT_MSGCONTENTGSON	= ByteString.EMPTY;

	/**
	 * 消息内容
	 */
	@ProtoField(tag = 4, type = Datatype.BYTES)
	public final ByteString			msgContentGson;

	public static final ByteString	DEFAULT_HXEXTENDDATA	= ByteString.EMPTY;

	/**
	 * 扩展字段
	 */
	@ProtoField(tag = 5, type = Datatype.BYTES)
	public final ByteString			hxExtendData;

	/**
	 * Building through this public constructor skips checkRequiredFields, so both IDs can be null
	 * here.
	 */
	public SendHXChatMsgToSvrReq(ByteString sourceUserID, ByteString destUserID, Integer huanxinMsgType,
			ByteString msgContentGson, ByteString hxExtendData)
	{
		this.sourceUserID = sourceUserID;
		this.destUserID = destUserID;
		this.huanxinMsgType = huanxinMsgType;
		this.msgContentGson = msgContentGson;
		this.hxExtendData = hxExtendData;
	}

	private SendHXChatMsgToSvrReq(Builder builder)
	{
		this(builder.sourceUserID, builder.destUserID, builder.huanxinMsgType, builder.msgContentGson,
				builder.hxExtendData);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof SendHXChatMsgToSvrReq))
		{
			return false;
		}
		SendHXChatMsgToSvrReq o = (SendHXChatMsgToSvrReq) other;
		return equals(sourceUserID, o.sourceUserID) && equals(destUserID, o.destUserID)
				&& equals(huanxinMsgType, o.huanxinMsgType) && equals(msgContentGson, o.msgContentGson)
				&& equals(hxExtendData, o.hxExtendData);
	}

	@Override
	public int hashCode()
	{
		// A stored 0 means not computed yet, so a message whose hash works out to 0, for example
		// one with all five fields null, recomputes on every call; the int products wrap silently
		// on overflow.
		int result = hashCode;
		if (result == 0)
		{
			result = sourceUserID != null ? sourceUserID.hashCode() : 0;
			result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
			result = result * 37 + (huanxinMsgType != null ? huanxinMsgType.hashCode() : 0);
			result = result * 37 + (msgContentGson != null ? msgContentGson.hashCode() : 0);
			result = result * 37 + (hxExtendData != null ? hxExtendData.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendHXChatMsgToSvrReq>
	{

		public ByteString	sourceUserID;
		public ByteString	destUserID;
		public Integer		huanxinMsgType;
		public ByteString	msgContentGson;
		public ByteString	hxExtendData;

		public Builder()
		{
		}

		public Builder(SendHXChatMsgToSvrReq message)
		{
			// super(message) carries over the message's unknown fields; a null message leaves
			// every builder field null.
			super(message);
			if (message == null)
				return;
			this.sourceUserID = message.sourceUserID;
			this.destUserID = message.destUserID;
			this.huanxinMsgType = message.huanxinMsgType;
			this.msgContentGson = message.msgContentGson;
			this.hxExtendData = message.hxExtendData;
		}

		public Builder sourceUserID(ByteString sourceUserID)
		{
			this.sourceUserID = sourceUserID;
			return this;
		}

		public Builder destUserID(ByteString destUserID)
		{
			this.destUserID = destUserID;
			return this;
		}

		public Builder huanxinMsgType(Integer huanxinMsgType)
		{
			this.huanxinMsgType = huanxinMsgType;
			return this;
		}

		public Builder msgContentGson(ByteString msgContentGson)
		{
			this.msgContentGson = msgContentGson;
			return this;
		}

		public Builder hxExtendData(ByteString hxExtendData)
		{
			this.hxExtendData = hxExtendData;
			return this;
		}

		@Override
		public SendHXChatMsgToSvrReq build()
		{
			checkRequiredFields();
			return new SendHXChatMsgToSvrReq(this);
		}
	}

}
