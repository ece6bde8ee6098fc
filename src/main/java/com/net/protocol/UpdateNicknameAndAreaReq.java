/*
 * Immutable Wire request message with three required byte fields: userID (tag 1), nickname (tag 2)
 * and location (tag 3). A Builder collects the values through chained setters, and build() checks
 * that none is null before the private constructor copies them in and calls setBuilder. equals
 * compares the fields pairwise, and hashCode folds them in tag order and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateNicknameAndAreaReq extends Message {
    public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * Declared first but carries tag 3; the wire tags, not this declaration order, decide field
     * order in encoding and hashing.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString location;
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString nickname;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * Each setter returns the builder itself so calls can be chained, and fields may be set in any
     * order before build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateNicknameAndAreaReq> {
        public ByteString location;
        public ByteString nickname;
        public ByteString userID;

        public Builder() {
        }

        public Builder(UpdateNicknameAndAreaReq message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.nickname = message.nickname;
                this.location = message.location;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder location(ByteString location) {
            this.location = location;
            return this;
        }

        public UpdateNicknameAndAreaReq build() {
            checkRequiredFields();
            return new UpdateNicknameAndAreaReq(this);
        }
    }

    /**
     * Stores the arguments as given, without the required-field check that build() performs.
     */
    public UpdateNicknameAndAreaReq(ByteString userID, ByteString nickname, ByteString location) {
        this.userID = userID;
        this.nickname = nickname;
        this.location = location;
    }

    private UpdateNicknameAndAreaReq(Builder builder) {
        this(builder.userID, builder.nickname, builder.location);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateNicknameAndAreaReq)) {
            return false;
        }
        UpdateNicknameAndAreaReq o = (UpdateNicknameAndAreaReq) other;
        if (!(equals(this.userID, o.userID) && equals(this.nickname, o.nickname) && equals(this.location, o.location))) {
            z = false;
        }
        return z;
    }

    /**
     * Computes ((userID * 37) + nickname) * 37 + location, each null field counting as 0. Example:
     * hashes 1, 2 and 3 give (1 * 37 + 2) * 37 + 3 = 1446. Int arithmetic may wrap around, which
     * only changes the value. A result of 0 is recomputed each call, since 0 marks the cache as
     * empty.
     */
    public int hashCode() {
        int i = 0;
        int result = this.hashCode;
        if (result == 0) {
            int hashCode;
            if (this.userID != null) {
                hashCode = this.userID.hashCode();
            } else {
                hashCode = 0;
            }
            result = hashCode * 37;
            if (this.nickname != null) {
                hashCode = this.nickname.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (result + hashCode) * 37;
            if (this.location != null) {
                i = this.location.hashCode();
            }
            result = hashCode + i;
            this.hashCode = result;
        }
        return result;
    }
}
