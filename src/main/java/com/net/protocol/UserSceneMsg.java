/*
 * Carries one scene-related entry as an immutable Wire protobuf message: an ID, a userID, a scene
 * ID and name, content bytes, a send time, and location as city code, city, province, address,
 * longitude and latitude, all twelve fields optional. Callers set values through the nested
 * Builder's chained setters, and build passes the builder to a private constructor that copies
 * each field and attaches builder state. Equality and the lazily cached hash both span all twelve
 * fields in declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserSceneMsg extends Message {

    /**
     * Defaults for unset fields; the constructor assigns its arguments directly and never
     * substitutes these, so an absent field stays null.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_SCENEID = 0;
    public static final ByteString DEFAULT_SCENENAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_MSGCONTENT = ByteString.EMPTY;
    public static final Long DEFAULT_SENDTIME = 0L;
    public static final ByteString DEFAULT_CITYCODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_CITY = ByteString.EMPTY;
    public static final ByteString DEFAULT_PROVINCE = ByteString.EMPTY;
    public static final ByteString DEFAULT_ADDRESS = ByteString.EMPTY;
    public static final Double DEFAULT_LONGITUDE = 0.0;
    public static final Double DEFAULT_LATITUDE = 0.0;

    /**
     * ID and sceneID are unsigned 32-bit on the wire but held in signed Integer, so values above
     * 2147483647 read as negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer ID;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString userID;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer sceneID;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString sceneName;

    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString msgContent;

    /**
     * Unsigned 64-bit on the wire held in a signed Long, so values above Long.MAX_VALUE read as
     * negative.
     */
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long sendTime;

    @ProtoField(tag = 7, type = Datatype.BYTES)
    public final ByteString cityCode;

    @ProtoField(tag = 8, type = Datatype.BYTES)
    public final ByteString city;

    @ProtoField(tag = 9, type = Datatype.BYTES)
    public final ByteString province;

    @ProtoField(tag = 10, type = Datatype.BYTES)
    public final ByteString address;

    /**
     * Longitude and latitude are IEEE doubles; 0.0 and -0.0 hash differently and Double.equals
     * tells them apart, so a negative-zero coordinate does not match a positive-zero one.
     */
    @ProtoField(tag = 11, type = Datatype.DOUBLE)
    public final Double longitude;

    @ProtoField(tag = 12, type = Datatype.DOUBLE)
    public final Double latitude;

    public UserSceneMsg(Integer ID, ByteString userID, Integer sceneID, ByteString sceneName, ByteString msgContent, Long sendTime, ByteString cityCode, ByteString city, ByteString province, ByteString address, Double longitude, Double latitude) {
        this.ID = ID;
        this.userID = userID;
        this.sceneID = sceneID;
        this.sceneName = sceneName;
        this.msgContent = msgContent;
        this.sendTime = sendTime;
        this.cityCode = cityCode;
        this.city = city;
        this.province = province;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    private UserSceneMsg(Builder builder) {
        this(builder.ID, builder.userID, builder.sceneID, builder.sceneName, builder.msgContent, builder.sendTime, builder.cityCode, builder.city, builder.province, builder.address, builder.longitude, builder.latitude);
        // Runs after the field copy so the base Message also takes builder state beyond these
        // fields, such as unknown fields read from the wire.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserSceneMsg)) return false;
        UserSceneMsg o = (UserSceneMsg) other;
        // The && chain checks fields in declaration order and stops at the first mismatch.
        return equals(ID, o.ID) && equals(userID, o.userID) && equals(sceneID, o.sceneID) && equals(sceneName, o.sceneName) && equals(msgContent, o.msgContent) && equals(sendTime, o.sendTime) && equals(cityCode, o.cityCode) && equals(city, o.city) && equals(province, o.province) && equals(address, o.address) && equals(longitude, o.longitude) && equals(latitude, o.latitude);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed; final fields make the cached value stable. Example: only
        // sceneID set to 2 leaves 0 after ID and userID, becomes 0*37+2 = 2 at sceneID, and each
        // of the nine later null fields multiplies by 37, giving 2 times 37 to the ninth, wrapped
        // to int. All fields null gives 0, recomputed each call.
        if (result == 0) {
            result = ID != null ? ID.hashCode() : 0;
            result = result * 37 + (userID != null ? userID.hashCode() : 0);
            result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
            result = result * 37 + (sceneName != null ? sceneName.hashCode() : 0);
            result = result * 37 + (msgContent != null ? msgContent.hashCode() : 0);
            result = result * 37 + (sendTime != null ? sendTime.hashCode() : 0);
            result = result * 37 + (cityCode != null ? cityCode.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (province != null ? province.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
            result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserSceneMsg> {

        public Integer ID;
        public ByteString userID;
        public Integer sceneID;
        public ByteString sceneName;
        public ByteString msgContent;
        public Long sendTime;
        public ByteString cityCode;
        public ByteString city;
        public ByteString province;
        public ByteString address;
        public Double longitude;
        public Double latitude;

        public Builder() {
        }

        public Builder(UserSceneMsg message) {
            super(message);
            // A null message yields an empty builder; otherwise all twelve fields are shared by
            // reference, so an immediate build equals the source.
            if (message == null) return;
            this.ID = message.ID;
            this.userID = message.userID;
            this.sceneID = message.sceneID;
            this.sceneName = message.sceneName;
            this.msgContent = message.msgContent;
            this.sendTime = message.sendTime;
            this.cityCode = message.cityCode;
            this.city = message.city;
            this.province = message.province;
            this.address = message.address;
            this.longitude = message.longitude;
            this.latitude = message.latitude;
        }

        /**
         * Each setter stores its value and returns the same builder so calls chain; passing null
         * makes the field absent again.
         */
        public Builder ID(Integer ID) {
            this.ID = ID;
            return this;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sceneID(Integer sceneID) {
            this.sceneID = sceneID;
            return this;
        }

        public Builder sceneName(ByteString sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        public Builder msgContent(ByteString msgContent) {
            this.msgContent = msgContent;
            return this;
        }

        public Builder sendTime(Long sendTime) {
            this.sendTime = sendTime;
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

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        @Override
        public UserSceneMsg build() {
            // No required-field check, since none of the twelve fields is required; unset fields
            // come out null.
            return new UserSceneMsg(this);
        }
    }
}
