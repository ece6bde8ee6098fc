/*
 * Defines an immutable protobuf request message with eight tagged fields, plus a mutable Builder
 * that collects the values and produces the message. Only accountType and account are marked
 * REQUIRED. Callers fill the Builder through its chainable setters and then call build. build runs
 * the Wire required-field check, then the private constructor copies every builder field and
 * passes the builder to the base class. equals and hashCode use the same eight fields in tag
 * order, and hashCode caches its result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RegAndLoginAndOnlineReq extends Message {
    /**
     * The constructors and the Builder here never apply the DEFAULT_ values, so a field that was
     * never set stays null and code reading it must handle null itself.
     */
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;
    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final ByteString DEFAULT_BIRTHDAY = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
    /**
     * Tags 1 and 2 are REQUIRED, so build fails while either is null. UINT32 is held in a signed
     * Integer, so wire values above 2147483647 read back as negative numbers.
     */
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 1,
        type = Message.Datatype.UINT32
    )
    public final Integer accountType;
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 2,
        type = Message.Datatype.BYTES
    )
    public final ByteString account;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString version;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString macaddress;
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer gender;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public final ByteString birthday;
    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString nickName;
    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString portraitUrl;

    /**
     * Stores each argument as given with no required-field check, so a message made here may have
     * a null accountType or account, unlike one from Builder.build.
     */
    public RegAndLoginAndOnlineReq(Integer accountType, ByteString account, ByteString version, ByteString macaddress, Integer gender, ByteString birthday, ByteString nickName, ByteString portraitUrl) {
        this.accountType = accountType;
        this.account = account;
        this.version = version;
        this.macaddress = macaddress;
        this.gender = gender;
        this.birthday = birthday;
        this.nickName = nickName;
        this.portraitUrl = portraitUrl;
    }

    private RegAndLoginAndOnlineReq(RegAndLoginAndOnlineReq.Builder builder) {
        this(builder.accountType, builder.account, builder.version, builder.macaddress, builder.gender, builder.birthday, builder.nickName, builder.portraitUrl);
        // Hands the builder to the Wire base class after the fields are assigned, so whatever the
        // base keeps from the builder, such as unknown fields, travels with the message.
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RegAndLoginAndOnlineReq)) {
            return false;
        } else {
            RegAndLoginAndOnlineReq o = (RegAndLoginAndOnlineReq)other;
            // Compares only the eight declared fields, using the base class's null-tolerant equals
            // helper, and stops at the first field that differs.
            return this.equals(this.accountType, o.accountType) && this.equals(this.account, o.account) && this.equals(this.version, o.version) && this.equals(this.macaddress, o.macaddress) && this.equals(this.gender, o.gender) && this.equals(this.birthday, o.birthday) && this.equals(this.nickName, o.nickName) && this.equals(this.portraitUrl, o.portraitUrl);
        }
    }

    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a message whose combined hash really is
        // 0 recomputes it on every call. Example with only gender set to 1: the first four fields
        // give 0, gender gives 1, and the last three steps multiply by 37 to reach 37, 1369 and
        // 50653.
        int result = this.hashCode;
        if (result == 0) {
            result = this.accountType != null?this.accountType.hashCode():0;
            result = result * 37 + (this.account != null?this.account.hashCode():0);
            result = result * 37 + (this.version != null?this.version.hashCode():0);
            result = result * 37 + (this.macaddress != null?this.macaddress.hashCode():0);
            result = result * 37 + (this.gender != null?this.gender.hashCode():0);
            result = result * 37 + (this.birthday != null?this.birthday.hashCode():0);
            result = result * 37 + (this.nickName != null?this.nickName.hashCode():0);
            result = result * 37 + (this.portraitUrl != null?this.portraitUrl.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RegAndLoginAndOnlineReq> {
        public Integer accountType;
        public ByteString account;
        public ByteString version;
        public ByteString macaddress;
        public Integer gender;
        public ByteString birthday;
        public ByteString nickName;
        public ByteString portraitUrl;

        public Builder() {
        }

        /**
         * Copies every declared field from an existing message so it can be edited and rebuilt; a
         * null message leaves all fields null.
         */
        public Builder(RegAndLoginAndOnlineReq message) {
            super(message);
            if(message != null) {
                this.accountType = message.accountType;
                this.account = message.account;
                this.version = message.version;
                this.macaddress = message.macaddress;
                this.gender = message.gender;
                this.birthday = message.birthday;
                this.nickName = message.nickName;
                this.portraitUrl = message.portraitUrl;
            }

        }

        /**
         * Each setter overwrites the previous value and returns this builder, so calls can be
         * chained and the last call for a field wins.
         */
        public RegAndLoginAndOnlineReq.Builder accountType(Integer accountType) {
            this.accountType = accountType;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder account(ByteString account) {
            this.account = account;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder version(ByteString version) {
            this.version = version;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder macaddress(ByteString macaddress) {
            this.macaddress = macaddress;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder birthday(ByteString birthday) {
            this.birthday = birthday;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder nickName(ByteString nickName) {
            this.nickName = nickName;
            return this;
        }

        public RegAndLoginAndOnlineReq.Builder portraitUrl(ByteString portraitUrl) {
            this.portraitUrl = portraitUrl;
            return this;
        }

        public RegAndLoginAndOnlineReq build() {
            // Runs before construction, so a missing accountType or account makes build throw
            // instead of yielding a message without them.
            this.checkRequiredFields();
            return new RegAndLoginAndOnlineReq(this);
        }
    }
}
