/*
 * Immutable Wire protobuf reply to the movie wish request, returning a REQUIRED userID with
 * optional uint32 wishID and sceneID and an optional uint64 totalPushTime. The Builder collects
 * the values, build() rejects a null userID through checkRequiredFields, and the private
 * constructor copies the fields plus the builder's unknown fields. equals and hashCode cover all
 * four fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendMovieWishRsp extends Message
{
	public static final ByteString	DEFAULT_USERID			= ByteString.EMPTY;

	/**
	 * 用户ID
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			userID;

	/**
	 * wishID and sceneID are optional, so a reply without them holds null here rather than
	 * DEFAULT_WISHID or DEFAULT_SCENEID; callers must allow for null before unboxing.
	 */
	public static final Integer		DEFAULT_WISHID			= 0;

	/**
	 * 影片愿望ID
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer			wishID;

	public static final Integer		DEFAULT_SCENEID			= 0;

	/**
	 * 影片场景ID
	 */
	@ProtoField(tag = 3, type = Datatype.UINT32)
	public final Integer			sceneID;

	/**
	 * totalPushTime is unsigned 64-bit on the wire but a signed Long here, so values of 2^63 or
	 * more read as negative.
	 */
	public static final Long		DEFAULT_TOTALPUSHTIME	= 0L;

	/**
	 * 电影需要总推送数
	 */
	@ProtoField(tag = 4, type = Datatype.UINT64)
	public final Long				totalPushTime;

	public SendMovieWishRsp(ByteString userID, Integer wishID, Integer sceneID, Long totalPushTime)
	{
		this.userID = userID;
		this.wishID = wishID;
		this.sceneID = sceneID;
		this.totalPushTime = totalPushTime;
	}

	private SendMovieWishRsp(Builder builder)
	{
		this(builder.userID, builder.wishID, builder.sceneID, builder.totalPushTime);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof SendMovieWishRsp))
		{
			return false;
		}
		SendMovieWishRsp o = (SendMovieWishRsp) other;
		return equals(userID, o.userID) && equals(wishID, o.wishID) && equals(sceneID, o.sceneID)
				&& equals(totalPushTime, o.totalPushTime);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (wishID != null ? wishID.hashCode() : 0);
			result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
			// Example: userID null, wishID 3, sceneID 4 and totalPushTime 0 give 3, then 3 * 37 +
			// 4 = 115, then 115 * 37 + 0 = 4255.
			result = result * 37 + (totalPushTime != null ? totalPushTime.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendMovieWishRsp>
	{

		public ByteString	userID;
		public Integer		wishID;
		public Integer		sceneID;
		public Long			totalPushTime;

		public Builder()
		{
		}

		public Builder(SendMovieWishRsp message)
		{
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.wishID = message.wishID;
			this.sceneID = message.sceneID;
			this.totalPushTime = message.totalPushTime;
		}

		public Builder userID(ByteString userID)
		{
			this.userID = userID;
			return this;
		}

		public Builder wishID(Integer wishID)
		{
			this.wishID = wishID;
			return this;
		}

		public Builder sceneID(Integer sceneID)
		{
			this.sceneID = sceneID;
			return this;
		}

		public Builder totalPushTime(Long totalPushTime)
		{
			this.totalPushTime = totalPushTime;
			return this;
		}

		@Override
		public SendMovieWishRsp build()
		{
			// Only userID is required, so a built reply can still carry null wishID, sceneID and
			// totalPushTime.
			checkRequiredFields();
			return new SendMovieWishRsp(this);
		}
	}

}
