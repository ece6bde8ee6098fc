/*
 * Immutable Wire protobuf message describing one follower: a byte-string user ID, a follow time as
 * an unsigned 64-bit value, and a nested UserBasicInfo message. None of the three fields is
 * required and build() performs no check, so any of them may be null. It is the element type of
 * GetFollowUserRsp's repeated follower list.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class FollowerInfo extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * Unset fields remain null; these defaults are not applied by the constructors.
     */
    public static final Long DEFAULT_FOLLOWTIME = 0L;

    @ProtoField(tag = 1, type = BYTES)
    public final ByteString userID;

    /**
     * UINT64 maps to Long, so values above Long.MAX_VALUE read back as negative.
     */
    @ProtoField(tag = 2, type = UINT64)
    public final Long followTime;

    /**
     * No type is given, so Wire treats this as an embedded message of the field's declared class.
     */
    @ProtoField(tag = 3)
    public final UserBasicInfo userBasicInfo;

    private FollowerInfo(Builder builder) {
        this(builder.userID, builder.followTime, builder.userBasicInfo);
        setBuilder(builder);
    }

    public FollowerInfo(ByteString userID, Long followTime, UserBasicInfo userBasicInfo) {
        this.userID = userID;
        this.followTime = followTime;
        this.userBasicInfo = userBasicInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowerInfo)) return false;
        FollowerInfo o = (FollowerInfo) other;
        return equals(userID, o.userID)
                && equals(followTime, o.followTime)
                && equals(userBasicInfo, o.userBasicInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (followTime != null ? followTime.hashCode() : 0);
            // equals and this hash both delegate to UserBasicInfo, so its equality rules decide
            // whether two followers match.
            result = result * 37 + (userBasicInfo != null ? userBasicInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FollowerInfo> {

        public ByteString userID;
        public Long followTime;
        public UserBasicInfo userBasicInfo;

        public Builder() {
            super();
        }

        public Builder(FollowerInfo message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.followTime = message.followTime;
            this.userBasicInfo = message.userBasicInfo;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder followTime(Long followTime) {
            this.followTime = followTime;
            return this;
        }

        public Builder userBasicInfo(UserBasicInfo userBasicInfo) {
            this.userBasicInfo = userBasicInfo;
            return this;
        }

        @Override
        public FollowerInfo build() {
            // Unlike the request builders, no required-field check runs here.
            return new FollowerInfo(this);
        }

    }

}
