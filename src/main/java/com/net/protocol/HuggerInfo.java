/*
 * Defines a Wire protobuf message for one user who hugged a wish. It holds a user ID, a hug time
 * stored as an unsigned 64-bit value, and a nested UserBasicInfo message. No field is required, so
 * the nested Builder's build performs no check and any field may be null. Equality and hashing
 * include the nested message, so they depend on its own equals and hashCode.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 给某个愿望点hug的用户信息
 */
public final class HuggerInfo extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * hugTime is UINT64 on the wire but a Java Long here, so values above Long.MAX_VALUE read back
     * negative. userBasicInfo has no default, and these defaults are not applied to unset fields.
     */
    public static final Long DEFAULT_HUGTIME = 0L;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    /**
     * hug的时间
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long hugTime;

    /**
     * 用户信息
     */
    @ProtoField(tag = 3)
    public final UserBasicInfo userBasicInfo;

    public HuggerInfo(ByteString userID, Long hugTime, UserBasicInfo userBasicInfo) {
        this.userID = userID;
        this.hugTime = hugTime;
        this.userBasicInfo = userBasicInfo;
    }

    /**
     * Copies the builder's fields in constructor order, then passes the builder to setBuilder.
     */
    private HuggerInfo(Builder builder) {
        this(builder.userID, builder.hugTime, builder.userBasicInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HuggerInfo)) return false;
        HuggerInfo o2 = (HuggerInfo) o;
        return equals(userID, o2.userID)
                && equals(hugTime, o2.hugTime)
                && equals(userBasicInfo, o2.userBasicInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With userID null, hugTime 7 and userBasicInfo null, the steps give 0, then 0*37+7=7,
            // then 7*37+0=259. The nested message's hashCode is called only when it is non-null.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (hugTime != null ? hugTime.hashCode() : 0);
            result = result * 37 + (userBasicInfo != null ? userBasicInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<HuggerInfo> {

        public ByteString userID;
        public Long hugTime;
        public UserBasicInfo userBasicInfo;

        public Builder() {
            super();
        }

        public Builder(HuggerInfo message) {
            super(message);
            // A null source leaves all three fields null.
            if (message == null) return;
            this.userID = message.userID;
            this.hugTime = message.hugTime;
            this.userBasicInfo = message.userBasicInfo;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder hugTime(Long hugTime) {
            this.hugTime = hugTime;
            return this;
        }

        public Builder userBasicInfo(UserBasicInfo userBasicInfo) {
            this.userBasicInfo = userBasicInfo;
            return this;
        }

        @Override
        public HuggerInfo build() {
            // Has no required-field check because every field is optional; a builder with nothing
            // set still builds.
            return new HuggerInfo(this);
        }
    }
}
