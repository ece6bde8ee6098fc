/*
 * Immutable Wire request message with a required userID (bytes, tag 1) and two required unsigned
 * 32-bit fields, isOpenPortrait (tag 2) and isOpenDynamic (tag 3). Values reach it through the
 * Builder, whose build() checks that all three are set, or through the public constructor, which
 * does not check. equals and hashCode both cover all three fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UpdateShareSwitchReq extends Message {
    public static final Integer DEFAULT_ISOPENDYNAMIC = Integer.valueOf(0);
    public static final Integer DEFAULT_ISOPENPORTRAIT = Integer.valueOf(0);
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * UINT32 is held in a Java Integer, so an unsigned value above 2147483647 shows up here as a
     * negative number.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer isOpenDynamic;
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer isOpenPortrait;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateShareSwitchReq> {
        public Integer isOpenDynamic;
        public Integer isOpenPortrait;
        public ByteString userID;

        public Builder() {
        }

        public Builder(UpdateShareSwitchReq message) {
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

        /**
         * Takes a boxed Integer so null can mean unset; build() rejects a null here because the
         * field is REQUIRED.
         */
        public Builder isOpenPortrait(Integer isOpenPortrait) {
            this.isOpenPortrait = isOpenPortrait;
            return this;
        }

        public Builder isOpenDynamic(Integer isOpenDynamic) {
            this.isOpenDynamic = isOpenDynamic;
            return this;
        }

        public UpdateShareSwitchReq build() {
            checkRequiredFields();
            return new UpdateShareSwitchReq(this);
        }
    }

    public UpdateShareSwitchReq(ByteString userID, Integer isOpenPortrait, Integer isOpenDynamic) {
        this.userID = userID;
        this.isOpenPortrait = isOpenPortrait;
        this.isOpenDynamic = isOpenDynamic;
    }

    private UpdateShareSwitchReq(Builder builder) {
        this(builder.userID, builder.isOpenPortrait, builder.isOpenDynamic);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpdateShareSwitchReq)) {
            return false;
        }
        UpdateShareSwitchReq o = (UpdateShareSwitchReq) other;
        if (!(equals(this.userID, o.userID) && equals(this.isOpenPortrait, o.isOpenPortrait) && equals(this.isOpenDynamic, o.isOpenDynamic))) {
            z = false;
        }
        return z;
    }

    /**
     * Computes ((userID * 37) + isOpenPortrait) * 37 + isOpenDynamic, with nulls as 0, and caches
     * it. Integer.hashCode is the value itself. Example: userID hash 0 and flags 1 and 0 give (0 +
     * 1) * 37 + 0 = 37, while flags 0 and 1 give 1, so swapping the flags changes the hash.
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
