/*
 * Immutable Wire request message with four required fields: userID (bytes, tag 1), chatState
 * (uint32, tag 2), lastChatTime (uint64, tag 3) and aidFilter (bytes, tag 4). The Builder gathers
 * them, and build() refuses to construct the message while any of them is null; the public
 * constructor takes them without that check. equals requires all four to match, and hashCode folds
 * them in tag order into a cached int.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadChatStateReq extends Message {
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    public static final Integer DEFAULT_CHATSTATE = Integer.valueOf(0);
    public static final Long DEFAULT_LASTCHATTIME = Long.valueOf(0);
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    @ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString aidFilter;
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer chatState;
    /**
     * UINT64 is held in a Java Long, so an unsigned value above Long.MAX_VALUE reads as negative;
     * its hash is Long.hashCode, the upper and lower 32 bits XORed.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long lastChatTime;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UploadChatStateReq> {
        public ByteString aidFilter;
        public Integer chatState;
        public Long lastChatTime;
        public ByteString userID;

        public Builder() {
        }

        /**
         * Copies all four fields so a caller can change one, for example lastChatTime, and
         * rebuild; a null argument leaves every field unset.
         */
        public Builder(UploadChatStateReq message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.chatState = message.chatState;
                this.lastChatTime = message.lastChatTime;
                this.aidFilter = message.aidFilter;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder chatState(Integer chatState) {
            this.chatState = chatState;
            return this;
        }

        public Builder lastChatTime(Long lastChatTime) {
            this.lastChatTime = lastChatTime;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter) {
            this.aidFilter = aidFilter;
            return this;
        }

        public UploadChatStateReq build() {
            checkRequiredFields();
            return new UploadChatStateReq(this);
        }
    }

    public UploadChatStateReq(ByteString userID, Integer chatState, Long lastChatTime, ByteString aidFilter) {
        this.userID = userID;
        this.chatState = chatState;
        this.lastChatTime = lastChatTime;
        this.aidFilter = aidFilter;
    }

    private UploadChatStateReq(Builder builder) {
        this(builder.userID, builder.chatState, builder.lastChatTime, builder.aidFilter);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadChatStateReq)) {
            return false;
        }
        UploadChatStateReq o = (UploadChatStateReq) other;
        // Fields are compared in tag order, and the && chain stops at the first mismatch.
        if (!(equals(this.userID, o.userID) && equals(this.chatState, o.chatState) && equals(this.lastChatTime, o.lastChatTime) && equals(this.aidFilter, o.aidFilter))) {
            z = false;
        }
        return z;
    }

    /**
     * Computes ((userID * 37 + chatState) * 37 + lastChatTime) * 37 + aidFilter, with nulls
     * counting as 0. Example: hashes 1, 2, 3 and 4 give ((1 * 37 + 2) * 37 + 3) * 37 + 4 = 53506.
     * The local result briefly holds the lastChatTime hash before it is folded back in.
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
            if (this.chatState != null) {
                hashCode = this.chatState.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode = (result + hashCode) * 37;
            if (this.lastChatTime != null) {
                result = this.lastChatTime.hashCode();
            } else {
                result = 0;
            }
            result = (hashCode + result) * 37;
            if (this.aidFilter != null) {
                i = this.aidFilter.hashCode();
            }
            result += i;
            this.hashCode = result;
        }
        return result;
    }
}
