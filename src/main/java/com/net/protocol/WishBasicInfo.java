/*
 * Describes one published wish as an immutable Wire protocol-buffer message: its ID, the ID of the
 * user who made it, scene type, description, content, attachment and related bytes, send time,
 * scene ID, location text and coordinates, and a version number. A Builder gathers the sixteen
 * values, and build() passes them to the private constructor, which delegates to the public one.
 * equals and the cached hashCode cover all sixteen fields, so two wishes are the same only when
 * every field matches, nulls included.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * The field tags (1, 2, 11 to 17, 21 to 26, and 50) fix each field's identity on the wire;
 * renumbering one makes encoded data from either side decode into the wrong field.
 */
public final class WishBasicInfo extends Message {

    /**
     * Integer fields tagged UINT32 are unsigned on the wire but signed in Java, so a value of
     * 3000000000 appears here as -1294967296.
     */
    public static final Integer DEFAULT_WISHID = 0;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_SCENETYPE = 0;
    public static final ByteString DEFAULT_SCENEDESC = ByteString.EMPTY;
    public static final ByteString DEFAULT_SCENECONTENT = ByteString.EMPTY;
    public static final ByteString DEFAULT_SCENEATTACH = ByteString.EMPTY;
    public static final ByteString DEFAULT_SCENERELATE = ByteString.EMPTY;
    /**
     * sendTime is a uint64 kept in a signed Long, so wire values above Long.MAX_VALUE read back as
     * negative.
     */
    public static final Long DEFAULT_SENDTIME = 0L;
    public static final Integer DEFAULT_SCENEID = 0;
    public static final ByteString DEFAULT_CITYCODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
    public static final ByteString DEFAULT_PROVINCE = ByteString.EMPTY;
    public static final ByteString DEFAULT_ADDRESS = ByteString.EMPTY;
    /**
     * Neither constructor substitutes these defaults for null arguments, so an unset coordinate
     * stays null, not 0.0.
     */
    public static final Double DEFAULT_LONGITUDE = 0.0d;
    public static final Double DEFAULT_LATITUDE = 0.0d;
    public static final Integer DEFAULT_VERSION = 0;

    /**
     * 许愿ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT32)
    public final Integer wishID;

    /**
     * 许愿人的ID
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString userID;

    /**
     * 许愿主题类型
     */
    @ProtoField(tag = 11, type = Message.Datatype.UINT32)
    public final Integer sceneType;

    /**
     * 许愿主题描述
     */
    @ProtoField(tag = 12, type = Message.Datatype.BYTES)
    public final ByteString sceneDesc;

    /**
     * 许愿内容
     */
    @ProtoField(tag = 13, type = Message.Datatype.BYTES)
    public final ByteString sceneContent;

    /**
     * 内容附件
     */
    @ProtoField(tag = 14, type = Message.Datatype.BYTES)
    public final ByteString sceneAttach;

    /**
     * 愿望关联的信息 二进制
     */
    @ProtoField(tag = 15, type = Message.Datatype.BYTES)
    public final ByteString sceneRelate;

    /**
     * 发布时间
     */
    @ProtoField(tag = 16, type = Message.Datatype.UINT64)
    public final Long sendTime;

    /**
     * 主题ID
     */
    @ProtoField(tag = 17, type = Message.Datatype.UINT32)
    public final Integer sceneID;

    /**
     * 城市编码
     */
    @ProtoField(tag = 21, type = Message.Datatype.BYTES)
    public final ByteString cityCode;

    /**
     * 城市
     */
    @ProtoField(tag = 22, type = Message.Datatype.BYTES)
    public final ByteString city;

    /**
     * 省份
     */
    @ProtoField(tag = 23, type = Message.Datatype.BYTES)
    public final ByteString province;

    /**
     * 地址
     */
    @ProtoField(tag = 24, type = Message.Datatype.BYTES)
    public final ByteString address;

    /**
     * 经度
     */
    @ProtoField(tag = 25, type = Message.Datatype.DOUBLE)
    public final Double longitude;

    /**
     * 纬度
     */
    @ProtoField(tag = 26, type = Message.Datatype.DOUBLE)
    public final Double latitude;

    /**
     * 该愿望的版本
     */
    @ProtoField(tag = 50, type = Message.Datatype.UINT32)
    public final Integer version;

    /**
     * Every argument is stored as given, null included. Several neighbouring parameters share a
     * type, such as city, province and address, which are all ByteString, so a swapped argument
     * compiles without error and silently moves data between fields.
     */
    public WishBasicInfo(Integer wishID, ByteString userID, Integer sceneType, ByteString sceneDesc, ByteString sceneContent, ByteString sceneAttach, ByteString sceneRelate, Long sendTime, Integer sceneID, ByteString cityCode, ByteString city, ByteString province, ByteString address, Double longitude, Double latitude, Integer version) {
        this.wishID = wishID;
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
        this.version = version;
    }

    /**
     * Unpacks the builder in declaration order and then calls setBuilder, so base-class state held
     * by the builder, such as unknown tags read off the wire, carries over into the message.
     */
    private WishBasicInfo(Builder builder) {
        this(builder.wishID, builder.userID, builder.sceneType, builder.sceneDesc, builder.sceneContent, builder.sceneAttach, builder.sceneRelate, builder.sendTime, builder.sceneID, builder.cityCode, builder.city, builder.province, builder.address, builder.longitude, builder.latitude, builder.version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WishBasicInfo)) return false;
        WishBasicInfo o = (WishBasicInfo) other;
        // Comparison uses Double.equals for the coordinates, so NaN equals NaN while 0.0 and -0.0
        // count as different, and a wish placed at exactly -0.0 longitude is not equal to one at
        // 0.0.
        return equals(wishID, o.wishID)
                && equals(userID, o.userID)
                && equals(sceneType, o.sceneType)
                && equals(sceneDesc, o.sceneDesc)
                && equals(sceneContent, o.sceneContent)
                && equals(sceneAttach, o.sceneAttach)
                && equals(sceneRelate, o.sceneRelate)
                && equals(sendTime, o.sendTime)
                && equals(sceneID, o.sceneID)
                && equals(cityCode, o.cityCode)
                && equals(city, o.city)
                && equals(province, o.province)
                && equals(address, o.address)
                && equals(longitude, o.longitude)
                && equals(latitude, o.latitude)
                && equals(version, o.version);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not computed. For
        // example, with only version = 7 set, the first fifteen steps stay at 0 and the last gives
        // 0 * 37 + 7 = 7, which is then stored. An all-null wish hashes to 0 and is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = wishID != null ? wishID.hashCode() : 0;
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
            // Double.hashCode works from the value's bit pattern, which keeps it consistent with
            // the Double.equals test above, 0.0 versus -0.0 included.
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The fields are public and mutable, so they can be set directly or through the chained
     * setters below; a builder can be reused after build(), since the message copies the field
     * references at that moment.
     */
    public static final class Builder extends Message.Builder<WishBasicInfo> {

        public Integer wishID;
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
        public Integer version;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing wish so that one field, for instance version, can be
         * changed before building a new message; super(message) copies base-class state, and a
         * null message leaves every field null.
         */
        public Builder(WishBasicInfo message) {
            super(message);
            if (message == null) return;
            this.wishID = message.wishID;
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
            this.version = message.version;
        }

        /**
         * 许愿ID
         */
        public Builder wishID(Integer wishID) {
            // Each setter stores its argument unchecked and returns this for chaining; passing
            // null clears a value set earlier.
            this.wishID = wishID;
            return this;
        }

        /**
         * 许愿人的ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 许愿主题类型
         */
        public Builder sceneType(Integer sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        /**
         * 许愿主题描述
         */
        public Builder sceneDesc(ByteString sceneDesc) {
            this.sceneDesc = sceneDesc;
            return this;
        }

        /**
         * 许愿内容
         */
        public Builder sceneContent(ByteString sceneContent) {
            this.sceneContent = sceneContent;
            return this;
        }

        /**
         * 内容附件
         */
        public Builder sceneAttach(ByteString sceneAttach) {
            this.sceneAttach = sceneAttach;
            return this;
        }

        /**
         * 愿望关联的信息 二进制
         */
        public Builder sceneRelate(ByteString sceneRelate) {
            this.sceneRelate = sceneRelate;
            return this;
        }

        /**
         * 发布时间
         */
        public Builder sendTime(Long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        /**
         * 主题ID
         */
        public Builder sceneID(Integer sceneID) {
            this.sceneID = sceneID;
            return this;
        }

        /**
         * 城市编码
         */
        public Builder cityCode(ByteString cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        /**
         * 城市
         */
        public Builder city(ByteString city) {
            this.city = city;
            return this;
        }

        /**
         * 省份
         */
        public Builder province(ByteString province) {
            this.province = province;
            return this;
        }

        /**
         * 地址
         */
        public Builder address(ByteString address) {
            this.address = address;
            return this;
        }

        /**
         * 经度
         */
        public Builder longitude(Double longitude) {
            // Coordinates are stored as boxed Doubles with no range check, so values outside -180
            // to 180 for longitude or -90 to 90 for latitude pass through unchanged.
            this.longitude = longitude;
            return this;
        }

        /**
         * 纬度
         */
        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * 该愿望的版本
         */
        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        /**
         * build() validates nothing, so a wish built without wishID or userID simply carries null
         * in those fields.
         */
        @Override
        public WishBasicInfo build() {
            return new WishBasicInfo(this);
        }
    }
}
