/*
 * Defines an immutable protobuf response message with nine optional fields, plus a Builder that
 * assembles it. The fields include an account identity, ticket data with a lifetime, a server time
 * and a nested UserInfo message. The Builder's setters fill public fields, build passes them to
 * the private constructor, and that constructor also hands the builder to the base class. No field
 * is REQUIRED and build performs no required-field check, so any field may be null in a built
 * message. equals and hashCode both walk the nine fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RegAndLoginAndOnlineRsp extends Message {
    /**
     * The code here never assigns these DEFAULT_ constants, so an absent field stays null and
     * readers of a null field must supply any fallback themselves.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINPWD = ByteString.EMPTY;
    public static final ByteString DEFAULT_TICKET = ByteString.EMPTY;
    public static final Long DEFAULT_TICKETLIFETIME = 0L;
    public static final ByteString DEFAULT_ENCRYKEY = ByteString.EMPTY;
    public static final Long DEFAULT_SERVERTIME = 0L;
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer accountType;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString account;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString huanxinPwd;
    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString ticket;
    /**
     * UINT64 values are held in a signed Long, so wire values above 9223372036854775807 read back
     * as negative; the same holds for serverTime.
     */
    @ProtoField(tag = 6, type = Message.Datatype.UINT64)
    public final Long ticketLifeTime;
    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString encrykey;
    @ProtoField(tag = 8, type = Message.Datatype.UINT64)
    public final Long serverTime;
    /**
     * With no type attribute the tag marks an embedded message field, decoded into a UserInfo
     * instance.
     */
    @ProtoField(tag = 9)
    public final UserInfo userInfo;

    /**
     * Assigns the nine values unchanged; nothing is validated or defaulted.
     */
    public RegAndLoginAndOnlineRsp(ByteString userID, Integer accountType, ByteString account, ByteString huanxinPwd, ByteString ticket, Long ticketLifeTime, ByteString encrykey, Long serverTime, UserInfo userInfo) {
        this.userID = userID;
        this.accountType = accountType;
        this.account = account;
        this.huanxinPwd = huanxinPwd;
        this.ticket = ticket;
        this.ticketLifeTime = ticketLifeTime;
        this.encrykey = encrykey;
        this.serverTime = serverTime;
        this.userInfo = userInfo;
    }

    private RegAndLoginAndOnlineRsp(RegAndLoginAndOnlineRsp.Builder builder) {
        this(builder.userID, builder.accountType, builder.account, builder.huanxinPwd, builder.ticket, builder.ticketLifeTime, builder.encrykey, builder.serverTime, builder.userInfo);
        // Called after the fields are set so the base class can keep what it needs from the
        // builder, such as unknown fields.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RegAndLoginAndOnlineRsp)) {
            return false;
        } else {
            RegAndLoginAndOnlineRsp o = (RegAndLoginAndOnlineRsp)other;
            // Includes userInfo, so two responses are equal only if their nested UserInfo messages
            // are also equal by UserInfo's own equals.
            return this.equals(this.userID, o.userID) && this.equals(this.accountType, o.accountType) && this.equals(this.account, o.account) && this.equals(this.huanxinPwd, o.huanxinPwd) && this.equals(this.ticket, o.ticket) && this.equals(this.ticketLifeTime, o.ticketLifeTime) && this.equals(this.encrykey, o.encrykey) && this.equals(this.serverTime, o.serverTime) && this.equals(this.userInfo, o.userInfo);
        }
    }

    public int hashCode() {
        // Zero is the "not yet computed" marker. Example with only ticketLifeTime set to 0L: its
        // hash is 0, the same as for the null fields, so the result stays 0 and is recomputed on
        // every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.userID != null?this.userID.hashCode():0;
            result = result * 37 + (this.accountType != null?this.accountType.hashCode():0);
            result = result * 37 + (this.account != null?this.account.hashCode():0);
            result = result * 37 + (this.huanxinPwd != null?this.huanxinPwd.hashCode():0);
            result = result * 37 + (this.ticket != null?this.ticket.hashCode():0);
            result = result * 37 + (this.ticketLifeTime != null?this.ticketLifeTime.hashCode():0);
            result = result * 37 + (this.encrykey != null?this.encrykey.hashCode():0);
            result = result * 37 + (this.serverTime != null?this.serverTime.hashCode():0);
            result = result * 37 + (this.userInfo != null?this.userInfo.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RegAndLoginAndOnlineRsp> {
        public ByteString userID;
        public Integer accountType;
        public ByteString account;
        public ByteString huanxinPwd;
        public ByteString ticket;
        public Long ticketLifeTime;
        public ByteString encrykey;
        public Long serverTime;
        public UserInfo userInfo;

        public Builder() {
        }

        /**
         * Starts from an existing response so single fields can be changed; a null message yields
         * an empty builder.
         */
        public Builder(RegAndLoginAndOnlineRsp message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.accountType = message.accountType;
                this.account = message.account;
                this.huanxinPwd = message.huanxinPwd;
                this.ticket = message.ticket;
                this.ticketLifeTime = message.ticketLifeTime;
                this.encrykey = message.encrykey;
                this.serverTime = message.serverTime;
                this.userInfo = message.userInfo;
            }

        }

        /**
         * Setters store the value, including null to clear it, and return this builder for
         * chaining.
         */
        public RegAndLoginAndOnlineRsp.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder accountType(Integer accountType) {
            this.accountType = accountType;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder account(ByteString account) {
            this.account = account;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder huanxinPwd(ByteString huanxinPwd) {
            this.huanxinPwd = huanxinPwd;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder ticket(ByteString ticket) {
            this.ticket = ticket;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder ticketLifeTime(Long ticketLifeTime) {
            this.ticketLifeTime = ticketLifeTime;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder encrykey(ByteString encrykey) {
            this.encrykey = encrykey;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder serverTime(Long serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public RegAndLoginAndOnlineRsp.Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        /**
         * Builds without calling checkRequiredFields, since the message declares no REQUIRED
         * fields.
         */
        public RegAndLoginAndOnlineRsp build() {
            return new RegAndLoginAndOnlineRsp(this);
        }
    }
}
