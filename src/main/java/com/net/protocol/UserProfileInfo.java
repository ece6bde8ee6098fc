/*
 * Holds a compact user profile as an immutable Wire protobuf message of nine fields, tagged 1 to 9
 * with no gaps. The fields are byte strings, a UINT32 gender value, two coordinates and a UINT64
 * last-online value. They overlap UserInfo's fields but carry different tag numbers, so the bytes
 * of one cannot be decoded as the other. Construction goes through the public constructor or
 * through Builder.build(), which also passes the builder to the Wire base via setBuilder. equals
 * and hashCode cover all nine fields, and hashCode caches its result in the inherited hashCode
 * field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserProfileInfo extends Message {

    /**
     * These defaults are not applied by either constructor, so an unset field remains null.
     */
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
    public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
    public static final ByteString DEFAULT_CURRCITYCODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_CURRCITY = ByteString.EMPTY;
    public static final Double DEFAULT_LONGITUDE = 0.0;
    public static final Double DEFAULT_LATITUDE = 0.0;
    public static final Long DEFAULT_LATESTONLINETIME = 0L;

    /**
     * Tags follow declaration order one to one; nickname is tag 1 here but tag 2 in UserInfo, so
     * the numbers must not be copied between the two classes.
     */
    @ProtoField(tag=1,type=Message.Datatype.BYTES)
    public final ByteString nickname;

    /**
     * UINT32 in a signed Integer: values above 2147483647 read back negative, for example
     * 4294967295 becomes -1.
     */
    @ProtoField(tag=2,type=Message.Datatype.UINT32)
    public final Integer gender;

    @ProtoField(tag=3,type=Message.Datatype.BYTES)
    public final ByteString portraitUrl;

    @ProtoField(tag=4,type=Message.Datatype.BYTES)
    public final ByteString birthday;

    @ProtoField(tag=5,type=Message.Datatype.BYTES)
    public final ByteString currCityCode;

    @ProtoField(tag=6,type=Message.Datatype.BYTES)
    public final ByteString currCity;

    /**
     * Coordinates are not range-checked; in equals, NaN matches NaN and 0.0 does not match -0.0,
     * following Double.equals.
     */
    @ProtoField(tag=7,type=Message.Datatype.DOUBLE)
    public final Double longitude;

    @ProtoField(tag=8,type=Message.Datatype.DOUBLE)
    public final Double latitude;

    /**
     * UINT64 in a signed Long, so values of 2^63 or more read back negative.
     */
    @ProtoField(tag=9,type=Message.Datatype.UINT64)
    public final Long latestOnlineTime;

    /**
     * Assigns the arguments without null checks or defaults, and attaches no builder state.
     */
    public UserProfileInfo(ByteString nickname, Integer gender, ByteString portraitUrl, ByteString birthday, ByteString currCityCode, ByteString currCity, Double longitude, Double latitude, Long latestOnlineTime) {
        this.nickname = nickname;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.birthday = birthday;
        this.currCityCode = currCityCode;
        this.currCity = currCity;
        this.longitude = longitude;
        this.latitude = latitude;
        this.latestOnlineTime = latestOnlineTime;
    }

    /**
     * Fields are assigned before setBuilder runs, because this(...) must be the first statement.
     */
    private UserProfileInfo(Builder builder) {
        this(builder.nickname, builder.gender, builder.portraitUrl, builder.birthday, builder.currCityCode, builder.currCity, builder.longitude, builder.latitude, builder.latestOnlineTime);
        setBuilder(builder);
    }

    /**
     * Compares the nine fields pairwise with the base null-tolerant equals helper, stopping at the
     * first mismatch; because the class is final, instanceof admits only UserProfileInfo.
     */
    @Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserProfileInfo)) {
			return false;
		}
		UserProfileInfo o = (UserProfileInfo)other;
		return (equals(nickname, o.nickname)) 
			&& equals(gender, o.gender) 
			&& equals(portraitUrl, o.portraitUrl)
			&& equals(birthday, o.birthday) 
			&& equals(currCityCode, o.currCityCode)
			&& equals(currCity, o.currCity)
			&& equals(longitude, o.longitude)
			&& equals(latitude, o.latitude)
			&& equals(latestOnlineTime, o.latestOnlineTime);
	}

    /**
     * A cached 0 counts as not computed: a profile with every field null returns 0 and recomputes
     * it on every call. Otherwise nickname's hash is multiplied by 37 eight times as the other
     * hashes are added, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = nickname != null ? nickname.hashCode() : 0;
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
            result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
            result = result * 37 + (currCityCode != null ? currCityCode.hashCode() : 0);
            result = result * 37 + (currCity != null ? currCity.hashCode() : 0);
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            result = result * 37 + (latestOnlineTime != null ? latestOnlineTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Builder fields are public and mutable; each build() captures their current values in a new
     * message, so later edits leave earlier messages unchanged.
     */
    public static final class Builder extends Message.Builder<UserProfileInfo> {

        public ByteString nickname;
        public Integer gender;
        public ByteString portraitUrl;
        public ByteString birthday;
        public ByteString currCityCode;
        public ByteString currCity;
        public Double longitude;
        public Double latitude;
        public Long latestOnlineTime;

        public Builder() {
        	
        }

        /**
         * Fills the builder from an existing profile so that it can be changed and rebuilt; a null
         * message leaves every field null.
         */
        public Builder(UserProfileInfo message) {
            super(message);
            if (message == null) return;
            this.nickname = message.nickname;
            this.gender = message.gender;
            this.portraitUrl = message.portraitUrl;
            this.birthday = message.birthday;
            this.currCityCode = message.currCityCode;
            this.currCity = message.currCity;
            this.longitude = message.longitude;
            this.latitude = message.latitude;
            this.latestOnlineTime = message.latestOnlineTime;
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns this for chaining.
         */
        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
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

        public Builder birthday(ByteString birthday) {
            this.birthday = birthday;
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

        /**
         * Returns a new message on every call; no field is required to be set first.
         */
        @Override
        public UserProfileInfo build() {
            return new UserProfileInfo(this);
        }
    }
}
