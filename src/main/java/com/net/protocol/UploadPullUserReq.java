/*
 * Request message with seven REQUIRED fields: the current user's ID, the wished-for user's ID and
 * wish message ID, a recommendation reason, a city, and a longitude and latitude. A Builder
 * collects the values through chained setters, and build() refuses to proceed while any of the
 * seven is null. The private constructor then passes them in the same order as the public
 * constructor's parameters. equals compares all seven fields and hashCode folds them in that
 * order, so a new field has to be added to the constructor, the builder copy, equals and hashCode
 * together.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadPullUserReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_WISHUSERID = ByteString.EMPTY;
    /**
     * The defaults mirror the field types, 0 for the unsigned ID and 0.0 for the coordinates, and
     * the constructors never substitute them for null.
     */
    public static final Integer DEFAULT_WISHMSGID = 0;
    public static final ByteString DEFAULT_RCMDREASON = ByteString.EMPTY;
    public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
    public static final Double DEFAULT_LONGITUDE = 0D;
    public static final Double DEFAULT_LATITUDE = 0D;

    /**
     * 当前用户的userid
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * 许愿用户userID
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString wishUserID;

    /**
     * 许愿消息id
     */
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer wishMsgID;

    /**
     * 推荐理由
     */
    @ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString rcmdReason;

    /**
     * 所在城市
     */
    @ProtoField(tag = 5, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString city;

    /**
     * 用户位置latitude、longitude
     */
    @ProtoField(tag = 6, type = Datatype.DOUBLE, label = Label.REQUIRED)
    public final Double longitude;

    /**
     * Latitude uses tag 7, next to longitude at tag 6, and shares the doc comment written above
     * longitude.
     */
    @ProtoField(tag = 7, type = Datatype.DOUBLE, label = Label.REQUIRED)
    public final Double latitude;

    /**
     * Stores the values as given without checking REQUIRED fields; only Builder.build() enforces
     * them.
     */
    public UploadPullUserReq(ByteString userID, ByteString wishUserID, Integer wishMsgID, ByteString rcmdReason, ByteString city, Double longitude, Double latitude) {
        this.userID = userID;
        this.wishUserID = wishUserID;
        this.wishMsgID = wishMsgID;
        this.rcmdReason = rcmdReason;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    private UploadPullUserReq(Builder builder) {
        this(builder.userID, builder.wishUserID, builder.wishMsgID, builder.rcmdReason, builder.city, builder.longitude, builder.latitude);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadPullUserReq)) return false;
        UploadPullUserReq o = (UploadPullUserReq) other;
        // Coordinates compare with Double.equals, so 0.0 and -0.0 differ and two NaN values count
        // as equal.
        return equals(userID, o.userID)
                && equals(wishUserID, o.wishUserID)
                && equals(wishMsgID, o.wishMsgID)
                && equals(rcmdReason, o.rcmdReason)
                && equals(city, o.city)
                && equals(longitude, o.longitude)
                && equals(latitude, o.latitude);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds each field's hash as result*37 + h in declaration order and lets int overflow
            // wrap. Because 0 marks a hash not yet computed, an all-null message is recomputed on
            // each call.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishUserID != null ? wishUserID.hashCode() : 0);
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            result = result * 37 + (rcmdReason != null ? rcmdReason.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            // Double.hashCode is 0 for 0.0 but not for -0.0, which matches the distinction equals
            // makes.
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UploadPullUserReq> {

        public ByteString userID;
        public ByteString wishUserID;
        public Integer wishMsgID;
        public ByteString rcmdReason;
        public ByteString city;
        public Double longitude;
        public Double latitude;

        public Builder() { }

        /**
         * Copies all seven fields from an existing message so that one value can be changed before
         * rebuilding. A null source gives an empty builder.
         */
        public Builder(UploadPullUserReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.wishUserID = message.wishUserID;
            this.wishMsgID = message.wishMsgID;
            this.rcmdReason = message.rcmdReason;
            this.city = message.city;
            this.longitude = message.longitude;
            this.latitude = message.latitude;
        }

        /**
         * 当前用户的userid
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 许愿用户userID
         */
        public Builder wishUserID(ByteString wishUserID) {
            this.wishUserID = wishUserID;
            return this;
        }

        /**
         * 许愿消息id
         */
        public Builder wishMsgID(Integer wishMsgID) {
            // wishMsgID is an unsigned 32-bit field held in a signed Integer, so a wire value of
            // 3000000000 appears here as -1294967296.
            this.wishMsgID = wishMsgID;
            return this;
        }

        /**
         * 推荐理由
         */
        public Builder rcmdReason(ByteString rcmdReason) {
            this.rcmdReason = rcmdReason;
            return this;
        }

        /**
         * 所在城市
         */
        public Builder city(ByteString city) {
            this.city = city;
            return this;
        }

        /**
         * 用户位置latitude、longitude
         */
        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        @Override
        public UploadPullUserReq build() {
            // Throws before construction if any of the seven REQUIRED fields is still null, so a
            // partly filled builder cannot produce a message.
            checkRequiredFields();
            return new UploadPullUserReq(this);
        }
    }
}
