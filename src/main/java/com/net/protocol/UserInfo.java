/*
 * Holds one user's record as an immutable Wire protobuf message of seventeen fields, each bound to
 * the encoded form by its @ProtoField tag and wire type. The fields are mostly raw byte strings,
 * plus unsigned counters, two coordinates and a last-online number. Instances come from the public
 * constructor, or from the nested Builder, whose build() goes through the private constructor so
 * that the Wire base also receives the builder. equals compares all seventeen fields in
 * declaration order, and hashCode folds them with a multiplier of 37 and caches the result in the
 * inherited hashCode field. The DEFAULT_ constants are not read anywhere in this class, so a field
 * left null stays null.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserInfo extends Message {

	/**
	 * Each DEFAULT_ constant is the empty or zero value of its field's type; neither constructor
	 * substitutes it for null, so a caller that wants a non-null value must apply it itself.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
    public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
    public static final ByteString DEFAULT_PORTRAITWALL = ByteString.EMPTY;
    public static final ByteString DEFAULT_CURRCITYCODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_CURRCITY = ByteString.EMPTY;
    public static final ByteString DEFAULT_CURRPROVINCE = ByteString.EMPTY;
    public static final ByteString DEFAULT_CURRADRESS = ByteString.EMPTY;
    public static final Double DEFAULT_LONGITUDE = 0.0;
    public static final Double DEFAULT_LATITUDE = 0.0;
    public static final Long DEFAULT_LATESTONLINETIME = 0L;
    public static final Integer DEFAULT_FOLLOWCOUNT = 0;
    public static final Integer DEFAULT_FOLLOWERCOUNT = 0;
    public static final Integer DEFAULT_VISITORCOUNT = 0;

    /**
     * The tag, not the field's name or position, identifies it in the encoded bytes, so
     * renumbering or reusing a tag breaks data exchanged with other encoders; tags 8, 15 to 18,
     * 20, 23 and 24 are not declared in this class.
     */
    @ProtoField(tag=1,type=Message.Datatype.BYTES)
    public final ByteString userID;

    @ProtoField(tag=2,type=Message.Datatype.BYTES)
    public final ByteString nickname;

    @ProtoField(tag=3,type=Message.Datatype.BYTES)
    public final ByteString birthday;

    @ProtoField(tag=4,type=Message.Datatype.BYTES)
    public final ByteString signature;

    /**
     * UINT32 is held in a signed Integer, so an encoded value above 2147483647 reads back
     * negative; 4294967295, for example, becomes -1.
     */
    @ProtoField(tag=5,type=Message.Datatype.UINT32)
    public final Integer gender;

    @ProtoField(tag=6,type=Message.Datatype.BYTES)
    public final ByteString portraitUrl;

    @ProtoField(tag=7,type=Message.Datatype.BYTES)
    public final ByteString portraitWall;

    @ProtoField(tag=9,type=Message.Datatype.BYTES)
    public final ByteString currCityCode;

    @ProtoField(tag=10,type=Message.Datatype.BYTES)
    public final ByteString currCity;

    @ProtoField(tag=11,type=Message.Datatype.BYTES)
    public final ByteString currProvince;

    @ProtoField(tag=12,type=Message.Datatype.BYTES)
    public final ByteString currAdress;

    /**
     * No range check is made on either coordinate; in equals, two NaN values compare equal through
     * Double.equals, while 0.0 and -0.0 do not.
     */
    @ProtoField(tag=13,type=Message.Datatype.DOUBLE)
    public final Double longitude;

    @ProtoField(tag=14,type=Message.Datatype.DOUBLE)
    public final Double latitude;

    /**
     * UINT64 is held in a signed Long, so encoded values of 2^63 or more read back as negative
     * numbers.
     */
    @ProtoField(tag=19,type=Message.Datatype.UINT64)
    public final Long latestOnlineTime;

    @ProtoField(tag=21,type=Message.Datatype.UINT32)
    public final Integer followCount;

    @ProtoField(tag=22,type=Message.Datatype.UINT32)
    public final Integer followerCount;

    @ProtoField(tag=25,type=Message.Datatype.UINT32)
    public final Integer visitorCount;

    /**
     * Stores each argument as given, with no null check or default substitution, and, unlike the
     * Builder route, attaches no builder state to the Wire base.
     */
    public UserInfo(ByteString userID, ByteString nickname, ByteString birthday, ByteString signature, Integer gender, ByteString portraitUrl, ByteString portraitWall, ByteString currCityCode, ByteString currCity, ByteString currProvince, ByteString currAdress, Double longitude, Double latitude, Long latestOnlineTime, Integer followCount, Integer followerCount, Integer visitorCount) {
        this.userID = userID;
        this.nickname = nickname;
        this.birthday = birthday;
        this.signature = signature;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.portraitWall = portraitWall;
        this.currCityCode = currCityCode;
        this.currCity = currCity;
        this.currProvince = currProvince;
        this.currAdress = currAdress;
        this.longitude = longitude;
        this.latitude = latitude;
        this.latestOnlineTime = latestOnlineTime;
        this.followCount = followCount;
        this.followerCount = followerCount;
        this.visitorCount = visitorCount;
    }

    /**
     * Java requires this(...) to run first, so the seventeen fields are set before setBuilder
     * hands the builder to the Wire base, which attaches whatever the base builder holds beyond
     * these fields.
     */
    private UserInfo(Builder builder) {
        this(builder.userID, builder.nickname, builder.birthday, builder.signature, builder.gender, builder.portraitUrl, builder.portraitWall, builder.currCityCode, builder.currCity, builder.currProvince, builder.currAdress, builder.longitude, builder.latitude, builder.latestOnlineTime, builder.followCount, builder.followerCount, builder.visitorCount);
        setBuilder(builder);
    }

    /**
     * Pairs every field through the base equals(Object, Object) helper, so two nulls match;
     * evaluation stops at the first difference. The instanceof test also rejects null, and because
     * the class is final, only UserInfo instances pass it.
     */
    @Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserInfo)) {
			return false;
		}
		UserInfo o = (UserInfo)other;
		return (equals(userID, o.userID)) 
			&& equals(nickname, o.nickname) 
			&& equals(birthday, o.birthday)
			&& equals(signature, o.signature) 
			&& equals(gender, o.gender)
			&& equals(portraitUrl, o.portraitUrl)
			&& equals(portraitWall, o.portraitWall)
			&& equals(currCityCode, o.currCityCode)
			&& equals(currCity, o.currCity)
			&& equals(currProvince, o.currProvince)
			&& equals(currAdress, o.currAdress)
			&& equals(longitude, o.longitude)
			&& equals(latitude, o.latitude)
			&& equals(latestOnlineTime, o.latestOnlineTime)
			&& equals(followCount, o.followCount)
			&& equals(followerCount, o.followerCount)
			&& equals(visitorCount, o.visitorCount);
	}

    /**
     * The inherited hashCode field serves as a cache, with 0 meaning "not yet computed"; because
     * the fields are final, a cached value stays valid.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // A message whose fields are all null hashes to 0 and is recomputed on every call, always
        // with the same result.
        if (result == 0) {
            // Worked example: with only userID (hash 5) and nickname (hash 2) set, the value after
            // two steps is 5*37+2 = 187; the fifteen later steps each multiply by 37, and int
            // overflow wraps without error.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
            result = result * 37 + (signature != null ? signature.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
            result = result * 37 + (portraitWall != null ? portraitWall.hashCode() : 0);
            result = result * 37 + (currCityCode != null ? currCityCode.hashCode() : 0);
            result = result * 37 + (currCity != null ? currCity.hashCode() : 0);
            result = result * 37 + (currProvince != null ? currProvince.hashCode() : 0);
            result = result * 37 + (currAdress != null ? currAdress.hashCode() : 0);
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            result = result * 37 + (latestOnlineTime != null ? latestOnlineTime.hashCode() : 0);
            result = result * 37 + (followCount != null ? followCount.hashCode() : 0);
            result = result * 37 + (followerCount != null ? followerCount.hashCode() : 0);
            result = result * 37 + (visitorCount != null ? visitorCount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Mutable staging object: fields can be set directly or through the chained setters. Each
     * build() call creates a new UserInfo from the current values, so later changes to the builder
     * do not alter messages already built.
     */
    public static final class Builder extends Message.Builder<UserInfo> {

        public ByteString userID;
        public ByteString nickname;
        public ByteString birthday;
        public ByteString signature;
        public Integer gender;
        public ByteString portraitUrl;
        public ByteString portraitWall;
        public ByteString currCityCode;
        public ByteString currCity;
        public ByteString currProvince;
        public ByteString currAdress;
        public Double longitude;
        public Double latitude;
        public Long latestOnlineTime;
        public Integer followCount;
        public Integer followerCount;
        public Integer visitorCount;

        /**
         * Starts with every field null.
         */
        public Builder() {
        	
        }

        /**
         * Copies each field of an existing message so that an edited copy can be built. Passing
         * null gives the same all-null state as the no-argument constructor, although
         * super(message) receives the null before the check.
         */
        public Builder(UserInfo message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.nickname = message.nickname;
            this.birthday = message.birthday;
            this.signature = message.signature;
            this.gender = message.gender;
            this.portraitUrl = message.portraitUrl;
            this.portraitWall = message.portraitWall;
            this.currCityCode = message.currCityCode;
            this.currCity = message.currCity;
            this.currProvince = message.currProvince;
            this.currAdress = message.currAdress;
            this.longitude = message.longitude;
            this.latitude = message.latitude;
            this.latestOnlineTime = message.latestOnlineTime;
            this.followCount = message.followCount;
            this.followerCount = message.followerCount;
            this.visitorCount = message.visitorCount;
        }

        /**
         * Like every setter below, assigns without validation, accepts null to clear the field,
         * and returns this so calls chain, as in new Builder().userID(id).nickname(name).build().
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder birthday(ByteString birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder signature(ByteString signature) {
            this.signature = signature;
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

        public Builder portraitWall(ByteString portraitWall) {
            this.portraitWall = portraitWall;
            return this;
        }

        public Builder currCityCode(ByteString currCityCode) {
            this.currCityCode = currCityCode;
            return this;
        }

        public Builder currCity(ByteString currCity) {
            this.currCity = currCity;
            return this;
        }

        public Builder currProvince(ByteString currProvince) {
            this.currProvince = currProvince;
            return this;
        }

        public Builder currAdress(ByteString currAdress) {
            this.currAdress = currAdress;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder latestOnlineTime(Long latestOnlineTime) {
            this.latestOnlineTime = latestOnlineTime;
            return this;
        }

        public Builder followCount(Integer followCount) {
            this.followCount = followCount;
            return this;
        }

        public Builder followerCount(Integer followerCount) {
            this.followerCount = followerCount;
            return this;
        }

        public Builder visitorCount(Integer visitorCount) {
            this.visitorCount = visitorCount;
            return this;
        }

        /**
         * No field is required, so an unset field is simply null in the resulting message.
         */
        @Override
        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
