/*
 * Wire protobuf request with two required byte-string fields, userID and destUserIDs. Despite the
 * plural, destUserIDs is a single bytes field, and any inner structure is up to the code that
 * fills and reads it. build() runs checkRequiredFields, so both must be set on the Builder, while
 * the public constructor takes them unchecked. equals and hashCode cover both fields and cache the
 * hash once computed.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IsBatchFollowedReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERIDS = ByteString.EMPTY;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    /**
     * A single opaque ByteString; the message neither splits nor validates its contents.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.BYTES)
    public final ByteString destUserIDs;

    public IsBatchFollowedReq(ByteString userID, ByteString destUserIDs) {
        this.userID = userID;
        this.destUserIDs = destUserIDs;
    }

    private IsBatchFollowedReq(Builder builder) {
        this(builder.userID, builder.destUserIDs);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof IsBatchFollowedReq)) return false;
        IsBatchFollowedReq o = (IsBatchFollowedReq) object;
        return equals(userID, o.userID)
                && equals(destUserIDs, o.destUserIDs);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Example: hashes 1 and 0 combine to 1 * 37 + 0 = 37, which is then stored so later
            // calls skip the arithmetic.
            result = result * 37 + (destUserIDs != null ? destUserIDs.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IsBatchFollowedReq> {

        public ByteString userID;
        public ByteString destUserIDs;

        public Builder() {
        }

        public Builder(IsBatchFollowedReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserIDs = message.destUserIDs;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserIDs(ByteString destUserIDs) {
            this.destUserIDs = destUserIDs;
            return this;
        }

        @Override
        public IsBatchFollowedReq build() {
            // Fails before construction when userID or destUserIDs is null.
            checkRequiredFields();
            return new IsBatchFollowedReq(this);
        }
    }
}
