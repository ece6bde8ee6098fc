/*
 * Carries a phone number and a verification code as a Wire message in which both are required. A
 * Builder gathers them and build() refuses to create the message while either is null; the public
 * constructor takes them as given. Equality and the cached hash use both fields.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 发送验证码请求
 */
public final class SendCheckCodeReq extends Message {

    /**
     * The phone number is held as a Long to match its UINT64 tag, and the code as an Integer for
     * UINT32.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public static final Integer DEFAULT_CHECKCODE = 0;

    /**
     * 手机号码
     */
    @ProtoField(label = REQUIRED, type = UINT64, tag = 1)
    public final Long phonenum;

    /**
     * 验证码
     */
    @ProtoField(label = REQUIRED, type = UINT32, tag = 2)
    public final Integer checkCode;

    public SendCheckCodeReq(Long phonenum, Integer checkCode) {
        this.phonenum = phonenum;
        this.checkCode = checkCode;
    }

    private SendCheckCodeReq(Builder builder) {
        this(builder.phonenum, builder.checkCode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SendCheckCodeReq)) return false;
        SendCheckCodeReq that = (SendCheckCodeReq) o;
        return equals(phonenum, that.phonenum)
                && equals(checkCode, that.checkCode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the 64-bit number to an int by XORing its high and low halves.
            // With phonenum 5 and checkCode 7 the result is 5*37 + 7 = 192, which is cached for
            // later calls.
            result = phonenum != null ? phonenum.hashCode() : 0;
            result = result * 37 + (checkCode != null ? checkCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendCheckCodeReq> {

        public Long phonenum;
        public Integer checkCode;

        public Builder() {
        }

        public Builder(SendCheckCodeReq message) {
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
        public SendCheckCodeReq build() {
            // Throws if phonenum or checkCode is missing.
            checkRequiredFields();
            return new SendCheckCodeReq(this);
        }
    }
}
