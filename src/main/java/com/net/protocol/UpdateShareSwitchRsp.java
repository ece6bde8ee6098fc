/*
 * Immutable Wire response message whose only required field is userID (bytes, tag 1);
 * isOpenPortrait (tag 2) and isOpenDynamic (tag 3) are optional unsigned 32-bit values. build()
 * therefore insists only on userID, and either flag may stay null. hashCode counts a null flag as
 * 0, the same as an explicit 0.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateShareSwitchRsp extends Message {
    /**
     * An unset optional flag stays null in the message rather than taking this zero.
     */
    public static final Integer DEFAULT_ISOPENDYNAMIC = Integer.valueOf(0);
    public static final Integer DEFAULT_ISOPENPORTRAIT = Integer.valueOf(0);
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * Has no REQUIRED label, unlike the matching request field, so build() accepts it as null.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer isOpenDynamic;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer isOpenPortrait;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateShareSwitchRsp> {
        public Integer isOpenDynamic;
        public Integer isOpenPortrait;
        public ByteString userID;

        public Builder() {
        }

        public Builder(UpdateShareSwitchRsp message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.isOpenPortrait = message.isOpenPortrait;
                this.isOpenDynamic = message.isOpenDynamic;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder isOpenPortrait(Integer isOpenPortrait) {
            this.isOpenPortrait = isOpenPortrait;
            return this;
        }

        public Builder isOpenDynamic(Integer isOpenDynamic) {
            this.isOpenDynamic = isOpenDynamic;
            return this;
        }

        /**
         * checkRequiredFields covers only userID here, so a builder with just userID set builds
         * successfully.
         */
        public UpdateShareSwitchRsp build() {
            checkRequiredFields();
            return new UpdateShareSwitchRsp(this);
        }
    }

    public UpdateShareSwitchRsp(ByteString userID, Integer isOpenPortrait, Integer isOpenDynamic) {
        this.userID = userID;
        this.isOpenPortrait = isOpenPortrait;
        this.isOpenDynamic = isOpenDynamic;
    }

    private UpdateShareSwitchRsp(Builder builder) {
        this(builder.userID, builder.isOpenPortrait, builder.isOpenDynamic);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateShareSwitchRsp)) {
            return false;
        }
        UpdateShareSwitchRsp o = (UpdateShareSwitchRsp) other;
        if (!(equals(this.userID, o.userID) && equals(this.isOpenPortrait, o.isOpenPortrait) && equals(this.isOpenDynamic, o.isOpenDynamic))) {
            z = false;
        }
        return z;
    }

    /**
     * Uses the same fold as the request: ((userID * 37) + isOpenPortrait) * 37 + isOpenDynamic,
     * with nulls as 0. Example: userID hash 2, isOpenPortrait unset and isOpenDynamic 1 give (74 +
     * 0) * 37 + 1 = 2739. The result is cached unless it is 0.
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
            if (this.isOpenPortrait != null) {
                hashCode = this.isOpenPortrait.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (result + hashCode) * 37;
            if (this.isOpenDynamic != null) {
                i = this.isOpenDynamic.hashCode();
            }
            result = hashCode + i;
            this.hashCode = result;
        }
        return result;
    }
}
