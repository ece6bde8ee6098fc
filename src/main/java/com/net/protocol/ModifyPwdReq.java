/*
 * Defines an immutable Wire protocol-buffer message with five tagged fields: a phonenum, a newPwd,
 * a checkCode, a version and a macaddress. Only phonenum and newPwd are required. A Builder
 * collects values and build() checks the required pair before calling the private constructor.
 * equals and hashCode cover all five fields, and the hash is cached after first use.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ModifyPwdReq extends Message {
    /**
     * Unset fields stay null, and these constants give the value that stands for an absent field.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public final static ByteString DEFAULT_NEWPWD = ByteString.EMPTY;
    public static final Integer DEFAULT_CHECKCODE = 0;
    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;

    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;
    /**
     * phonenum and newPwd are the only required fields. phonenum is a uint64 held in a signed
     * Long, so values above Long.MAX_VALUE read back as negative.
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 1)
    public final Long phonenum;
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 2)
    public final ByteString newPwd;
    /**
     * 验证码
     */
    @ProtoField(type = Datatype.UINT32, tag = 3)
    public final Integer checkCode;

    /**
     * version and macaddress are optional here, so either may be null.
     */
    @ProtoField(type = Datatype.BYTES, tag = 4)
    public final ByteString version;

    @ProtoField(type = Datatype.BYTES, tag = 5)
    public final ByteString macaddress;

    private ModifyPwdReq(Builder builder) {
        this(builder.phonenum, builder.newPwd, builder.checkCode, builder.version, builder.macaddress);
        setBuilder(builder);
    }

    public ModifyPwdReq(Long phonenum, ByteString newPwd, Integer checkCode, ByteString version, ByteString macaddress) {
        this.phonenum = phonenum;
        this.newPwd = newPwd;
        this.checkCode = checkCode;
        this.version = version;
        this.macaddress = macaddress;
    }

    @Override
    public boolean equals(Object other) {
        if (other == (this))
            return true;
        if (!(other instanceof ModifyPwdReq))
            return false;
        ModifyPwdReq o = (ModifyPwdReq) other;
        return equals(phonenum, o.phonenum)
                && equals(newPwd, o.newPwd)
                && equals(checkCode, o.checkCode)
                && equals(version, o.version)
                && equals(macaddress, o.macaddress);
    }

    /**
     * Folds the five field hashes with a factor of 37, where null counts as 0. For example, if
     * phonenum is 5 and the other fields are null, the result is 5·37⁴ = 9370805.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result != 0)
            return result;
        result = phonenum != null ? phonenum.hashCode() : 0;
        result = result * 37 + (newPwd != null ? newPwd.hashCode() : 0);
        result = result * 37 + (checkCode != null ? checkCode.hashCode() : 0);
        result = result * 37 + (version != null ? version.hashCode() : 0);
        result = result * 37 + (macaddress != null ? macaddress.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<ModifyPwdReq> {
        public Long phonenum;
        public ByteString newPwd;
        public Integer checkCode;
        public ByteString version;
        public ByteString macaddress;

        public Builder() {
        }

        public Builder(ModifyPwdReq message) {
            super(message);
            if (message == null)
                return;
            this.phonenum = message.phonenum;
            this.newPwd = message.newPwd;
            this.checkCode = message.checkCode;
            this.version = message.version;
            this.macaddress = message.macaddress;
        }

        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
            return this;
        }

        public Builder newPwd(ByteString newPwd) {
            this.newPwd = newPwd;
            return this;
        }

        public Builder checkCode(Integer checkCode) {
            this.checkCode = checkCode;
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
         * Throws when phonenum or newPwd is null. The optional checkCode, version and macaddress
         * may stay unset.
         */
        @Override
        public ModifyPwdReq build() {
            checkRequiredFields();
            return new ModifyPwdReq(this);
        }
    }
}
