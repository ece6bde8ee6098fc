/*
 * Immutable Wire protobuf request that submits a movie wish, bundling four scene byte strings, a
 * location, the fields gender, portraitUrl, nickname and age, and a version number. All eleven
 * fields are REQUIRED, so build() fails through checkRequiredFields unless every Builder field is
 * non-null, while the public constructor takes any values unchecked. The private constructor
 * copies the builder's fields and unknown fields; equals compares the eleven fields in declaration
 * order and hashCode folds them with multiplier 37 into a cached int.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendMovieWishReq extends Message
{
	/**
	 * Every field of this message, tags 1 through 11, is REQUIRED, so a single null Builder field
	 * makes build() throw; the DEFAULT_ constants are never copied in automatically.
	 */
	public static final ByteString	DEFAULT_USERID			= ByteString.EMPTY;

	/**
	 * 用户ID
	 */
	@ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			userID;

	public static final ByteString	DEFAULT_SCENEDESC		= ByteString.EMPTY;

	/**
	 * 场景描述
	 */
	@ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			sceneDesc;

	/**
	 * The four scene fields are stored exactly as the byte strings passed in; nothing in this
	 * class decodes or checks their content.
	 */
	public static final ByteString	DEFAULT_SCENEMOVIE		= ByteString.EMPTY;

	/**
	 * 电影类型
	 */
	@ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			sceneMovie;

	public static final ByteString	DEFAULT_SCENEATTACH		= ByteString.EMPTY;

	/**
	 * 附加描述
	 */
	@ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			sceneAttach;

	public static final ByteString	DEFAULT_SCENERELATE		= ByteString.EMPTY;

	/**
	 * 相关场景下的电影
	 */
	@ProtoField(tag = 5, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			sceneRelate;

	public static final ByteString	DEFAULT_LOCATION		= ByteString.EMPTY;

	/**
	 * 消息发送时用户的位置信息
	 */
	@ProtoField(tag = 6, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			location;

	/**
	 * gender, age and version are unsigned 32-bit values held in signed Integers, so values of
	 * 2^31 or more read as negative in Java.
	 */
	public static final Integer		DEFAULT_GENDER			= 0;

	/**
	 * 用户性别
	 */
	@ProtoField(tag = 7, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer			gender;

	public static final ByteString	DEFAULT_PORTRAITURL		= ByteString.EMPTY;

	/**
	 * 头像地址
	 */
	@ProtoField(tag = 8, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			portraitUrl;

	public static final ByteString	DEFAULT_NICKNAME		= ByteString.EMPTY;

	/**
	 * 用户昵称
	 */
	@ProtoField(tag = 9, type = Datatype.BYTES, label = Label.REQUIRED)
	public final ByteString			nickname;

	public static final Integer		DEFAULT_AGE				= 0;

	/**
	 * 年龄
	 */
	@ProtoField(tag = 10, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer			age;

	public static final Integer		DEFAULT_VERSION			= 0;

	/**
	 * 版本号
	 */
	@ProtoField(tag = 11, type = Datatype.UINT32, label = Label.REQUIRED)
	public final Integer			version;

	/**
	 * The argument order must match tags 1 to 11, and since eight parameters share the ByteString
	 * type, swapping two of them still compiles; this constructor also performs no required-field
	 * check, unlike build().
	 */
	public SendMovieWishReq(ByteString userID, ByteString sceneDesc, ByteString sceneMovie, ByteString sceneAttach,
			ByteString sceneRelate, ByteString location, Integer gender, ByteString portraitUrl, ByteString nickname,
			Integer age, Integer version)
	{
		this.userID = userID;
		this.sceneDesc = sceneDesc;
		this.sceneMovie = sceneMovie;
		this.sceneAttach = sceneAttach;
		this.sceneRelate = sceneRelate;
		this.location = location;
		this.gender = gender;
		this.portraitUrl = portraitUrl;
		this.nickname = nickname;
		this.age = age;
		this.version = version;
	}

	private SendMovieWishReq(Builder builder)
	{
		this(builder.userID, builder.sceneDesc, builder.sceneMovie, builder.sceneAttach, builder.sceneRelate,
				builder.location, builder.gender, builder.portraitUrl, builder.nickname, builder.age, builder.version);
		// setBuilder follows the this(...) call because Java requires the delegating constructor
		// call first; it attaches the builder's unknown fields to the new message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (!(other instanceof SendMovieWishReq))
		{
			return false;
		}
		SendMovieWishReq o = (SendMovieWishReq) other;
		// The && chain stops at the first differing field, so two messages are equal only when all
		// eleven fields match, with two nulls counting as equal.
		return equals(userID, o.userID) && equals(sceneDesc, o.sceneDesc) && equals(sceneMovie, o.sceneMovie)
				&& equals(sceneAttach, o.sceneAttach) && equals(sceneRelate, o.sceneRelate)
				&& equals(location, o.location) && equals(gender, o.gender) && equals(portraitUrl, o.portraitUrl)
				&& equals(nickname, o.nickname) && equals(age, o.age) && equals(version, o.version);
	}

	@Override
	public int hashCode()
	{
		int result = hashCode;
		if (result == 0)
		{
			result = userID != null ? userID.hashCode() : 0;
			result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
			result = result * 37 + (sceneMovie != null ? sceneMovie.hashCode() : 0);
			result = result * 37 + (sceneAttach != null ? sceneAttach.hashCode() : 0);
			result = result * 37 + (sceneRelate != null ? sceneRelate.hashCode() : 0);
			result = result * 37 + (location != null ? location.hashCode() : 0);
			result = result * 37 + (gender != null ? gender.hashCode() : 0);
			result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
			result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
			// Example: with only age 1 and version 2 set and the rest null, the chain stays 0 up
			// to age, then gives 0 * 37 + 1 = 1, then 1 * 37 + 2 = 39.
			result = result * 37 + (age != null ? age.hashCode() : 0);
			result = result * 37 + (version != null ? version.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendMovieWishReq>
	{

		public ByteString	userID;
		public ByteString	sceneDesc;
		public ByteString	sceneMovie;
		public ByteString	sceneAttach;
		public ByteString	sceneRelate;
		public ByteString	location;
		public Integer		gender;
		public ByteString	portraitUrl;
		public ByteString	nickname;
		public Integer		age;
		public Integer		version;

		public Builder()
		{
		}

		public Builder(SendMovieWishReq message)
		{
			// super(message) carries the unknown fields across; a null message leaves the builder
			// empty, and build() would then throw for the missing required fields.
			super(message);
			if (message == null)
				return;
			this.userID = message.userID;
			this.sceneDesc = message.sceneDesc;
			this.sceneMovie = message.sceneMovie;
			this.sceneAttach = message.sceneAttach;
			this.sceneRelate = message.sceneRelate;
			this.location = message.location;
			this.gender = message.gender;
			this.portraitUrl = message.portraitUrl;
			this.nickname = message.nickname;
			this.age = message.age;
			this.version = message.version;
		}

		public Builder userID(ByteString userID)
		{
			this.userID = userID;
			return this;
		}

		public Builder sceneDesc(ByteString sceneDesc)
		{
			this.sceneDesc = sceneDesc;
			return this;
		}

		public Builder sceneMovie(ByteString sceneMovie)
		{
			this.sceneMovie = sceneMovie;
			return this;
		}

		public Builder sceneAttach(ByteString sceneAttach)
		{
			this.sceneAttach = sceneAttach;
			return this;
		}

		public Builder sceneRelate(ByteString sceneRelate)
		{
			this.sceneRelate = sceneRelate;
			return this;
		}

		public Builder location(ByteString location)
		{
			this.location = location;
			return this;
		}

		public Builder gender(Integer gender)
		{
			this.gender = gender;
			return this;
		}

		public Builder portraitUrl(ByteString portraitUrl)
		{
			this.portraitUrl = portraitUrl;
			return this;
		}

		public Builder nickname(ByteString nickname)
		{
			this.nickname = nickname;
			return this;
		}

		public Builder age(Integer age)
		{
			this.age = age;
			return this;
		}

		public Builder version(Integer version)
		{
			this.version = version;
			return this;
		}

		@Override
		public SendMovieWishReq build()
		{
			// checkRequiredFields runs before the constructor so that a message with a missing
			// required field is never created through the Builder.
			checkRequiredFields();
			return new SendMovieWishReq(this);
		}
	}

}
