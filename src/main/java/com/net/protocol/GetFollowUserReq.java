/*
 * Immutable Wire protobuf request holding a single required byte-string user ID; build() rejects
 * it when the ID is null, while the public constructor does not check.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetFollowUserReq extends Message {

    /**
     * Not applied when userID is unset; the field stays null and build() fails.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString userID;

    private GetFollowUserReq(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    public GetFollowUserReq(ByteString userID) {
        this.userID = userID;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetFollowUserReq)) return false;
        GetFollowUserReq o = (GetFollowUserReq) other;
        return equals(userID, o.userID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field the hash is just userID's hash; a hash of zero is recomputed on each
            // call, because zero marks the cache as empty.
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetFollowUserReq> {

        public ByteString userID;

        public Builder() {
            super();
        }

        public Builder(GetFollowUserReq message) {
            super(message);
            // A null message yields an empty builder.
            if (message == null) return;
            this.userID = message.userID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public GetFollowUserReq build() {
            checkRequiredFields();
            return new GetFollowUserReq(this);
        }

    }

}
