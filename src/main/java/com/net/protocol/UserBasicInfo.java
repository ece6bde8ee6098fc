/*
 * Carries a user's profile as an immutable Wire protobuf message: six bytes or integer fields at
 * tags 1 to 6 and a nested WishBasicInfo message at tag 7, all optional. Callers fill the nested
 * Builder through chained setters, then build hands the builder to a private constructor that
 * copies every field. Equality and the cached hash both cover all seven fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserBasicInfo extends Message {

    /**
     * Defaults for unset fields; the constructor never substitutes them, so an absent field reads
     * as null here.
     */
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
    public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
    public static final Long DEFAULT_LATESTONLINETIME = 0L;

    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString nickname;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString portraitUrl;

    /**
     * Unsigned 32-bit on the wire but held in a signed Integer, so values above 2147483647 read as
     * negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer gender;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString birthday;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString city;

    /**
     * Unsigned 64-bit on the wire held in a signed Long, so values above Long.MAX_VALUE read as
     * negative.
     */
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long latestOnlineTime;

    /**
     * Embeds a WishBasicInfo message; the constructor stores the reference as given.
     */
    @ProtoField(tag = 7)
    public final WishBasicInfo latestWishBasicInfo;

    public UserBasicInfo(ByteString nickname, ByteString portraitUrl, Integer gender, ByteString birthday, ByteString city, Long latestOnlineTime, WishBasicInfo latestWishBasicInfo) {
        this.nickname = nickname;
        this.portraitUrl = portraitUrl;
        this.gender = gender;
        this.birthday = birthday;
        this.city = city;
        this.latestOnlineTime = latestOnlineTime;
        this.latestWishBasicInfo = latestWishBasicInfo;
    }

    private UserBasicInfo(Builder builder) {
        this(builder.nickname, builder.portraitUrl, builder.gender, builder.birthday, builder.city, builder.latestOnlineTime, builder.latestWishBasicInfo);
        // Runs after the field copy so the base Message also takes state the builder holds beyond
        // these fields, such as unknown fields read from the wire.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserBasicInfo)) return false;
        UserBasicInfo o = (UserBasicInfo) other;
        return equals(nickname, o.nickname) && equals(portraitUrl, o.portraitUrl) && equals(gender, o.gender) && equals(birthday, o.birthday) && equals(city, o.city) && equals(latestOnlineTime, o.latestOnlineTime) && equals(latestWishBasicInfo, o.latestWishBasicInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the hash as not yet computed; the fields are final, so a found value is
        // cached. Example: with only nickname set, hash h, each of the six later null fields
        // multiplies by 37 and adds 0, giving h times 37 to the sixth with int wraparound. All
        // fields null gives 0, which is recomputed on every call.
        if (result == 0) {
            result = nickname != null ? nickname.hashCode() : 0;
            result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (latestOnlineTime != null ? latestOnlineTime.hashCode() : 0);
            result = result * 37 + (latestWishBasicInfo != null ? latestWishBasicInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserBasicInfo> {

        public ByteString nickname;
        public ByteString portraitUrl;
        public Integer gender;
        public ByteString birthday;
        public ByteString city;
        public Long latestOnlineTime;
        public WishBasicInfo latestWishBasicInfo;

        public Builder() {
        }

        public Builder(UserBasicInfo message) {
            super(message);
            // A null message yields an empty builder; otherwise each field is shared by reference,
            // so building at once gives a message equal to the source.
            if (message == null) return;
            this.nickname = message.nickname;
            this.portraitUrl = message.portraitUrl;
            this.gender = message.gender;
            this.birthday = message.birthday;
            this.city = message.city;
            this.latestOnlineTime = message.latestOnlineTime;
            this.latestWishBasicInfo = message.latestWishBasicInfo;
        }

        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder portraitUrl(ByteString portraitUrl) {
            this.portraitUrl = portraitUrl;
            return this;
        }

        public Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        public Builder birthday(ByteString birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder city(ByteString city) {
            this.city = city;
            return this;
        }

        public Builder latestOnlineTime(Long latestOnlineTime) {
            this.latestOnlineTime = latestOnlineTime;
            return this;
        }

        public Builder latestWishBasicInfo(WishBasicInfo latestWishBasicInfo) {
            this.latestWishBasicInfo = latestWishBasicInfo;
            return this;
        }

        @Override
        public UserBasicInfo build() {
            // No required-field check, since every field is optional; an empty builder yields a
            // message with all fields null.
            return new UserBasicInfo(this);
        }
    }
}
