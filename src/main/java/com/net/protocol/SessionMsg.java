/*
 * Protobuf record of one session message for the Wire runtime: a sequence number, a type code,
 * text content, a picture URL as bytes and a send time. All five fields are optional, so build
 * performs no required-field check and any of them may be null in the result. Equality compares
 * every field null-safely, and the hash folds all five in declaration order and is cached after
 * the first nonzero result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SessionMsg extends Message {

	public static final Integer DEFAULT_MSGSEQ = Integer.valueOf(0);
	public static final Integer DEFAULT_MSGTYPE = Integer.valueOf(0);
	public static final ByteString DEFAULT_TEXTMSGCONTENT = ByteString.EMPTY;
	public static final ByteString DEFAULT_PICMSGURL = ByteString.EMPTY;
	public static final Long DEFAULT_SENDTIME = Long.valueOf(0L);

	/**
	 * UINT32 maps onto a signed Integer, so wire values above 2147483647 read back as negative
	 * numbers.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer msgSeq;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer msgType;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString textMsgContent;

	@ProtoField(tag = 4, type = Message.Datatype.BYTES)
	public final ByteString picMsgUrl;

	/**
	 * UINT64 is held in a signed Long, so values above Long.MAX_VALUE appear negative.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.UINT64)
	public final Long sendTime;

	public SessionMsg(Integer msgSeq, Integer msgType, ByteString textMsgContent, ByteString picMsgUrl, Long sendTime) {
		this.msgSeq = msgSeq;
		this.msgType = msgType;
		this.textMsgContent = textMsgContent;
		this.picMsgUrl = picMsgUrl;
		this.sendTime = sendTime;
	}

	private SessionMsg(Builder builder) {
		this(builder.msgSeq, builder.msgType, builder.textMsgContent, builder.picMsgUrl, builder.sendTime);
		// Carries the builder's unknown fields over to the new message so they survive a rebuild.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = true;
		// Starts from true so the identity case falls straight through to the return.
		if(obj != this)
		{
			if(!(obj instanceof SessionMsg))
			{
				equal = false;
			}else{
				SessionMsg other = (SessionMsg)obj;
				// Message.equals(a, b) treats two nulls as equal, so an unset field matches only
				// another unset field.
				if(!equals(msgSeq, other.msgSeq) || !equals(msgType, other.msgType) || !equals(textMsgContent, other.textMsgContent) || !equals(picMsgUrl, other.picMsgUrl) || !equals(sendTime, other.sendTime))
				{
					equal = false;
				}
			}
		}
		return equal;
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if(result == 0)
		{
			int msgSeqHash;
			if(msgSeq != null)
			{
				msgSeqHash = msgSeq.hashCode();
			}else{
				msgSeqHash = 0;
			}
			int msgTypeHash;
			if(msgType != null)
			{
				msgTypeHash = msgType.hashCode();
			}else{
				msgTypeHash = 0;
			}
			int textHash;
			if(textMsgContent != null)
			{
				textHash = textMsgContent.hashCode();
			}else{
				textHash = 0;
			}
			int picUrlHash;
			if(picMsgUrl != null)
			{
				picUrlHash = picMsgUrl.hashCode();
			}else{
				picUrlHash = 0;
			}
			int sendTimeHash;
			if(sendTime != null)
			{
				sendTimeHash = sendTime.hashCode();
			}else{
				sendTimeHash = 0;
			}
			// For msgSeq 1, msgType 2 and the rest null, the fold gives (((1 * 37 + 2) * 37) * 37)
			// * 37 = 39 * 50653 = 1975467; reordering the fields changes the result.
			result = ((((msgSeqHash * 37 + msgTypeHash) * 37 + textHash) * 37 + picUrlHash) * 37 + sendTimeHash);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SessionMsg>
	{
		public Integer msgSeq;
		public Integer msgType;
		public ByteString textMsgContent;
		public ByteString picMsgUrl;
		public Long sendTime;

		public Builder(){

		}

		/**
		 * Copies field references from an existing message; a null message leaves every field
		 * unset.
		 */
		public Builder(SessionMsg message)
		{
			super(message);
			if(message != null)
			{
				msgSeq = message.msgSeq;
				msgType = message.msgType;
				textMsgContent = message.textMsgContent;
				picMsgUrl = message.picMsgUrl;
				sendTime = message.sendTime;
			}
		}

		public Builder msgSeq(Integer value)
		{
			msgSeq = value;
			return this;
		}

		public Builder msgType(Integer value)
		{
			msgType = value;
			return this;
		}

		public Builder textMsgContent(ByteString value)
		{
			textMsgContent = value;
			return this;
		}

		public Builder picMsgUrl(ByteString value)
		{
			picMsgUrl = value;
			return this;
		}

		public Builder sendTime(Long value)
		{
			sendTime = value;
			return this;
		}

		public SessionMsg build()
		{
			return new SessionMsg(this);
		}

	}

}
