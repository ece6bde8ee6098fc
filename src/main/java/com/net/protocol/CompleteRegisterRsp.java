/*
 * Carries the server's reply to the registration-completion request. Account type is required,
 * while account, version, MAC address and the huanxin password are optional. A Builder gathers the
 * five values, and build checks the required field before passing the builder to the private
 * constructor; the public constructor skips that check. equals and hashCode cover all five fields,
 * and the hash is cached once it is nonzero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * S -> C
 * <p/>
 * 完善注册信息回应
 */
public final class CompleteRegisterRsp extends Message {

    /**
     * None of these defaults is read in this class, so an unset field stays null in the built
     * message.
     */
    public static final Integer DEFAULT_ACCOUNTTYPE = 0;
    public static final ByteString DEFAULT_ACCOUNT = ByteString.EMPTY;
    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;
    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINPWD = ByteString.EMPTY;

    /**
     * 帐号类型
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 1)
    public final Integer accountType;

    /**
     * 帐号
     */
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString account;

    /**
     * 版本号
     */
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString version;

    /**
     * MAC地址
     */
    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString macaddress;

    /**
     * 环信密码
     */
    @ProtoField(tag = 5, type = Datatype.BYTES)
    public final ByteString huanxinPwd;

    /**
     * Assigns the five values directly. No required-field check runs here, so accountType may end
     * up null.
     */
    public CompleteRegisterRsp(final Integer accountType, final ByteString account, final ByteString version, final ByteString macaddress, final ByteString huanxinPwd) {
        this.accountType = accountType;
        this.account = account;
        this.version = version;
        this.macaddress = macaddress;
        this.huanxinPwd = huanxinPwd;
    }

    private CompleteRegisterRsp(final Builder builder) {
        this(builder.accountType, builder.account, builder.version, builder.macaddress, builder.huanxinPwd);
        // Lets the base Message take whatever the builder holds beyond the five declared fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj==this) {
            return true;
        }
        if(!(obj instanceof CompleteRegisterRsp)) {
            return false;
        }
        CompleteRegisterRsp o = (CompleteRegisterRsp) obj;
        // Field-by-field comparison with the inherited null-safe helper. It returns false at the
        // first difference, and a field that is null on both sides counts as equal.
        return (equals(accountType, o.accountType)) &&
                (equals(account, o.account)) &&
                (equals(version, o.version)) &&
                (equals(macaddress, o.macaddress)) &&
                (equals(huanxinPwd, o.huanxinPwd));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if(result==0) {
            // Same 37-based fold in tag order, with null counting as 0. For example, accountType 2
            // with the other four fields null gives 2, 74, 2738, 101306 and finally 3748322.
            result = accountType!=null? accountType.hashCode():0;
            result = result*37 + (account!=null? account.hashCode():0);
            result = result*37 + (version!=null? version.hashCode():0);
            result = result*37 + (macaddress!=null? macaddress.hashCode():0);
            result = result*37 + (huanxinPwd!=null? huanxinPwd.hashCode():0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Collects the five reply fields before build. The setters return this so calls can be
     * chained.
     */
    public static final class Builder extends Message.Builder<CompleteRegisterRsp> {

        public Integer accountType;
        public ByteString account; 
        public ByteString version;
        public ByteString macaddress;
        public ByteString huanxinPwd;

        public Builder() {

        }

        /**
         * Copies all five fields from an existing reply; a null message leaves every field null.
         */
        public Builder(final CompleteRegisterRsp message) {
            super(message);
            if(message==null)
                return;
            accountType = message.accountType;
            account = message.account;
            version = message.version;
            macaddress = message.macaddress;
            huanxinPwd = message.huanxinPwd;
        }

        public Builder accountType(final Integer accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder account(final ByteString account) {
            this.account = account;
            return this;
        }

        public Builder version(final ByteString version) {
            this.version = version;
            return this;
        }

        public Builder macaddress(final ByteString macaddress) {
            this.macaddress = macaddress;
            return this;
        }

        public Builder huanxinPwd(final ByteString huanxinPwd) {
            this.huanxinPwd = huanxinPwd;
            return this;
        }

        @Override
        public CompleteRegisterRsp build() {
            // Rejects a builder whose accountType is still null; the four optional fields may be
            // left unset.
            checkRequiredFields();
            return new CompleteRegisterRsp(this);
        }
    }
}
