/*
 * Protobuf request for the Wire runtime that asks to set how notifications are delivered for one
 * user in one group. The user ID, group ID and huanxin group ID are required bytes and notifyType
 * is an optional code, so build rejects a builder missing any of the three IDs. Instances are
 * immutable, compare field by field and cache their hash once computed.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetOfficialMsgNotifyWayReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
	public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
	/**
	 * The default notify type is 0; the class itself never applies it, leaving an unset notifyType
	 * null.
	 */
	public static final Integer DEFAULT_NOTIFYTYPE = Integer.valueOf(0);

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString groupID;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString huanxinGroupID;

	/**
	 * Optional, so a request may omit it and still pass build.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer notifyType;

	public SetOfficialMsgNotifyWayReq(ByteString userID, ByteString groupID, ByteString huanxinGroupID, Integer notifyType) {
		this.userID = userID;
		this.groupID = groupID;
		this.huanxinGroupID = huanxinGroupID;
		this.notifyType = notifyType;
	}

	private SetOfficialMsgNotifyWayReq(Builder builder) {
		this(builder.userID, builder.groupID, builder.huanxinGroupID, builder.notifyType);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if(obj != this)
		{
			if(!(obj instanceof SetOfficialMsgNotifyWayReq))
			{
				equal = false;
			}else{
				SetOfficialMsgNotifyWayReq other = (SetOfficialMsgNotifyWayReq)obj;
				// Comparison is null-safe and stops at the first differing field.
				if(!equals(userID, other.userID) || !equals(groupID, other.groupID) || !equals(huanxinGroupID, other.huanxinGroupID) || !equals(notifyType, other.notifyType))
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
			int userIDHash;
			if(userID != null)
			{
				userIDHash = userID.hashCode();
			}else{
				userIDHash = 0;
			}
			int groupIDHash;
			if(groupID != null)
			{
				groupIDHash = groupID.hashCode();
			}else{
				groupIDHash = 0;
			}
			int huanxinGroupIDHash;
			if(huanxinGroupID != null)
			{
				huanxinGroupIDHash = huanxinGroupID.hashCode();
			}else{
				huanxinGroupIDHash = 0;
			}
			int notifyTypeHash;
			if(notifyType != null)
			{
				notifyTypeHash = notifyType.hashCode();
			}else{
				notifyTypeHash = 0;
			}
			// The four fields are folded in order with 37: field hashes 1, 2, 3 and 4 give ((1 *
			// 37 + 2) * 37 + 3) * 37 + 4 = 53506.
			result = (((userIDHash * 37 + groupIDHash) * 37 + huanxinGroupIDHash) * 37 + notifyTypeHash);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SetOfficialMsgNotifyWayReq>
	{
		public ByteString userID;
		public ByteString groupID;
		public ByteString huanxinGroupID;
		public Integer notifyType;

		public Builder(){

		}

		/**
		 * Seeds the builder from a message, with unknown fields passed to the superclass, so one
		 * field can be changed and the rest resent.
		 */
		public Builder(SetOfficialMsgNotifyWayReq message)
		{
			super(message);
			if(message != null)
			{
				userID = message.userID;
				groupID = message.groupID;
				huanxinGroupID = message.huanxinGroupID;
				notifyType = message.notifyType;
			}
		}

		public Builder userID(ByteString value)
		{
			userID = value;
			return this;
		}

		public Builder groupID(ByteString value)
		{
			groupID = value;
			return this;
		}

		public Builder huanxinGroupID(ByteString value)
		{
			huanxinGroupID = value;
			return this;
		}

		public Builder notifyType(Integer value)
		{
			notifyType = value;
			return this;
		}

		public SetOfficialMsgNotifyWayReq build()
		{
			// Throws before construction if userID, groupID or huanxinGroupID is still null.
			checkRequiredFields();
			return new SetOfficialMsgNotifyWayReq(this);
		}
	}

}
