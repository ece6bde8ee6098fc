/*
 * Protobuf request for the Wire runtime that updates a user's hometown, sending the user ID, city
 * and province as required raw bytes. The nested Builder gathers the three values and build
 * rejects any left null. The immutable message compares all three null-safely and caches a hash
 * folded from them in declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateHometownReq extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
	/**
	 * Defaults are only declared; an unset field stays null and build refuses it.
	 */
	public static final ByteString DEFAULT_PROVINCE = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString userID;

	@ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString city;

	@ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
	public final ByteString province;

	public UpdateHometownReq(ByteString userID, ByteString city, ByteString province) {
		this.userID = userID;
		this.city = city;
		this.province = province;
	}

	private UpdateHometownReq(Builder builder) {
		this(builder.userID, builder.city, builder.province);
		// Carries the builder's unknown fields over to the new message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = true;
		if(obj != this)
		{
			if(!(obj instanceof UpdateHometownReq))
			{
				equal = false;
			}else{
				UpdateHometownReq other = (UpdateHometownReq)obj;
				// Equal only when user, city and province all match; null matches only null.
				if(!equals(userID, other.userID) || !equals(city, other.city) || !equals(province, other.province))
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
			int cityHash;
			if(city != null)
			{
				cityHash = city.hashCode();
			}else{
				cityHash = 0;
			} 
			int provinceHash;
			if(province != null)
			{
				provinceHash = province.hashCode();
			}else{
				provinceHash = 0;
			} 
			// Field hashes 1, 2 and 3 give (1 * 37 + 2) * 37 + 3 = 1446; int overflow simply
			// wraps.
			result = (((userIDHash * 37 + cityHash) * 37 + provinceHash));
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UpdateHometownReq>
	{
		public ByteString userID;
		public ByteString city;
		public ByteString province;

		public Builder(){

		}

		public Builder(UpdateHometownReq message)
		{
			// The superclass copies unknown fields, and the rest are shared references, which
			// works because ByteString is immutable.
			super(message);
			if(message != null)
			{
				userID = message.userID;
				city = message.city;
				province = message.province;
			}
		}

		public Builder userID(ByteString value)
		{
			userID = value;
			return this;
		}

		public Builder city(ByteString value)
		{
			city = value;
			return this;
		}

		public Builder province(ByteString value)
		{
			province = value;
			return this;
		}

		public UpdateHometownReq build()
		{
			// Stops construction when userID, city or province is missing.
			checkRequiredFields();
			return new UpdateHometownReq(this);
		}
	}

}
