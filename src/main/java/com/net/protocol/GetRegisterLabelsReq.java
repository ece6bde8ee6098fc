/*
 * Defines an immutable Wire protocol-buffer message carrying a phone number (uint64, tag 1) and a
 * country (uint32, tag 2), both marked required. Instances come either from the public constructor
 * or from the nested Builder, whose build() runs checkRequiredFields before calling the private
 * constructor. equals and hashCode use only these two fields, and the hash is cached in the
 * inherited hashCode field after its first computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetRegisterLabelsReq extends Message {

    /**
     * The DEFAULT_ constants are not applied by the constructor, so a field left unset stays null
     * rather than 0.
     */
    public static final Long DEFAULT_PHONENUM = 0L;
    public static final Integer DEFAULT_COUNTRY = 0;

    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long phonenum;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer country;

    public GetRegisterLabelsReq(Long phonenum, Integer country) {
        this.phonenum = phonenum;
        this.country = country;
    }

    private GetRegisterLabelsReq(Builder builder) {
        this(builder.phonenum, builder.country);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRegisterLabelsReq)) return false;
        GetRegisterLabelsReq o = (GetRegisterLabelsReq) other;
        return equals(phonenum, o.phonenum)
                && equals(country, o.country);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet; for phonenum 5 and country 2 the
        // result is 5*37+2 = 187.
        int result = hashCode;
        if (result == 0) {
            result = phonenum != null ? phonenum.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRegisterLabelsReq> {

        public Long phonenum;
        public Integer country;

        public Builder() {
        }

        public Builder(GetRegisterLabelsReq message) {
            super(message);
            if (message == null) return;
            this.phonenum = message.phonenum;
            this.country = message.country;
        }

        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
            return this;
        }

        public Builder country(Integer country) {
            this.country = country;
            return this;
        }

        @Override
        public GetRegisterLabelsReq build() {
            checkRequiredFields();
            return new GetRegisterLabelsReq(this);
        }
    }
}
