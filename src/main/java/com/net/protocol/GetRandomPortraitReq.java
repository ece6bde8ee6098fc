/*
 * Holds a request with a single required unsigned 32-bit field, gender, at tag 1. The message can
 * be made with the public constructor, which accepts null, or through the nested Builder, whose
 * build() runs checkRequiredFields first and so throws when gender was never set.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRandomPortraitReq extends Message {

    public static final Integer DEFAULT_GENDER = 0;

    
    /**
     * The wire type is UINT32 but the Java type is a signed Integer, so a wire value above
     * Integer.MAX_VALUE appears here as a negative number.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer gender;

    public GetRandomPortraitReq(Integer gender) {
        this.gender = gender;
    }

    private GetRandomPortraitReq(Builder builder) {
        this(builder.gender);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRandomPortraitReq)) return false;
        return equals(gender, ((GetRandomPortraitReq) other).gender);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, but Integer.hashCode returns the
        // value itself, so a gender of 0 or null gives 0 and is recomputed on every call.
        int result = hashCode;
        return result != 0 ? result : (hashCode = gender != null ? gender.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<GetRandomPortraitReq> {

        public Integer gender;

        public Builder() {
            super();
        }

        public Builder(GetRandomPortraitReq message) {
            super(message);
            // A null source leaves gender null, so build() will throw until gender(...) is called.
            if (message == null) return;
            this.gender = message.gender;
        }

        public Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        @Override
        public GetRandomPortraitReq build() {
            checkRequiredFields();
            return new GetRandomPortraitReq(this);
        }
    }
}
