/*
 * Defines an immutable Wire protocol-buffer message with five optional fields: phonenum, pwd,
 * version, macaddress and huanxinPwd. Instances come from the public constructor or from a Builder
 * whose build() applies no required-field check. equals and hashCode cover all five fields, and
 * the hash is cached in the inherited hashCode field once computed.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ModifyPwdRsp extends Message {
    /**
     * A field left unset holds null. These constants give the value that stands for an absent
     * field.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public final static ByteString DEFAULT_PWD = ByteString.EMPTY;

    public static final ByteString DEFAULT_VERSION = ByteString.EMPTY;

    public static final ByteString DEFAULT_MACADDRESS = ByteString.EMPTY;

    public static final ByteString DEFAULT_HUANXINPWD = ByteString.EMPTY;

    /**
     * No field is marked REQUIRED. phonenum is a uint64 held in a signed Long, so values above
     * Long.MAX_VALUE appear negative.
     */
    @ProtoField(type = Datatype.UINT64, tag = 1)
    public final Long phonenum;
    @ProtoField(type = Datatype.BYTES, tag = 2)
    public final ByteString pwd;

    @ProtoField(type = Datatype.BYTES, tag = 3)
    public final ByteString version;

    @ProtoField(type = Datatype.BYTES, tag = 4)
    public final ByteString macaddress;

    @ProtoField(type = Datatype.BYTES, tag = 5)
    public final ByteString huanxinPwd;

    /**
     * Copies the five builder fields through the public constructor, then calls setBuilder so the
     * base class can take any builder-held state beyond them.
     */
    private ModifyPwdRsp(Builder builder) {
        this(builder.phonenum, builder.pwd, builder.version, builder.macaddress, builder.huanxinPwd);
        setBuilder(builder);
    }

    public ModifyPwdRsp(Long phonenum, ByteString pwd, ByteString version, ByteString macaddress, ByteString huanxinPwd) {
        this.phonenum = phonenum;
        this.pwd = pwd;
        this.version = version;
        this.macaddress = macaddress;
        this.huanxinPwd = huanxinPwd;
    }

    @Override
    public boolean equals(Object other) {
        if (other == (this))
            return true;
        if (!(other instanceof ModifyPwdRsp))
            return false;
        ModifyPwdRsp o = (ModifyPwdRsp) other;
        return equals(phonenum, o.phonenum)
                && equals(pwd, o.pwd)
                && equals(version, o.version)
                && equals(macaddress, o.macaddress)
                && equals(huanxinPwd, o.huanxinPwd);
    }

    /**
     * Folds the five field hashes by a factor of 37, where null counts as 0. A result of 0, as
     * when every field is null, is never cached and is recomputed on each call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result != 0)
            return result;
        result = phonenum != null ? phonenum.hashCode() : 0;
        result = result * 37 + (pwd != null ? pwd.hashCode() : 0);
        result = result * 37 + (version != null ? version.hashCode() : 0);
        result = result * 37 + (macaddress != null ? macaddress.hashCode() : 0);
        result = result * 37 + (huanxinPwd != null ? huanxinPwd.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<ModifyPwdRsp> {
        public Long phonenum;
        public ByteString pwd;
        public ByteString version;
        public ByteString macaddress;
        public ByteString huanxinPwd;

        public Builder() {
        }

        /**
         * When message is null, all fields stay null after the base constructor.
         */
        public Builder(ModifyPwdRsp message) {
            super(message);
            if (message == null)
                return;
            this.phonenum = message.phonenum;
            this.pwd = message.pwd;
            this.version = message.version;
            this.macaddress = message.macaddress;
            this.huanxinPwd = message.huanxinPwd;
        }

        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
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

        public Builder huanxinPwd(ByteString huanxinPwd) {
            this.huanxinPwd = huanxinPwd;
            return this;
        }

        /**
         * With no required fields there is nothing to check, so build() always returns a message,
         * whichever fields are set.
         */
        @Override
        public ModifyPwdRsp build() {
            return new ModifyPwdRsp(this);
        }
    }
}
