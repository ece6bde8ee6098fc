/*
 * Immutable Wire protobuf message with a required uint32 accountType, a required account, an
 * optional pwd, and a required version and macaddress, on tags 1 to 5. A Builder collects the
 * values, and build() checks the four required fields. The private constructor then stores them
 * and takes the builder's unknown fields through setBuilder. equals and hashCode cover all five
 * fields in tag order, and the hash is cached in the inherited field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class LoginAndRegOnlineReq extends Message {

    /**
     * The constructors do not apply these defaults; an unset field stays null, and callers that
     * need a value must fall back to these constants.
     */
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_PWD = ByteString.EMPTY;
    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;
    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;


    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer accountType;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString account;

    /**
     * This is the only optional field, so build() accepts a message with pwd left null.
     */
    @ProtoField(
            tag = 3,
            type = Datatype.BYTES
    )
    public final ByteString pwd;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 4,
            type = Datatype.BYTES
    )
    public final ByteString version;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 5,
            type = Datatype.BYTES
    )
    public final ByteString macaddress;

    /**
     * Takes the values as given, so a message built here can have null required fields that
     * build() would reject.
     */
    public LoginAndRegOnlineReq(Integer accountType, ByteString account, ByteString pwd, ByteString version, ByteString macaddress) {
        this.accountType = accountType;
        this.account = account;
        this.pwd = pwd;
        this.version = version;
        this.macaddress = macaddress;
    }

    private LoginAndRegOnlineReq(Builder builder) {
        this(builder.accountType, builder.account, builder.pwd, builder.version, builder.macaddress);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {

        if(other == this) {
            return true;
        } else if(!(other instanceof LoginAndRegOnlineReq)) {
            return false;
        } else {
            LoginAndRegOnlineReq o = (LoginAndRegOnlineReq)other;
            return equals(this.accountType, o.accountType) &&
                    equals(this.account, o.account) &&
                    equals(this.pwd, o.pwd) &&
                    equals(this.version, o.version) &&
                    equals(this.macaddress, o.macaddress);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A cached 0 counts as not computed, so a hash that comes to 0 is redone on each call.
        // With accountType 1 and every other field null, the result is 1*37^4 = 1874161.
        if(result == 0) {
            result = this.accountType != null ? this.accountType.hashCode() : 0;
            result = result * 37 + (this.account != null ? this.account.hashCode() : 0);
            result = result * 37 + (this.pwd != null ? this.pwd.hashCode() : 0);
            result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
            result = result * 37 + (this.macaddress != null ? this.macaddress.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<LoginAndRegOnlineReq> {
        public Integer accountType;
        public ByteString account;
        public ByteString pwd;
        public ByteString version;
        public ByteString macaddress;

        public Builder() {

        }

        /**
         * Copies all five fields, pwd included, from an existing message so that it can be edited
         * and rebuilt; passing null leaves every field null.
         */
        public Builder(LoginAndRegOnlineReq message) {
            super(message);
            if(message != null) {
                this.accountType = message.accountType;
                this.account = message.account;
                this.pwd = message.pwd;
                this.version = message.version;
                this.macaddress = message.macaddress;
            }

        }

        public Builder accountType(Integer accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder account(ByteString account) {
            this.account = account;
            return this;
        }

        public Builder pwd(ByteString pwd) {
            this.pwd = pwd;
            return this;
        }

        public Builder version(ByteString version) {
            this.version = version;
            return this;
        }

        public Builder macaddress(ByteString macaddress) {
            this.macaddress = macaddress;
            return this;
        }

        /**
         * Fails with an exception if accountType, account, version or macaddress is null; pwd is
         * not checked.
         */
        public LoginAndRegOnlineReq build() {
            checkRequiredFields();
            return new LoginAndRegOnlineReq(this);
        }
    }
}
