/*
 * Holds a request with one required unsigned 64-bit field, phonenum, at tag 1. Through the
 * Builder, build() runs checkRequiredFields and throws if phonenum was never set. The public
 * constructor accepts null without any check.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRegisterCheckCodeReq extends Message {

    public static final Long DEFAULT_PHONENUM = 0L;

    
    /**
     * The field is a signed Long, so a wire value above Long.MAX_VALUE appears negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long phonenum;

    public GetRegisterCheckCodeReq(Long phonenum) {
        this.phonenum = phonenum;
    }

    private GetRegisterCheckCodeReq(Builder builder) {
        this(builder.phonenum);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRegisterCheckCodeReq)) return false;
        return equals(phonenum, ((GetRegisterCheckCodeReq) other).phonenum);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Long.hashCode folds the high half into the low half, (int)(v ^ (v >>> 32)), so phonenum
        // 5 hashes to 5. A result of 0, as for 0 or null, is recomputed on every call.
        return result != 0 ? result : (hashCode = phonenum != null ? phonenum.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<GetRegisterCheckCodeReq> {

        public Long phonenum;

        public Builder() {
            super();
        }

        public Builder(GetRegisterCheckCodeReq message) {
            super(message);
            if (message == null) return;
            this.phonenum = message.phonenum;
        }

        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
            return this;
        }

        @Override
        public GetRegisterCheckCodeReq build() {
            checkRequiredFields();
            return new GetRegisterCheckCodeReq(this);
        }
    }
}
