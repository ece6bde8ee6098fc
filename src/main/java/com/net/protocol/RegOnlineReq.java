/*
 * Defines an immutable request message carrying two REQUIRED byte fields, userID and ticket, plus
 * a Builder. build checks that both fields are set before the private constructor copies them and
 * passes the builder to the base class. equals and hashCode use only these two fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RegOnlineReq extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_TICKET = ByteString.EMPTY;
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 1,
        type = Message.Datatype.BYTES
    )
    public final ByteString userID;
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 2,
        type = Message.Datatype.BYTES
    )
    public final ByteString ticket;

    /**
     * This public constructor skips the required-field check, so either value may be null here.
     */
    public RegOnlineReq(ByteString userID, ByteString ticket) {
        this.userID = userID;
        this.ticket = ticket;
    }

    private RegOnlineReq(RegOnlineReq.Builder builder) {
        this(builder.userID, builder.ticket);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RegOnlineReq)) {
            return false;
        } else {
            RegOnlineReq o = (RegOnlineReq)other;
            return this.equals(this.userID, o.userID) && this.equals(this.ticket, o.ticket);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // 0 doubles as the "not computed" marker: with both fields null the hash is 0 and is never
        // cached, so each call recomputes it.
        if (result == 0) {
            result = this.userID != null?this.userID.hashCode():0;
            result = result * 37 + (this.ticket != null?this.ticket.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RegOnlineReq> {
        public ByteString userID;
        public ByteString ticket;

        public Builder() {
        }

        public Builder(RegOnlineReq message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.ticket = message.ticket;
            }

        }

        public RegOnlineReq.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public RegOnlineReq.Builder ticket(ByteString ticket) {
            this.ticket = ticket;
            return this;
        }

        public RegOnlineReq build() {
            // Throws from build if userID or ticket is null, so a request built this way always
            // has both.
            this.checkRequiredFields();
            return new RegOnlineReq(this);
        }
    }
}
