/*
 * Wire protobuf response carrying a required userID and an optional followmMap byte string, with a
 * Builder whose build() enforces only userID. The message treats followmMap as opaque bytes and
 * leaves its layout to the code that produces and consumes it. Both fields take part in equals and
 * hashCode, and the hash is cached in the field inherited from Message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IsBatchFollowedRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_FOLLOWMMAP = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    /**
     * Optional: it has no REQUIRED label, so build() accepts a null followmMap.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString followmMap;

    public IsBatchFollowedRsp(ByteString userID, ByteString followmMap) {
        this.userID = userID;
        this.followmMap = followmMap;
    }

    private IsBatchFollowedRsp(Builder builder) {
        this(builder.userID, builder.followmMap);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof IsBatchFollowedRsp)) return false;
        IsBatchFollowedRsp o = (IsBatchFollowedRsp) object;
        return equals(userID, o.userID)
                && equals(followmMap, o.followmMap);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // A null followmMap adds 0, so a message with it unset hashes like one whose
            // followmMap hashes to 0.
            result = result * 37 + (followmMap != null ? followmMap.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IsBatchFollowedRsp> {

        public ByteString userID;
        public ByteString followmMap;

        public Builder() {
        }

        /**
         * super(message) carries over the source's unknown fields; a null source leaves both
         * fields null.
         */
        public Builder(IsBatchFollowedRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.followmMap = message.followmMap;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder followmMap(ByteString followmMap) {
            this.followmMap = followmMap;
            return this;
        }

        @Override
        public IsBatchFollowedRsp build() {
            checkRequiredFields();
            return new IsBatchFollowedRsp(this);
        }
    }
}
