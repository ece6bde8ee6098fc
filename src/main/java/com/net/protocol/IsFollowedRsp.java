/*
 * Immutable Wire protobuf message that repeats the request's three required byte-string IDs and
 * adds an optional uint32 isFollowed on tag 4. A Builder collects the values, and build() enforces
 * only tags 1 to 3, so isFollowed may stay null. The private constructor also takes the builder's
 * unknown fields through setBuilder. equals and hashCode cover all four fields, and the hash is
 * cached after its first nonzero computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IsFollowedRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_AUSERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_BUSERID = ByteString.EMPTY;

    /**
     * Neither the constructor nor the builder applies this value: an absent isFollowed stays null,
     * so readers that need a number must substitute this constant themselves.
     */
    public static final Integer DEFAULT_ISFOLLOWED = 0;


    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.BYTES
    )
    public final ByteString userID;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString AUserID;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 3,
            type = Datatype.BYTES
    )
    public final ByteString BUserID;

    /**
     * Declared as uint32 but held in a signed Integer, so wire values above Integer.MAX_VALUE
     * appear negative.
     */
    @ProtoField(
            tag = 4,
            type = Datatype.UINT32
    )
    public final Integer isFollowed;

    public IsFollowedRsp(ByteString userID, ByteString AUserID, ByteString BUserID, Integer isFollowed) {
        this.userID = userID;
        this.AUserID = AUserID;
        this.BUserID = BUserID;
        this.isFollowed = isFollowed;

    }

    private IsFollowedRsp(Builder builder) {
        this(builder.userID, builder.AUserID, builder.BUserID, builder.isFollowed);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof IsFollowedRsp)) {
            return false;
        } else {
            IsFollowedRsp o = (IsFollowedRsp)other;
            return equals(this.userID, o.userID) &&
                    equals(this.AUserID, o.AUserID) &&
                    equals(this.BUserID, o.BUserID) &&
                    equals(this.isFollowed, o.isFollowed);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero doubles as the not-computed marker, so a combined hash of 0 is recomputed each
        // time. With userID hash 1, AUserID 2, BUserID 3 and isFollowed 1, the result is
        // ((1*37+2)*37+3)*37+1 = 53503.
        if(result == 0) {
            result = this.userID != null? this.userID.hashCode() : 0;
            result = result * 37 + (this.AUserID != null?this.AUserID.hashCode() : 0);
            result = result * 37 + (this.BUserID != null?this.BUserID.hashCode() : 0);
            result = result * 37 + (this.isFollowed != null?this.isFollowed.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<IsFollowedRsp> {
        public ByteString userID;
        public ByteString AUserID;
        public ByteString BUserID;
        public Integer isFollowed;


        public Builder() {

        }

        public Builder(IsFollowedRsp message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.AUserID = message.AUserID;
                this.BUserID = message.BUserID;
                this.isFollowed = message.isFollowed;
            }

        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder AUserID(ByteString AUserID) {
            this.AUserID = AUserID;
            return this;
        }

        public Builder BUserID(ByteString BUserID) {
            this.BUserID = BUserID;
            return this;
        }

        public Builder isFollowed(Integer isFollowed) {
            this.isFollowed = isFollowed;
            return this;
        }

        /**
         * Fails with an exception if any of the three ID fields is still null; isFollowed is
         * optional and is not checked.
         */
        public IsFollowedRsp build() {
            checkRequiredFields();
            return new IsFollowedRsp(this);
        }
    }
}
