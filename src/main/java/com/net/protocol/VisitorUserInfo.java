/*
 * Holds one visitor record as an immutable Wire protocol-buffer message: a raw-byte user ID, a
 * 64-bit action time, the visitor's UserProfileInfo and their latest WishBasicInfo. Values are
 * collected on the nested Builder, and build() freezes them through the private constructor.
 * equals and a lazily cached hashCode compare all four fields, and any of them may be null.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class VisitorUserInfo extends Message {

    /**
     * Neither constructor applies these defaults, so a field that was never set stays null rather
     * than taking this value.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * actionTime is a wire uint64 held in a signed Long, so a wire value above Long.MAX_VALUE
     * reads back as a negative number.
     */
    public static final Long DEFAULT_ACTIONTIME = 0L;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    /**
     * 行为发生时间
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)
    public final Long actionTime;

    /**
     * 用户信息详情
     */
    @ProtoField(tag = 3)
    public final UserProfileInfo userProfileInfo;

    /**
     * 最近的一条愿望信息
     */
    @ProtoField(tag = 4)
    public final WishBasicInfo latestWishBasicInfo;

    public VisitorUserInfo(ByteString userID, Long actionTime, UserProfileInfo userProfileInfo, WishBasicInfo latestWishBasicInfo) {
        this.userID = userID;
        this.actionTime = actionTime;
        this.userProfileInfo = userProfileInfo;
        this.latestWishBasicInfo = latestWishBasicInfo;
    }

    /**
     * setBuilder hands the builder to the Message base class so that state kept there, such as
     * tags read off the wire that this class does not declare, travels with the new message.
     */
    private VisitorUserInfo(Builder builder) {
        this(builder.userID, builder.actionTime, builder.userProfileInfo, builder.latestWishBasicInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VisitorUserInfo)) return false;
        VisitorUserInfo o = (VisitorUserInfo) other;
        // Message.equals(Object, Object) is null-safe, so two messages whose field is null in both
        // compare equal on that field.
        return equals(userID, o.userID)
                && equals(actionTime, o.actionTime)
                && equals(userProfileInfo, o.userProfileInfo)
                && equals(latestWishBasicInfo, o.latestWishBasicInfo);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; for
        // example, with only actionTime = 5L set, the steps give 5, 185 and then 6845, which is
        // stored, while an all-null message hashes to 0 and is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (actionTime != null ? actionTime.hashCode() : 0);
            result = result * 37 + (userProfileInfo != null ? userProfileInfo.hashCode() : 0);
            result = result * 37 + (latestWishBasicInfo != null ? latestWishBasicInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VisitorUserInfo> {

        public ByteString userID;
        public Long actionTime;
        public UserProfileInfo userProfileInfo;
        public WishBasicInfo latestWishBasicInfo;

        public Builder() {
        }

        /**
         * Starts from an existing message so a few fields can be changed and a new message built;
         * super(message) copies base-class state, and a null message yields an empty builder.
         */
        public Builder(VisitorUserInfo message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.actionTime = message.actionTime;
            this.userProfileInfo = message.userProfileInfo;
            this.latestWishBasicInfo = message.latestWishBasicInfo;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 行为发生时间
         */
        public Builder actionTime(Long actionTime) {
            this.actionTime = actionTime;
            return this;
        }

        /**
         * 用户信息详情
         */
        public Builder userProfileInfo(UserProfileInfo userProfileInfo) {
            this.userProfileInfo = userProfileInfo;
            return this;
        }

        /**
         * 最近的一条愿望信息
         */
        public Builder latestWishBasicInfo(WishBasicInfo latestWishBasicInfo) {
            this.latestWishBasicInfo = latestWishBasicInfo;
            return this;
        }

        /**
         * build() performs no checks, so any field left unset is null in the resulting message.
         */
        @Override
        public VisitorUserInfo build() {
            return new VisitorUserInfo(this);
        }
    }
}
