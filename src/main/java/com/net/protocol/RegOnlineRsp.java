/*
 * Defines an immutable response message with a REQUIRED userID, an INT32 isTicketExpired, a UINT64
 * serverTime and an embedded UserInfo message. Its Builder checks userID before building. The
 * Builder's fields feed the private constructor, which also passes the builder to the base class.
 * equals and hashCode cover the four fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RegOnlineRsp extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * The code here does not apply these defaults, so an unset isTicketExpired stays null rather
     * than 0.
     */
    public static final Integer DEFAULT_ISTICKETEXPIRED = 0;
    public static final Long DEFAULT_SERVERTIME = 0L;
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 1,
        type = Message.Datatype.BYTES
    )
    public final ByteString userID;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer isTicketExpired;
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long serverTime;
    /**
     * With no type attribute, this is an embedded message field holding a UserInfo.
     */
    @ProtoField(tag = 4)
    public final UserInfo userInfo;

    public RegOnlineRsp(ByteString userID, Integer isTicketExpired, Long serverTime, UserInfo userInfo) {
        this.userID = userID;
        this.isTicketExpired = isTicketExpired;
        this.serverTime = serverTime;
        this.userInfo = userInfo;
    }

    private RegOnlineRsp(RegOnlineRsp.Builder builder) {
        this(builder.userID, builder.isTicketExpired, builder.serverTime, builder.userInfo);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RegOnlineRsp)) {
            return false;
        } else {
            RegOnlineRsp o = (RegOnlineRsp)other;
            // Null fields match only null fields, via the base helper, and userInfo is compared by
            // UserInfo's own equals.
            return this.equals(this.userID, o.userID) && this.equals(this.isTicketExpired, o.isTicketExpired) && this.equals(this.serverTime, o.serverTime) && this.equals(this.userInfo, o.userInfo);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Example with only isTicketExpired set to 1: userID gives 0, then 0*37+1 = 1, then 1*37 =
        // 37 and 37*37 = 1369, which is cached for later calls.
        if (result == 0) {
            result = this.userID != null?this.userID.hashCode():0;
            result = result * 37 + (this.isTicketExpired != null?this.isTicketExpired.hashCode():0);
            result = result * 37 + (this.serverTime != null?this.serverTime.hashCode():0);
            result = result * 37 + (this.userInfo != null?this.userInfo.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RegOnlineRsp> {
        public ByteString userID;
        public Integer isTicketExpired;
        public Long serverTime;
        public UserInfo userInfo;

        public Builder() {
        }

        /**
         * Copies all four fields from an existing response; a null message leaves them unset.
         */
        public Builder(RegOnlineRsp message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.isTicketExpired = message.isTicketExpired;
                this.serverTime = message.serverTime;
                this.userInfo = message.userInfo;
            }

        }

        public RegOnlineRsp.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public RegOnlineRsp.Builder isTicketExpired(Integer isTicketExpired) {
            this.isTicketExpired = isTicketExpired;
            return this;
        }

        public RegOnlineRsp.Builder serverTime(Long serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public RegOnlineRsp.Builder userInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public RegOnlineRsp build() {
            // Fails if userID is null; the other three fields may be left unset.
            this.checkRequiredFields();
            return new RegOnlineRsp(this);
        }
    }
}
