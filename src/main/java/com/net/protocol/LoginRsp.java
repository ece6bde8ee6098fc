/*
 * Defines an immutable Wire protocol-buffer message carrying six optional fields: userID, ticket,
 * ticketLifeTime, encrykey, huanxinPwd and userName. It can be built directly through the public
 * constructor or through a Builder. Because no field is required, build() goes straight to the
 * private constructor. equals and hashCode cover the same six fields, and the hash is cached in
 * the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class LoginRsp extends Message {
    /**
     * An unset field holds null. These constants give the value that stands for an absent field:
     * empty bytes, or zero for the lifetime.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_TICKET = ByteString.EMPTY;
    public static final Long DEFAULT_TICKETLIFETIME = 0L;
    public static final ByteString DEFAULT_ENCRYKEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINPWD = ByteString.EMPTY;
    public final static ByteString DEFAULT_USERNAME = ByteString.EMPTY;
    /**
     * None of the six fields is marked REQUIRED, so a message with every field null is valid here.
     */
    @ProtoField(type = Datatype.BYTES, tag = 1)
    public final ByteString userID;
    @ProtoField(type = Datatype.BYTES, tag = 2)
    public final ByteString ticket;
    /**
     * This is the only numeric field. Its uint64 is held in a signed Long, so values above
     * Long.MAX_VALUE appear negative.
     */
    @ProtoField(type = Datatype.UINT64, tag = 3)
    public final Long ticketLifeTime;
    @ProtoField(type = Datatype.BYTES, tag = 4)
    public final ByteString encrykey;
    @ProtoField(type = Datatype.BYTES, tag = 5)
    public final ByteString huanxinPwd;
    @ProtoField(type = Datatype.BYTES, tag = 6)
    public final ByteString userName;

    /**
     * Copies the six builder fields through the public constructor, then calls setBuilder so the
     * base class can take any state the builder kept beyond these fields.
     */
    private LoginRsp(Builder builder) {
        this(builder.userID, builder.ticket, builder.ticketLifeTime,
                builder.encrykey, builder.huanxinPwd, builder.userName);
        setBuilder(builder);
    }

    public LoginRsp(ByteString userID, ByteString ticket,
                    Long ticketLifeTime, ByteString encrykey,
                    ByteString huanxinPwd, ByteString userName) {
        this.userID = userID;
        this.ticket = ticket;
        this.ticketLifeTime = ticketLifeTime;
        this.encrykey = encrykey;
        this.huanxinPwd = huanxinPwd;
        this.userName = userName;
    }

    /**
     * Returns true for the same instance. Otherwise all six fields are compared pairwise and the
     * comparison stops at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (other == (this))
            return true;
        if (!(other instanceof LoginRsp))
            return false;
        LoginRsp o = (LoginRsp) other;
        return equals(userID, o.userID) && equals(ticket, o.ticket)
                && equals(ticketLifeTime, o.ticketLifeTime)
                && equals(encrykey, o.encrykey)
                && equals(huanxinPwd, o.huanxinPwd)
                && equals(userName, o.userName);
    }

    /**
     * Folds the six field hashes by a factor of 37, with null counting as 0. When all six fields
     * are null the result is 0, so it is never cached and is recomputed on each call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result != 0)
            return result;
        result = userID != null ? userID.hashCode() : 0;
        result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
        result = result * 37
                + (ticketLifeTime != null ? ticketLifeTime.hashCode() : 0);
        result = result * 37 + (encrykey != null ? encrykey.hashCode() : 0);
        result = result * 37 + (huanxinPwd != null ? huanxinPwd.hashCode() : 0);
        result = result * 37 + (userName != null ? userName.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<LoginRsp> {

        public ByteString userID;
        public ByteString ticket;
        public Long ticketLifeTime;
        public ByteString encrykey;
        public ByteString huanxinPwd;
        public ByteString userName;

        public Builder() {
        }

        /**
         * A null message leaves every field null, matching the no-argument constructor.
         */
        public Builder(LoginRsp message) {
            super(message);
            if (message == null)
                return;
            this.userID = message.userID;
            this.ticket = message.ticket;
            this.ticketLifeTime = message.ticketLifeTime;
            this.encrykey = message.encrykey;
            this.huanxinPwd = message.huanxinPwd;
            this.userName = message.userName;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder ticket(ByteString ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder ticketLifeTime(Long ticketLifeTime) {
            this.ticketLifeTime = ticketLifeTime;
            return this;
        }

        public Builder encrykey(ByteString encrykey) {
            this.encrykey = encrykey;
            return this;
        }

        public Builder huanxinPwd(ByteString huanxinPwd) {
            this.huanxinPwd = huanxinPwd;
            return this;
        }

        public Builder userName(ByteString userName) {
            this.userName = userName;
            return this;
        }

        /**
         * There are no required fields to check, so no checkRequiredFields call is made and any
         * combination of set and null fields builds.
         */
        @Override
        public LoginRsp build() {
            return new LoginRsp(this);
        }
    }
}
