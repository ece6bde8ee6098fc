/*
 * Protobuf response for the Wire runtime carrying the user and destination user of an unblock
 * action, both required raw bytes. It has the same shape as the request: an immutable message
 * built through the nested Builder, whose build rejects a missing ID, with null-safe equality and
 * a cached hash.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UnBlockUserRsp extends Message {

	/**
	 * These are proto defaults only; the constructors do not apply them, so unset IDs remain null.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;

	@ProtoField( tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField( tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString destUserID;

	public UnBlockUserRsp(ByteString userID, ByteString destUserID) {
		this.userID = userID;
		this.destUserID = destUserID;
	}

	private UnBlockUserRsp(Builder builder) {
		this(builder.userID, builder.destUserID);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if(obj != this)
		{
			if(!(obj instanceof UnBlockUserRsp))
			{
				equal = false;
			}else{
				UnBlockUserRsp other = (UnBlockUserRsp)obj;
				// Both IDs must match, with a null matching only another null.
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
			// A userID hash of 0 and a destUserID hash of 0 combine to 0, which the cache treats
			// as not computed, so that hash is recomputed on each call.
			result = (userIDHash * 37 + destUserIDHash);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UnBlockUserRsp>
	{
		public ByteString userID;
		public ByteString destUserID;

		public Builder(){

		}

		public Builder(UnBlockUserRsp message)
		{
			super(message);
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

		public UnBlockUserRsp build()
		{
			// Throws before the constructor runs if either ID was never set.
			checkRequiredFields();
			return new UnBlockUserRsp(this);
		}
	}

}
