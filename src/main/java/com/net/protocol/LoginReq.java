/*
 * Defines an immutable Wire protocol-buffer message with five tagged fields: account type,
 * account, pwd, version and macaddress. Values arrive through the public constructor or through a
 * Builder whose build() enforces the four required fields. equals and hashCode both cover all five
 * fields, and the hash is cached after its first computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class LoginReq extends Message {
    /**
     * Unset fields stay null. These constants give the value that stands for an absent field.
     */
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_PWD = ByteString.EMPTY;
    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;

    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;
    /**
     * accountType, account, version and macaddress are required, and pwd alone may be left out.
     * The uint32 accountType is held in a signed Integer.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer accountType;
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 2)
    public final ByteString account;
    @ProtoField(type = Datatype.BYTES, tag = 3)
    public final ByteString pwd;

    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 4)
    public final ByteString version;
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 5)
    public final ByteString macaddress;

    private LoginReq(Builder builder) {
        this(builder.accountType, builder.account, builder.pwd,
                builder.version, builder.macaddress);
        setBuilder(builder);
    }

    /**
     * Assigns the arguments without checking the required fields.
     */
    public LoginReq(Integer accountType, ByteString account, ByteString pwd, ByteString version, ByteString macaddress) {
        this.accountType = accountType;
        this.account = account;
        this.pwd = pwd;
        this.version = version;
        this.macaddress = macaddress;
    }

    @Override
    public boolean equals(Object other) {
        if (other == (this))
            return true;
        if (!(other instanceof LoginReq))
            return false;
        LoginReq o = (LoginReq) other;
        return equals(accountType, o.accountType)
                && equals(account, o.account) && equals(pwd, o.pwd) && equals(version, o.version) && equals(macaddress, o.macaddress);
    }

    /**
     * The hash is the field hashes folded with a factor of 37, where null counts as 0. For
     * example, if accountType is 1 and the other four fields are null, the result is 1·37⁴ =
     * 1874161. A cached 0 is indistinguishable from "not yet computed".
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result != 0)
            return result;
        result = accountType != null ? accountType.hashCode() : 0;
        result = result * 37 + (account != null ? account.hashCode() : 0);
        result = result * 37 + (pwd != null ? pwd.hashCode() : 0);
        result = result * 37 + (version != null ? version.hashCode() : 0);
        result = result * 37 + (macaddress != null ? macaddress.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<LoginReq> {
        public Integer accountType;
        public ByteString account;
        public ByteString pwd;
        public ByteString version;
        public ByteString macaddress;

        public Builder() {
        }

        /**
         * A null message leaves every field null after the base constructor runs.
         */
        public Builder(LoginReq message) {
            super(message);
            if (message == null)
                return;
            this.accountType = message.accountType;
            this.account = message.account;
            this.pwd = message.pwd;
            this.version = message.version;
            this.macaddress = message.macaddress;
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
         * Throws when any of the four required fields is null. A builder is only turned into a
         * message once it passes that check.
         */
        @Override
        public LoginReq build() {
            checkRequiredFields();
            return new LoginReq(this);
        }
    }
}
