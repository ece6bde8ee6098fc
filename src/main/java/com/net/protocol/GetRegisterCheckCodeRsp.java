/*
 * Holds a response with one optional unsigned 64-bit field, phonenum, at tag 1. The field is not
 * marked required, so the Builder's build() constructs directly without checkRequiredFields, and a
 * null phonenum is accepted on both paths.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRegisterCheckCodeRsp extends Message {

    public static final Long DEFAULT_PHONENUM = 0L;

    
    /**
     * The field is a signed Long, so unsigned values above Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT64)
    public final Long phonenum;

    public GetRegisterCheckCodeRsp(Long phonenum) {
        this.phonenum = phonenum;
    }

    private GetRegisterCheckCodeRsp(Builder builder) {
        this(builder.phonenum);
        // setBuilder carries any unknown fields held by the builder into the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRegisterCheckCodeRsp)) return false;
        return equals(phonenum, ((GetRegisterCheckCodeRsp) other).phonenum);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The cached hash sticks only when it is nonzero, so a null phonenum, or one whose folded
        // hash is 0, is recomputed on every call.
        return result != 0 ? result : (hashCode = phonenum != null ? phonenum.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<GetRegisterCheckCodeRsp> {

        public Long phonenum;

        public Builder() {
            super();
        }

        public Builder(GetRegisterCheckCodeRsp message) {
            super(message);
            if (message == null) return;
            this.phonenum = message.phonenum;
        }

        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
            return this;
        }

        @Override
        public GetRegisterCheckCodeRsp build() {
            return new GetRegisterCheckCodeRsp(this);
        }
    }
}
