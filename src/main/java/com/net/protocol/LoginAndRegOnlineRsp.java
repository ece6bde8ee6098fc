/*
 * Defines an immutable protocol-buffer message built on the Wire library: nine tagged fields
 * covering an account type, an account, a user ID, a ticket with its lifetime, an encrykey, a
 * huanxinPwd, a server time and an embedded UserInfo. Callers either pass every value to the
 * public constructor or fill a Builder and call build(). build() verifies the required fields,
 * then hands the builder to the private constructor. equals compares all nine fields, and hashCode
 * combines the same nine and caches the result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class LoginAndRegOnlineRsp extends Message {
    /**
     * Fields left unset hold null rather than these values. The DEFAULT_ constants give the value
     * that stands for an absent field, either zero or an empty ByteString.
     */
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public final static Long DEFAULT_SERVERTIME = 0L;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_TICKET = ByteString.EMPTY;
    public static final Long DEFAULT_TICKETLIFETIME = 0L;
    public static final ByteString DEFAULT_ENCRYKEY = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINPWD = ByteString.EMPTY;
    /**
     * Only accountType and account carry Label.REQUIRED, so only they are checked by build(). The
     * value is a uint32 on the wire but a signed Integer here, so a value above 2147483647 reads
     * back as negative.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer accountType;
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 2)
    public final ByteString account;
    @ProtoField(type = Datatype.BYTES, tag = 3)
    public final ByteString userID;
    @ProtoField(type = Datatype.BYTES, tag = 4)
    public final ByteString ticket;
    /**
     * A uint64 is held in a signed Long, so a value above Long.MAX_VALUE reads back as negative.
     * The same holds for serverTime.
     */
    @ProtoField(type = Datatype.UINT64, tag = 5)
    public final Long ticketLifeTime;
    @ProtoField(type = Datatype.BYTES, tag = 6)
    public final ByteString encrykey;
    @ProtoField(type = Datatype.BYTES, tag = 7)
    public final ByteString huanxinPwd;
    @ProtoField(type = Datatype.UINT64, tag = 8)
    public final Long serverTime;
    /**
     * This is the only field here that declares no datatype. It holds an embedded UserInfo message
     * instead of raw bytes or a number.
     */
    @ProtoField(tag = 9)
    public final UserInfo userInfo;

    /**
     * Copies the builder's field values through the public constructor, then calls setBuilder so
     * the base class can take any state the builder kept beyond these nine fields.
     */
    private LoginAndRegOnlineRsp(Builder builder) {
        this(builder.accountType, builder.account, builder.userID,
                builder.ticket, builder.ticketLifeTime, builder.encrykey,
                builder.huanxinPwd, builder.serverTime, builder.userInfo);
        setBuilder(builder);
    }

    /**
     * Assigns the arguments as given, with no required-field check, so a null accountType or
     * account passes through when this constructor is called directly.
     */
    public LoginAndRegOnlineRsp(Integer accountType, ByteString account,
                                ByteString userID, ByteString ticket, Long ticketLifeTime,
                                ByteString encrykey, ByteString huanxinPwd, Long serverTime,
                                UserInfo userInfo) {
        this.accountType = accountType;
        this.account = account;
        this.userID = userID;
        this.ticket = ticket;
        this.ticketLifeTime = ticketLifeTime;
        this.encrykey = encrykey;
        this.huanxinPwd = huanxinPwd;
        this.serverTime = serverTime;
        this.userInfo = userInfo;
    }

    /**
     * Returns true at once for the same instance. Otherwise each field is compared pairwise
     * through the base class's two-argument equals helper, stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (other == (this))
            return true;
        if (!(other instanceof LoginAndRegOnlineRsp))
            return false;
        LoginAndRegOnlineRsp o = (LoginAndRegOnlineRsp) other;
        return equals(accountType, o.accountType)
                && equals(account, o.account) && equals(userID, o.userID)
                && equals(ticket, o.ticket)
                && equals(ticketLifeTime, o.ticketLifeTime)
                && equals(encrykey, o.encrykey)
                && equals(huanxinPwd, o.huanxinPwd)
                && equals(serverTime, o.serverTime)
                && equals(userInfo, o.userInfo);
    }

    /**
     * The inherited hashCode field holds 0 until the value is first computed, so the fold runs
     * once and is then reused. Each field is multiplied into a running total by 37, and null
     * counts as 0. If the computed value happens to be 0, it is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = accountType != null ? accountType.hashCode() : 0;
            result = result * 37 + (account != null ? account.hashCode() : 0);
            result = result * 37 + (userID != null ? userID.hashCode() : 0);
            result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
            result = result * 37
                    + (ticketLifeTime != null ? ticketLifeTime.hashCode() : 0);
            result = result * 37 + (encrykey != null ? encrykey.hashCode() : 0);
            result = result * 37 + (huanxinPwd != null ? huanxinPwd.hashCode() : 0);
            result = result * 37 + (serverTime != null ? serverTime.hashCode() : 0);
            result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

    /**
     * Holds mutable public copies of all nine fields. Each setter returns this, so calls can be
     * chained, and build() turns the collected values into an immutable message.
     */
    public static final class Builder extends
            Message.Builder<LoginAndRegOnlineRsp> {

        public Integer accountType;
        public ByteString account;
        public ByteString userID;
        public ByteString ticket;
        public Long ticketLifeTime;
        public ByteString encrykey;
        public ByteString huanxinPwd;
        public Long serverTime;
        public UserInfo userInfo;

        public Builder() {
        }

        /**
         * super(message) is called before the null check. When message is null, every field stays
         * null, the same as with the no-argument constructor.
         */
        public Builder(LoginAndRegOnlineRsp message) {
            super(message);
            if (message == null)
                return;
            this.accountType = message.accountType;
            this.account = message.account;
            this.userID = message.userID;
            this.ticket = message.ticket;
            this.ticketLifeTime = message.ticketLifeTime;
            this.encrykey = message.encrykey;
            this.huanxinPwd = message.huanxinPwd;
            this.serverTime = message.serverTime;
            this.userInfo = message.userInfo;
        }

        public Builder accountType(Integer accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder account(ByteString account) {
            this.account = account;
            return this;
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

        public Builder serverTime(Long serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        /**
         * checkRequiredFields throws if accountType or account is still null, so a message missing
         * them cannot come out of the builder.
         */
        @Override
        public LoginAndRegOnlineRsp build() {
            checkRequiredFields();
            return new LoginAndRegOnlineRsp(this);
        }
    }
}
