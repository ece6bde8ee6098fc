/*
 * Wire protobuf response that echoes the two required IDs and carries an optional nested UserInfo
 * message. The Builder gathers the values, and build() enforces the two IDs through
 * checkRequiredFields while userInfo may stay null. For the nested message, equals and hashCode
 * delegate to UserInfo's own equals and hashCode, so comparison depends on that class.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetUserInfoRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString destUserID;
    /**
     * Optional nested message: it has no REQUIRED label, unlike the two IDs, so build() lets it be
     * null.
     */
    @ProtoField(tag = 3)
    public final UserInfo userInfo;

    public GetUserInfoRsp(ByteString userID, ByteString destUserID, UserInfo userInfo) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.userInfo = userInfo;
    }

    private GetUserInfoRsp(Builder builder) {
        this(builder.userID, builder.destUserID, builder.userInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof GetUserInfoRsp)) return false;
        GetUserInfoRsp o = (GetUserInfoRsp) object;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(userInfo, o.userInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            // A null userInfo adds 0, the same as a nested message whose own hash is 0. Those two
            // cases collide in the hash, but equals still tells them apart.
            result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserInfoRsp> {

        public ByteString userID;
        public ByteString destUserID;
        public UserInfo userInfo;

        public Builder() {
        }

        public Builder(GetUserInfoRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            // The UserInfo reference is shared with the source message, not duplicated.
            this.userInfo = message.userInfo;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        @Override
        public GetUserInfoRsp build() {
            // Fails when userID or destUserID is null; userInfo is not checked.
            checkRequiredFields();
            return new GetUserInfoRsp(this);
        }
    }
}
