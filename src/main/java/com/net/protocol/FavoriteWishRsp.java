/*
 * Immutable Wire protobuf message pairing a required byte-string user ID with an optional unsigned
 * favorite state. build() rejects a null userID but accepts a null favoriteState, which then stays
 * null rather than taking DEFAULT_FAVORITESTATE. equals and the cached hashCode cover both fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class FavoriteWishRsp extends Message {

    /**
     * Unset fields remain null; the constructors do not apply these constants.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_FAVORITESTATE = 0;

    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString userID;

    /**
     * No REQUIRED label, so readers must handle null here.
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer favoriteState;

    private FavoriteWishRsp(Builder builder) {
        this(builder.userID, builder.favoriteState);
        setBuilder(builder);
    }

    public FavoriteWishRsp(ByteString userID, Integer favoriteState) {
        this.userID = userID;
        this.favoriteState = favoriteState;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FavoriteWishRsp)) return false;
        FavoriteWishRsp o = (FavoriteWishRsp) other;
        return equals(userID, o.userID)
                && equals(favoriteState, o.favoriteState);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Example: a null userID and favoriteState 1 give 0*37+1=1; with both null the result
            // is 0, which is never cached.
            result = result * 37 + (favoriteState != null ? favoriteState.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FavoriteWishRsp> {

        public ByteString userID;
        public Integer favoriteState;

        public Builder() {
            super();
        }

        public Builder(FavoriteWishRsp message) {
            super(message);
            // A null message yields an empty builder, on which build() fails until userID is set.
            if (message == null) return;
            this.userID = message.userID;
            this.favoriteState = message.favoriteState;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder favoriteState(Integer favoriteState) {
            this.favoriteState = favoriteState;
            return this;
        }

        @Override
        public FavoriteWishRsp build() {
            // Fails only on a null userID; favoriteState is not checked.
            checkRequiredFields();
            return new FavoriteWishRsp(this);
        }

    }

}
