/*
 * Protobuf notification message for the Wire runtime that pairs a numeric notify type with an
 * opaque byte payload, both required. Readers get immutable instances whose equality and cached
 * hash cover both fields. Writers fill the nested Builder and call build, which refuses a builder
 * with either field unset.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ServerNotify extends Message {

	/**
	 * These are declared proto defaults; the constructors never substitute them, so an unset field
	 * stays null.
	 */
	public static final Integer DEFAULT_NOTIFYTYPEID = Integer.valueOf(0);
	public static final ByteString DEFAULT_NOTIFYCONTENT = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
	public final Integer notifyTypeID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString notifyContent;

	public ServerNotify(Integer notifyTypeID, ByteString notifyContent) {
		this.notifyTypeID = notifyTypeID;
		this.notifyContent = notifyContent;
	}

	private ServerNotify(Builder builder) {
		this(builder.notifyTypeID, builder.notifyContent);
		// Carries the builder's unknown fields over to the new message.
		setBuilder(builder);
	}

	public boolean equals(Object obj)
	{
		boolean equal = true;
		if(obj == this)
		{
			return true;
		}else{
			if(!(obj instanceof ServerNotify))
			{
				return false;
			}else{
				ServerNotify other = (ServerNotify)obj;
				if(!equals(notifyTypeID, other.notifyTypeID) || !equals(notifyContent, other.notifyContent))
				{
					equal = false;
				}
				return equal;
			}
		}
	}

	public int hashCode()
	{
		int result = hashCode;
		if(result == 0)
		{
			int typeHash;
			if(notifyTypeID != null)
			{
				typeHash = notifyTypeID.hashCode();
			}else{
				typeHash = 0;
			}
			// Fields are folded with multiplier 37: notifyTypeID 2 with null content gives 2 * 37
			// + 0 = 74, and large values wrap around in int arithmetic.
			result = (typeHash * 37 + ((notifyContent != null) ? notifyContent.hashCode() : 0));
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ServerNotify>
	{
		public Integer notifyTypeID;
		public ByteString notifyContent;

		public Builder(){

		}

		public Builder(ServerNotify message)
		{
			super(message);
			if(message != null)
			{
				notifyTypeID = message.notifyTypeID;
				notifyContent = message.notifyContent;
			}
		}

		public Builder notifyTypeID(Integer value)
		{
			notifyTypeID = value;
			return this;
		}

		public Builder notifyContent(ByteString value)
		{
			notifyContent = value;
			return this;
		}

		public ServerNotify build()
		{
			checkRequiredFields();
			return new ServerNotify(this);
		}

	}

}
