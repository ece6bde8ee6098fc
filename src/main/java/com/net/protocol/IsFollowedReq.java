/*
 * Immutable Wire protobuf message that carries three required byte-string IDs, userID, AUserID and
 * BUserID, on tags 1 to 3. Callers fill a Builder, and its build() checks that each required field
 * is set before calling the private constructor, which also takes the builder's unknown fields
 * through setBuilder. equals and hashCode compare all three fields by value, and the hash is
 * computed once and cached in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IsFollowedReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_AUSERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_BUSERID = ByteString.EMPTY;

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
     * Assigns the fields as given, with no null checks and no defaults, so a message made here can
     * lack required fields that build() would have rejected.
     */
    public IsFollowedReq(ByteString userID, ByteString AUserID, ByteString BUserID) {
        this.userID = userID;
        this.AUserID = AUserID;
        this.BUserID = BUserID;
    }

    private IsFollowedReq(Builder builder) {
        this(builder.userID, builder.AUserID, builder.BUserID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof IsFollowedReq)) {
            return false;
        } else {
            IsFollowedReq o = (IsFollowedReq)other;
            return equals(this.userID, o.userID) &&
                    equals(this.AUserID, o.AUserID) &&
                    equals(this.BUserID, o.BUserID);
        }
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so a message whose fields
        // hash to exactly 0, such as one with all three fields null, is rehashed on every call.
        // Example: field hashes 1, 2 and 3 give (1*37+2)*37+3 = 1446.
        int result = this.hashCode;
        if(result == 0) {
            result = this.userID != null?this.userID.hashCode():0;
            result = result * 37 + (this.AUserID != null?this.AUserID.hashCode():0);
            result = result * 37 + (this.BUserID != null?this.BUserID.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<IsFollowedReq> {
        public ByteString userID;
        public ByteString AUserID;
        public ByteString BUserID;

        public Builder() {

        }

        public Builder(IsFollowedReq message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.AUserID = message.AUserID;
                this.BUserID = message.BUserID;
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

        public IsFollowedReq build() {
            // Fails with an exception while any of the three IDs is still null, so all of them
            // must be set before building.
            checkRequiredFields();
            return new IsFollowedReq(this);
        }
    }
}
