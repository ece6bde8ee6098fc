/*
 * Immutable Wire protobuf message describing one tracks entry: a viewer UID and view time, plus
 * the profile of the person being viewed (nickname, birthday, gender, portrait, talk status, city,
 * coordinates) and a recommendation reason. Instances come either from the public constructor or
 * from Builder, whose setters fill public fields before build() passes the builder to the private
 * constructor. equals and hashCode cover all twelve fields, and hashCode caches its result in the
 * inherited hashCode field. Tags run 1 to 11 and then jump to 18 for the reason, so the wire tag,
 * not the field order, identifies each value.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class WishTracksInfo extends Message {

    /**
     * The defaults are protobuf zero values (0, 0L, 0.0, empty ByteString); nothing in this class
     * puts them into fields left null.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final ByteString DEFAULT_VIEWERUID = ByteString.EMPTY;
    public static final Long DEFAULT_VIEWTIME = 0L;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
    public static final Integer DEFAULT_TALKSTATUS = 0;
    public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
    public static final Double DEFAULT_LONGITUDE = 0.0;
    public static final Double DEFAULT_LATITUDE = 0.0;
    public static final ByteString DEFAULT_RCMDREASON = ByteString.EMPTY;

    /**
     * tracks信息ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer id;

    /**
     * 关注者的UID
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString viewerUID;

    /**
     * 关注的时间
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long viewTime;

    /**
     * 被关注者的昵称
     */
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString nickname;

    /**
     * 被关注者的生日
     */
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString birthday;

    /**
     * 被关注者的性别
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer gender;

    /**
     * 被关注者的头像url
     */
    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString portraitUrl;

    /**
     * 正在通话状态
     */
    @ProtoField(tag = 8, type = Message.Datatype.UINT32)
    public final Integer talkStatus;

    /**
     * 城市信息
     */
    @ProtoField(tag = 9, type = Message.Datatype.BYTES)
    public final ByteString city;

    /**
     * 地里数据经度
     */
    @ProtoField(tag = 10, type = Message.Datatype.DOUBLE)
    public final Double longitude;

    /**
     * 地里数据纬度
     */
    @ProtoField(tag = 11, type = Message.Datatype.DOUBLE)
    public final Double latitude;

    /**
     *推荐原因
     */
    @ProtoField(tag = 18, type = Message.Datatype.BYTES)
    public final ByteString rcmdReason;

    /**
     * Stores each argument as given, null included, with no validation or default substitution;
     * the argument order follows tags 1 to 11, then 18.
     */
    public WishTracksInfo(Integer id, ByteString viewerUID, Long viewTime, ByteString nickname, ByteString birthday, Integer gender, ByteString portraitUrl, Integer talkStatus, ByteString city, Double longitude, Double latitude, ByteString rcmdReason) {
        this.id = id;
        this.viewerUID = viewerUID;
        this.viewTime = viewTime;
        this.nickname = nickname;
        this.birthday = birthday;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.talkStatus = talkStatus;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        this.rcmdReason = rcmdReason;
    }

    /**
     * Copies the builder's current values, then registers the builder with the Message base so
     * that state kept there carries over to the message.
     */
    private WishTracksInfo(Builder builder) {
        this(builder.id, builder.viewerUID, builder.viewTime, builder.nickname, builder.birthday, builder.gender, builder.portraitUrl, builder.talkStatus, builder.city, builder.longitude, builder.latitude, builder.rcmdReason);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The identity check short-circuits; instanceof is false for null, so null and any other
        // type compare unequal.
        if (other == this) return true;
        if (!(other instanceof WishTracksInfo)) return false;
        WishTracksInfo o = (WishTracksInfo) other;
        // Uses the two-argument helper inherited from Message, and every one of the twelve fields
        // must match.
        return equals(id, o.id) &&
               equals(viewerUID, o.viewerUID) &&
               equals(viewTime, o.viewTime) &&
               equals(nickname, o.nickname) &&
               equals(birthday, o.birthday) &&
               equals(gender, o.gender) &&
               equals(portraitUrl, o.portraitUrl) &&
               equals(talkStatus, o.talkStatus) &&
               equals(city, o.city) &&
               equals(longitude, o.longitude) &&
               equals(latitude, o.latitude) &&
               equals(rcmdReason, o.rcmdReason);
    }

    @Override
    public int hashCode() {
        // hashCode is the value cached in Message, and 0 means it has not been computed yet; a
        // message whose combined hash is exactly 0 recomputes on every call, which gives the same
        // answer because all fields are final.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in tag order with multiplier 37, counting null as 0; for example
            // id=2 and a null viewerUID give 2*37+0=74 after the second step, and int overflow
            // simply wraps.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (viewerUID != null ? viewerUID.hashCode() : 0);
            result = result * 37 + (viewTime != null ? viewTime.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
            result = result * 37 + (talkStatus != null ? talkStatus.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            result = result * 37 + (rcmdReason != null ? rcmdReason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable companion that collects values; build() can be called repeatedly, and each call
     * makes a new message from the values held at that moment.
     */
    public static final class Builder extends Message.Builder<WishTracksInfo> {

        public Integer id;
        public ByteString viewerUID;
        public Long viewTime;
        public ByteString nickname;
        public ByteString birthday;
        public Integer gender;
        public ByteString portraitUrl;
        public Integer talkStatus;
        public ByteString city;
        public Double longitude;
        public Double latitude;
        public ByteString rcmdReason;

        public Builder() {
        }

        /**
         * Starts from an existing message's values so a copy can be edited; after super(message)
         * runs, a null message leaves every field null.
         */
        public Builder(WishTracksInfo message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.viewerUID = message.viewerUID;
            this.viewTime = message.viewTime;
            this.nickname = message.nickname;
            this.birthday = message.birthday;
            this.gender = message.gender;
            this.portraitUrl = message.portraitUrl;
            this.talkStatus = message.talkStatus;
            this.city = message.city;
            this.longitude = message.longitude;
            this.latitude = message.latitude;
            this.rcmdReason = message.rcmdReason;
        }

        /**
         * Like every setter below, stores the value unchecked (null allowed) and returns this for
         * chaining.
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder viewerUID(ByteString viewerUID) {
            this.viewerUID = viewerUID;
            return this;
        }

        public Builder viewTime(Long viewTime) {
            this.viewTime = viewTime;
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

        public Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        public Builder portraitUrl(ByteString portraitUrl) {
            this.portraitUrl = portraitUrl;
            return this;
        }

        public Builder talkStatus(Integer talkStatus) {
            this.talkStatus = talkStatus;
            return this;
        }

        public Builder city(ByteString city) {
            this.city = city;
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

        public Builder rcmdReason(ByteString rcmdReason) {
            this.rcmdReason = rcmdReason;
            return this;
        }

        @Override
        public WishTracksInfo build() {
            // Goes through the private constructor so that setBuilder runs for the new message.
            return new WishTracksInfo(this);
        }
    }

}
