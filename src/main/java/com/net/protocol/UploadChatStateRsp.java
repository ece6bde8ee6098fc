/*
 * Immutable Wire response message with two required byte fields, userID (tag 1) and aidFilter (tag
 * 2), both of which build() checks before constructing it. equals compares both fields, and
 * hashCode combines them as userID * 37 + aidFilter and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UploadChatStateRsp extends Message {
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * Declared before userID but carries tag 2; encoding order and hash order follow the tag, not
     * this declaration order.
     */
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString aidFilter;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public static final class Builder extends com.squareup.wire.Message.Builder<UploadChatStateRsp> {
        public ByteString aidFilter;
        public ByteString userID;

        public Builder() {
        }

        public Builder(UploadChatStateRsp message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.aidFilter = message.aidFilter;
            }
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter) {
            this.aidFilter = aidFilter;
            return this;
        }

        public UploadChatStateRsp build() {
            checkRequiredFields();
            return new UploadChatStateRsp(this);
        }
    }

    /**
     * Takes the values as given; a null here is kept, whereas build() would have rejected it.
     */
    public UploadChatStateRsp(ByteString userID, ByteString aidFilter) {
        this.userID = userID;
        this.aidFilter = aidFilter;
    }

    private UploadChatStateRsp(Builder builder) {
        this(builder.userID, builder.aidFilter);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UploadChatStateRsp)) {
            return false;
        }
        UploadChatStateRsp o = (UploadChatStateRsp) other;
        if (!(equals(this.userID, o.userID) && equals(this.aidFilter, o.aidFilter))) {
            z = false;
        }
        return z;
    }

    /**
     * A null field adds 0. Example: userID hash 10 and aidFilter hash 0 give 370. Since 0 marks an
     * empty cache, a message whose hash works out to 0 recomputes it on every call.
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
            if (this.aidFilter != null) {
                i = this.aidFilter.hashCode();
            }
            result += i;
            this.hashCode = result;
        }
        return result;
    }
}
