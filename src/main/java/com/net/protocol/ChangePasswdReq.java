/*
 * Holds a password-reset request as a Wire message with three required fields: the phone number as
 * an unsigned 64-bit value in tag 1, the check code bytes in tag 2 and the new password bytes in
 * tag 3. It is made either directly through the public constructor or through Builder, whose
 * build() refuses to run while any of the three is null. equals compares all three fields, and
 * hashCode folds them together in declaration order and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 重设密码请求
 */
public final class ChangePasswdReq extends Message {

    /**
     * The constructors do not apply these defaults, so an unset field stays null.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public static final ByteString DEFAULT_CHECKCODE = ByteString.EMPTY;
    public static final ByteString DEFAULT_NEWPASSWD = ByteString.EMPTY;

    /**
     * 电话号码
     */
    @ProtoField(label = REQUIRED, tag = 1, type = UINT64)
    public final Long phoneNum;

    /**
     * 验证码
     */
    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString checkCode;

    /**
     * 新密码
     */
    @ProtoField(label = REQUIRED, tag = 3, type = BYTES)
    public final ByteString newPasswd;

    /**
     * Stores the arguments as given, with no null check; only build() enforces the required
     * fields.
     */
    public ChangePasswdReq(Long phoneNum, ByteString checkCode, ByteString newPasswd) {
        this.phoneNum = phoneNum;
        this.checkCode = checkCode;
        this.newPasswd = newPasswd;
    }

    private ChangePasswdReq(Builder builder) {
        this(builder.phoneNum, builder.checkCode, builder.newPasswd);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangePasswdReq)) return false;
        ChangePasswdReq other = (ChangePasswdReq) o;
        return equals(phoneNum, other.phoneNum)
                && equals(checkCode, other.checkCode)
                && equals(newPasswd, other.newPasswd);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = phoneNum != null ? phoneNum.hashCode() : 0;
            result = result * 37 + (checkCode != null ? checkCode.hashCode() : 0);
            // Example with field hashes 1, 2 and 3: (1*37+2)*37+3 = 1446.
            result = result * 37 + (newPasswd != null ? newPasswd.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChangePasswdReq> {

        /**
         * Held in a signed Long although the wire type is unsigned 64-bit, so values past
         * Long.MAX_VALUE appear negative.
         */
        public Long phoneNum;
        public ByteString checkCode;
        public ByteString newPasswd;

        public Builder() {
        }

        public Builder(ChangePasswdReq message) {
            super(message);
            if (message == null) return;
            this.phoneNum = message.phoneNum;
            this.checkCode = message.checkCode;
            this.newPasswd = message.newPasswd;
        }

        /**
         * 电话号码
         */
        public Builder phoneNum(Long phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        /**
         * 验证码
         */
        public Builder checkCode(ByteString checkCode) {
            this.checkCode = checkCode;
            return this;
        }

        /**
         * 新密码
         */
        public Builder newPasswd(ByteString newPasswd) {
            this.newPasswd = newPasswd;
            return this;
        }

        @Override
        public ChangePasswdReq build() {
            // Throws on a null phone number, check code or new password.
            checkRequiredFields();
            return new ChangePasswdReq(this);
        }
    }
}
