/*
 * Protobuf response for the Wire runtime carrying the user ID, group ID, huanxin group ID and
 * notify type of a notify-way setting. Unlike the matching request, every field here is optional,
 * so build skips the required-field check and a parsed response may hold nulls anywhere. Instances
 * are immutable, compare field by field and cache their hash.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SetOfficialMsgNotifyWayRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
	public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
	public static final Integer DEFAULT_NOTIFYTYPE = Integer.valueOf(0);

	/**
	 * Optional bytes: readers must handle null rather than assume DEFAULT_USERID.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.BYTES)
	public final ByteString userID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString groupID;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES)
	public final ByteString huanxinGroupID;

	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer notifyType;

	public SetOfficialMsgNotifyWayRsp(ByteString userID, ByteString groupID, ByteString huanxinGroupID, Integer notifyType) {
		this.userID = userID;
		this.groupID = groupID;
		this.huanxinGroupID = huanxinGroupID;
		this.notifyType = notifyType;
	}

	private SetOfficialMsgNotifyWayRsp(Builder builder) {
		this(builder.userID, builder.groupID, builder.huanxinGroupID, builder.notifyType);
		// Carries the builder's unknown fields over to the message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if(obj != this)
		{
			if(!(obj instanceof SetOfficialMsgNotifyWayRsp))
			{
				equal = false;
			}else{
				SetOfficialMsgNotifyWayRsp other = (SetOfficialMsgNotifyWayRsp)obj;
				// Two responses are equal only if all four fields match, with null matching only
				// null.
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
		// Zero in the cache means not computed; a true hash of zero is recomputed on each call.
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
			// With only notifyType 1 set, the fold is ((0 * 37 + 0) * 37 + 0) * 37 + 1 = 1.
			result = (((userIDHash * 37 + groupIDHash) * 37 + huanxinGroupIDHash) * 37 + notifyTypeHash);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SetOfficialMsgNotifyWayRsp>
	{
		public ByteString userID;
		public ByteString groupID;
		public ByteString huanxinGroupID;
		public Integer notifyType;

		public Builder(){

		}

		/**
		 * Copies each field reference from the given response; passing null yields an empty
		 * builder.
		 */
		public Builder(SetOfficialMsgNotifyWayRsp message)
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

		public SetOfficialMsgNotifyWayRsp build()
		{
			// No field is required, so an empty builder still produces a response with all fields
			// null.
			return new SetOfficialMsgNotifyWayRsp(this);
		}

	}

}
