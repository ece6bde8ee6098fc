/*
 * Carries the server's reply to a client version check, with four required fields: the requester's
 * user ID, the latest client version, its download address and an update-type number. Builder
 * gathers them one setter at a time, and build() checks that none is null before the private
 * constructor assigns them. The public constructor assigns them without checking. equals compares
 * all four fields in order, and hashCode folds them into one int stored in the base class, so a
 * nonzero result is computed only once.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CheckClientVersionRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_CLIENTLATESTVERSION = ByteString.EMPTY;
    public static final ByteString DEFAULT_CLIENTLATESTVERSIONURL = ByteString.EMPTY;
    /**
     * The constructors do not apply these defaults, so updateType in particular stays null, not 0,
     * when unset.
     */
    public static final Integer DEFAULT_UPDATETYPE = 0;

    /**
     * 请求者userid
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString userID;

    /**
     * 客户端最新版本号
     */
    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString clientLatestVersion;

    /**
     * 客户端最新版本下载地址
     */
    @ProtoField(label = REQUIRED, tag = 3, type = BYTES)
    public final ByteString clientLatestVersionUrl;

    /**
     * 提示更新类型
     */
    @ProtoField(label = REQUIRED, tag = 4, type = UINT32)
    public final Integer updateType;

    /**
     * Takes the four values in tag order and stores them as given, nulls included.
     */
    public CheckClientVersionRsp(ByteString userID, ByteString clientLatestVersion, ByteString clientLatestVersionUrl, Integer updateType) {
        this.userID = userID;
        this.clientLatestVersion = clientLatestVersion;
        this.clientLatestVersionUrl = clientLatestVersionUrl;
        this.updateType = updateType;
    }

    private CheckClientVersionRsp(Builder builder) {
        this(builder.userID, builder.clientLatestVersion, builder.clientLatestVersionUrl, builder.updateType);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckClientVersionRsp)) return false;
        CheckClientVersionRsp other = (CheckClientVersionRsp) o;
        // The base class's static equals treats two null fields as equal.
        return equals(userID, other.userID)
                && equals(clientLatestVersion, other.clientLatestVersion)
                && equals(clientLatestVersionUrl, other.clientLatestVersionUrl)
                && equals(updateType, other.updateType);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (clientLatestVersion != null ? clientLatestVersion.hashCode() : 0);
            result = result * 37 + (clientLatestVersionUrl != null ? clientLatestVersionUrl.hashCode() : 0);
            // Example: hashes 1, 0 and 0 with updateType 2 give ((1*37+0)*37+0)*37+2 = 50655.
            // Overflow simply wraps.
            result = result * 37 + (updateType != null ? updateType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CheckClientVersionRsp> {

        public ByteString userID;
        public ByteString clientLatestVersion;
        public ByteString clientLatestVersionUrl;
        /**
         * UINT32 is held in a signed Integer, so codes above Integer.MAX_VALUE show as negative.
         */
        public Integer updateType;

        public Builder() {
        }

        public Builder(CheckClientVersionRsp message) {
            super(message);
            // A null source leaves all four fields null.
            if (message == null) return;
            this.userID = message.userID;
            this.clientLatestVersion = message.clientLatestVersion;
            this.clientLatestVersionUrl = message.clientLatestVersionUrl;
            this.updateType = message.updateType;
        }

        /**
         * 请求者userid
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 客户端最新版本号
         */
        public Builder clientLatestVersion(ByteString clientLatestVersion) {
            this.clientLatestVersion = clientLatestVersion;
            return this;
        }

        /**
         * 客户端最新版本下载地址
         */
        public Builder clientLatestVersionUrl(ByteString clientLatestVersionUrl) {
            this.clientLatestVersionUrl = clientLatestVersionUrl;
            return this;
        }

        /**
         * 提示更新类型
         */
        public Builder updateType(Integer updateType) {
            this.updateType = updateType;
            return this;
        }

        @Override
        public CheckClientVersionRsp build() {
            // Throws while any of the four REQUIRED fields is null, so a partial reply is never
            // built.
            checkRequiredFields();
            return new CheckClientVersionRsp(this);
        }
    }
}
