/*
 * Wire message with a single required byte-string userID. It is built through its Builder, which
 * checks that userID is set, or through the public constructor, which does not.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendToClientMsgRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    public SendToClientMsgRsp(ByteString userID) {
        this.userID = userID;
    }

    private SendToClientMsgRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendToClientMsgRsp)) return false;
        SendToClientMsgRsp o = (SendToClientMsgRsp) obj;
        return equals(userID, o.userID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is just userID's hash. A null userID gives 0, which is recomputed on every
            // call because 0 marks an empty cache.
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendToClientMsgRsp> {

        public ByteString userID;

        public Builder() {
        }

        public Builder(SendToClientMsgRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public SendToClientMsgRsp build() {
            // Throws when userID is null, so an empty Builder cannot build.
            checkRequiredFields();
            return new SendToClientMsgRsp(this);
        }
    }
}
