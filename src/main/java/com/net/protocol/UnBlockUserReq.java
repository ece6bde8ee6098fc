/*
 * Protobuf request for the Wire runtime naming a user and a destination user, both required as raw
 * bytes, for an unblock action. Callers fill the nested Builder and call build, which rejects any
 * unset ID. The resulting message is immutable, compares both IDs null-safely and caches its hash.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UnBlockUserReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;

	@ProtoField( tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField( tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString destUserID;

	public UnBlockUserReq(ByteString userID, ByteString destUserID) {
		this.userID = userID;
		this.destUserID = destUserID;
	}

	private UnBlockUserReq(Builder builder) {
		this(builder.userID, builder.destUserID);
		// Carries the builder's unknown fields over to the message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if(obj != this)
		{
			if(!(obj instanceof UnBlockUserReq))
			{
				equal = false;
			}else{
				UnBlockUserReq other = (UnBlockUserReq)obj;
				if(!equals(userID, other.userID) || !equals(destUserID, other.destUserID))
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
			int destUserIDHash;
			if(destUserID != null)
			{
				destUserIDHash = destUserID.hashCode();
			}else{
				destUserIDHash = 0;
			}
			// With a userID hash of 5 and a destUserID hash of 7 the result is 5 * 37 + 7 = 192;
			// swapping the two IDs usually changes it.
			result = (userIDHash * 37 + destUserIDHash);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UnBlockUserReq>
	{
		public ByteString userID;
		public ByteString destUserID;

		public Builder(){

		}

		public Builder(UnBlockUserReq message)
		{
			super(message);
			// A null message leaves both IDs unset, which build will then reject.
			if(message != null)
			{
				userID = message.userID;
				destUserID = message.destUserID;
			}
		}

		public Builder userID(ByteString value)
		{
			userID = value;
			return this;
		}

		public Builder destUserID(ByteString value)
		{
			destUserID = value;
			return this;
		}

		public UnBlockUserReq build()
		{
			// Fails before construction when either ID is still null.
			checkRequiredFields();
			return new UnBlockUserReq(this);
		}
	}

}
