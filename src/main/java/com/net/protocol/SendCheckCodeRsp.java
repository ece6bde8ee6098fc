/*
 * Returns a phone number and a verification code in a Wire message where, unlike the request,
 * neither field is required, so a built response may hold nulls. The Builder sets each field and
 * build() creates the message without checking; equality and the cached hash cover both fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

/**
 * 发送验证码响应
 */
public final class SendCheckCodeRsp extends Message {

    /**
     * Fallbacks for a reader when a field is null; the constructors themselves keep nulls as they
     * are.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public static final Integer DEFAULT_CHECKCODE = 0;

    /**
     * 手机号码
     */
    @ProtoField(type = UINT64, tag = 1)
    public final Long phonenum;

    /**
     * 验证码
     */
    @ProtoField(type = UINT32, tag = 2)
    public final Integer checkCode;

    public SendCheckCodeRsp(Long phonenum, Integer checkCode) {
        this.phonenum = phonenum;
        this.checkCode = checkCode;
    }

    private SendCheckCodeRsp(Builder builder) {
        this(builder.phonenum, builder.checkCode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SendCheckCodeRsp)) return false;
        SendCheckCodeRsp that = (SendCheckCodeRsp) o;
        return equals(phonenum, that.phonenum)
                && equals(checkCode, that.checkCode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null phonenum contributes 0, so a response with only checkCode 9 hashes to 0*37 +
            // 9 = 9.
            result = phonenum != null ? phonenum.hashCode() : 0;
            result = result * 37 + (checkCode != null ? checkCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendCheckCodeRsp> {

        public Long phonenum;
        public Integer checkCode;

        public Builder() {
        }

        public Builder(SendCheckCodeRsp message) {
            super(message);
            if (message == null) return;
            this.phonenum = message.phonenum;
            this.checkCode = message.checkCode;
        }

        /**
         * 手机号码
         */
        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
            return this;
        }

        /**
         * 验证码
         */
        public Builder checkCode(Integer checkCode) {
            this.checkCode = checkCode;
            return this;
        }

        @Override
        public SendCheckCodeRsp build() {
            // There is no checkRequiredFields call because both fields are optional; an empty
            // Builder produces a response with two null fields.
            return new SendCheckCodeRsp(this);
        }
    }
}
