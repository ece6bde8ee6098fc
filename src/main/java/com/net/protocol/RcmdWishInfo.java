/*
 * Holds one immutable Wire protobuf message of 23 optional fields: an ID, a user ID, a scene type
 * with byte-string scene data, a send time, a scene ID, location data (city code, city, province,
 * address, longitude, latitude), profile data (gender, portrait URL, nickname, age), a follow
 * flag, a reason, a push end time and a version. Values enter through the chained Builder setters,
 * and build() passes the builder to a private constructor that copies each value into a final
 * field and registers the builder with the base class. No field is REQUIRED, so build() runs no
 * required-field check and even an empty builder yields a message. equals and hashCode cover all
 * 23 fields, and the hash is cached after its first computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RcmdWishInfo extends Message {

	/**
	 * Neither constructor applies these defaults; any field not set on the Builder stays null in
	 * the built message.
	 */
	public static final Integer DEFAULT_ID = 0;
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	public static final Integer DEFAULT_SCENETYPE = 0;
	public static final ByteString DEFAULT_SCENEDESC = ByteString.EMPTY;
	public static final ByteString DEFAULT_SCENECONTENT = ByteString.EMPTY;
	public static final ByteString DEFAULT_SCENEATTACH = ByteString.EMPTY;
	public static final ByteString DEFAULT_SCENERELATE = ByteString.EMPTY;
	public static final Long DEFAULT_SENDTIME = 0L;
	public static final Integer DEFAULT_SCENEID = 0;
	public static final ByteString DEFAULT_CITYCODE = ByteString.EMPTY;
	public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
	public static final ByteString DEFAULT_PROVINCE = ByteString.EMPTY;
	public static final ByteString DEFAULT_ADDRESS = ByteString.EMPTY;
	public static final Double DEFAULT_LONGITUDE = 0.0d;
	public static final Double DEFAULT_LATITUDE = 0.0d;
	public static final Integer DEFAULT_GENDER = 0;
	public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
	public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
	public static final Integer DEFAULT_AGE = 0;
	public static final Integer DEFAULT_ISFOLLOWED = 0;
	public static final ByteString DEFAULT_RCMDREASON = ByteString.EMPTY;
	public static final Long DEFAULT_PUSHENDTIME = 0L;
	public static final Integer DEFAULT_VERSION = 0;

	/**
	 * Tags are grouped in numbered blocks (1-2, 11-17, 21-26, 30-33, 40-42, 50). The tag number,
	 * not the declaration order, identifies each field on the wire, so renumbering or reusing a
	 * tag breaks agreement with data already encoded.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer ID;

	/**
	 * Text-like fields are held as raw ByteString bytes; decoding them into a String, and choosing
	 * the charset, is left to whoever reads the message.
	 */
	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString userID;

	@ProtoField(tag = 11, type = Datatype.UINT32)
	public final Integer sceneType;

	@ProtoField(tag = 12, type = Datatype.BYTES)
	public final ByteString sceneDesc;

	@ProtoField(tag = 13, type = Datatype.BYTES)
	public final ByteString sceneContent;

	@ProtoField(tag = 14, type = Datatype.BYTES)
	public final ByteString sceneAttach;

	@ProtoField(tag = 15, type = Datatype.BYTES)
	public final ByteString sceneRelate;

	/**
	 * sendTime and pushEndTime are UINT64 held in a signed Long, so a wire value above
	 * Long.MAX_VALUE appears negative; the UINT32 fields map to Integer in the same way.
	 */
	@ProtoField(tag = 16, type = Datatype.UINT64)
	public final Long sendTime;

	@ProtoField(tag = 17, type = Datatype.UINT32)
	public final Integer sceneID;

	@ProtoField(tag = 21, type = Datatype.BYTES)
	public final ByteString cityCode;

	@ProtoField(tag = 22, type = Datatype.BYTES)
	public final ByteString city;

	@ProtoField(tag = 23, type = Datatype.BYTES)
	public final ByteString province;

	@ProtoField(tag = 24, type = Datatype.BYTES)
	public final ByteString address;

	/**
	 * longitude and latitude use the protobuf double type, carried as 64-bit floating point values
	 * under tags 25 and 26.
	 */
	@ProtoField(tag = 25, type = Datatype.DOUBLE)
	public final Double longitude;

	@ProtoField(tag = 26, type = Datatype.DOUBLE)
	public final Double latitude;

	@ProtoField(tag = 30, type = Datatype.UINT32)
	public final Integer gender;

	@ProtoField(tag = 31, type = Datatype.BYTES)
	public final ByteString portraitUrl;

	@ProtoField(tag = 32, type = Datatype.BYTES)
	public final ByteString nickname;

	@ProtoField(tag = 33, type = Datatype.UINT32)
	public final Integer age;

	@ProtoField(tag = 40, type = Datatype.UINT32)
	public final Integer isFollowed;

	@ProtoField(tag = 41, type = Datatype.BYTES)
	public final ByteString rcmdReason;

	@ProtoField(tag = 42, type = Datatype.UINT64)
	public final Long pushEndTime;

	@ProtoField(tag = 50, type = Datatype.UINT32)
	public final Integer version;

	/**
	 * Stores every argument unchanged, nulls included, and skips setBuilder, so a message built
	 * this way has no builder registered with the base class.
	 */
	public RcmdWishInfo(Integer ID, ByteString userID, Integer sceneType, ByteString sceneDesc, ByteString sceneContent,
			ByteString sceneAttach, ByteString sceneRelate, Long sendTime, Integer sceneID, ByteString cityCode,
			ByteString city, ByteString province, ByteString address, Double longitude, Double latitude, Integer gender,
			ByteString portraitUrl, ByteString nickname, Integer age, Integer isFollowed, ByteString rcmdReason,
			Long pushEndTime, Integer version) {
		this.ID = ID;
		this.userID = userID;
		this.sceneType = sceneType;
		this.sceneDesc = sceneDesc;
		this.sceneContent = sceneContent;
		this.sceneAttach = sceneAttach;
		this.sceneRelate = sceneRelate;
		this.sendTime = sendTime;
		this.sceneID = sceneID;
		this.cityCode = cityCode;
		this.city = city;
		this.province = province;
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
		this.gender = gender;
		this.portraitUrl = portraitUrl;
		this.nickname = nickname;
		this.age = age;
		this.isFollowed = isFollowed;
		this.rcmdReason = rcmdReason;
		this.pushEndTime = pushEndTime;
		this.version = version;
	}

	private RcmdWishInfo(Builder builder) {
		this(builder.ID, builder.userID, builder.sceneType, builder.sceneDesc, builder.sceneContent,
				builder.sceneAttach, builder.sceneRelate, builder.sendTime, builder.sceneID, builder.cityCode,
				builder.city, builder.province, builder.address, builder.longitude, builder.latitude, builder.gender,
				builder.portraitUrl, builder.nickname, builder.age, builder.isFollowed, builder.rcmdReason,
				builder.pushEndTime, builder.version);
		// Runs after all 23 assignments have been made from the builder, passing that builder to
		// the Message base class.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RcmdWishInfo))
			return false;
		RcmdWishInfo o = (RcmdWishInfo) other;
		// Compares all 23 fields in declaration order, and && stops at the first mismatch, so
		// changing the field list means updating this chain, hashCode and the constructors
		// together.
		return equals(ID, o.ID) && equals(userID, o.userID) && equals(sceneType, o.sceneType)
				&& equals(sceneDesc, o.sceneDesc) && equals(sceneContent, o.sceneContent)
				&& equals(sceneAttach, o.sceneAttach) && equals(sceneRelate, o.sceneRelate)
				&& equals(sendTime, o.sendTime) && equals(sceneID, o.sceneID) && equals(cityCode, o.cityCode)
				&& equals(city, o.city) && equals(province, o.province) && equals(address, o.address)
				&& equals(longitude, o.longitude) && equals(latitude, o.latitude) && equals(gender, o.gender)
				&& equals(portraitUrl, o.portraitUrl) && equals(nickname, o.nickname) && equals(age, o.age)
				&& equals(isFollowed, o.isFollowed) && equals(rcmdReason, o.rcmdReason)
				&& equals(pushEndTime, o.pushEndTime) && equals(version, o.version);
	}

	@Override
	public int hashCode() {
		// A cached value of 0 counts as not yet computed, so the loop below runs again on every
		// call for any message whose hash is 0.
		int result = hashCode;
		if (result == 0) {
			// Each step multiplies by 37 and adds the next field's hash, with 0 for null. If only
			// age is set to 2, the result is 2 times 37^4, which is 3748322. If only version is
			// set to 3, the result is 3. An all-null message hashes to 0 and is never cached.
			result = ID != null ? ID.hashCode() : 0;
			result = result * 37 + (userID != null ? userID.hashCode() : 0);
			result = result * 37 + (sceneType != null ? sceneType.hashCode() : 0);
			result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
			result = result * 37 + (sceneContent != null ? sceneContent.hashCode() : 0);
			result = result * 37 + (sceneAttach != null ? sceneAttach.hashCode() : 0);
			result = result * 37 + (sceneRelate != null ? sceneRelate.hashCode() : 0);
			result = result * 37 + (sendTime != null ? sendTime.hashCode() : 0);
			result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
			result = result * 37 + (cityCode != null ? cityCode.hashCode() : 0);
			result = result * 37 + (city != null ? city.hashCode() : 0);
			result = result * 37 + (province != null ? province.hashCode() : 0);
			result = result * 37 + (address != null ? address.hashCode() : 0);
			// Double.hashCode distinguishes 0.0 from -0.0, so a longitude or latitude of -0.0
			// hashes differently from one of 0.0.
			result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
			result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
			result = result * 37 + (gender != null ? gender.hashCode() : 0);
			result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
			result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
			result = result * 37 + (age != null ? age.hashCode() : 0);
			result = result * 37 + (isFollowed != null ? isFollowed.hashCode() : 0);
			result = result * 37 + (rcmdReason != null ? rcmdReason.hashCode() : 0);
			result = result * 37 + (pushEndTime != null ? pushEndTime.hashCode() : 0);
			result = result * 37 + (version != null ? version.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RcmdWishInfo> {

		public Integer ID;
		public ByteString userID;
		public Integer sceneType;
		public ByteString sceneDesc;
		public ByteString sceneContent;
		public ByteString sceneAttach;
		public ByteString sceneRelate;
		public Long sendTime;
		public Integer sceneID;
		public ByteString cityCode;
		public ByteString city;
		public ByteString province;
		public ByteString address;
		public Double longitude;
		public Double latitude;
		public Integer gender;
		public ByteString portraitUrl;
		public ByteString nickname;
		public Integer age;
		public Integer isFollowed;
		public ByteString rcmdReason;
		public Long pushEndTime;
		public Integer version;

		public Builder() {
		}

		/**
		 * Copies every field straight from the message, since there is no list to treat
		 * differently; a null message leaves the builder empty.
		 */
		public Builder(RcmdWishInfo message) {
			super(message);
			if (message == null)
				return;
			this.ID = message.ID;
			this.userID = message.userID;
			this.sceneType = message.sceneType;
			this.sceneDesc = message.sceneDesc;
			this.sceneContent = message.sceneContent;
			this.sceneAttach = message.sceneAttach;
			this.sceneRelate = message.sceneRelate;
			this.sendTime = message.sendTime;
			this.sceneID = message.sceneID;
			this.cityCode = message.cityCode;
			this.city = message.city;
			this.province = message.province;
			this.address = message.address;
			this.longitude = message.longitude;
			this.latitude = message.latitude;
			this.gender = message.gender;
			this.portraitUrl = message.portraitUrl;
			this.nickname = message.nickname;
			this.age = message.age;
			this.isFollowed = message.isFollowed;
			this.rcmdReason = message.rcmdReason;
			this.pushEndTime = message.pushEndTime;
			this.version = message.version;
		}

		/**
		 * Each setter only stores its argument and returns this for chaining. Passing null clears
		 * the field, and no setter validates ranges or contents.
		 */
		public Builder ID(Integer ID) {
			this.ID = ID;
			return this;
		}

		public Builder userID(ByteString userID) {
			this.userID = userID;
			return this;
		}

		public Builder sceneType(Integer sceneType) {
			this.sceneType = sceneType;
			return this;
		}

		public Builder sceneDesc(ByteString sceneDesc) {
			this.sceneDesc = sceneDesc;
			return this;
		}

		public Builder sceneContent(ByteString sceneContent) {
			this.sceneContent = sceneContent;
			return this;
		}

		public Builder sceneAttach(ByteString sceneAttach) {
			this.sceneAttach = sceneAttach;
			return this;
		}

		public Builder sceneRelate(ByteString sceneRelate) {
			this.sceneRelate = sceneRelate;
			return this;
		}

		public Builder sendTime(Long sendTime) {
			this.sendTime = sendTime;
			return this;
		}

		public Builder sceneID(Integer sceneID) {
			this.sceneID = sceneID;
			return this;
		}

		public Builder cityCode(ByteString cityCode) {
			this.cityCode = cityCode;
			return this;
		}

		public Builder city(ByteString city) {
			this.city = city;
			return this;
		}

		public Builder province(ByteString province) {
			this.province = province;
			return this;
		}

		public Builder address(ByteString address) {
			this.address = address;
			return this;
		}

		/**
		 * No range check is made: any Double, including NaN or values beyond ±180, is stored and
		 * later encoded as given.
		 */
		public Builder longitude(Double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder latitude(Double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder gender(Integer gender) {
			this.gender = gender;
			return this;
		}

		public Builder portraitUrl(ByteString portraitUrl) {
			this.portraitUrl = portraitUrl;
			return this;
		}

		public Builder nickname(ByteString nickname) {
			this.nickname = nickname;
			return this;
		}

		public Builder age(Integer age) {
			this.age = age;
			return this;
		}

		public Builder isFollowed(Integer isFollowed) {
			this.isFollowed = isFollowed;
			return this;
		}

		public Builder rcmdReason(ByteString rcmdReason) {
			this.rcmdReason = rcmdReason;
			return this;
		}

		public Builder pushEndTime(Long pushEndTime) {
			this.pushEndTime = pushEndTime;
			return this;
		}

		public Builder version(Integer version) {
			this.version = version;
			return this;
		}

		@Override
		public RcmdWishInfo build() {
			// No checkRequiredFields call is made because no field carries Label.REQUIRED. The
			// builder's values are read once, at construction, and the values are immutable
			// Integer, Long, Double and ByteString objects, so later setter calls on the same
			// builder leave an already built message unchanged.
			return new RcmdWishInfo(this);
		}
	}

}
