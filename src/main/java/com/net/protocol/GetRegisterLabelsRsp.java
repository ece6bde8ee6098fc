/*
 * Defines an immutable Wire reply message with an optional phone number, an optional country and a
 * repeated list of LabelInfo messages under tag 3. The nested Builder collects the values, and
 * build() hands them to the private constructor, which passes them to the public one, where the
 * list is wrapped with immutableCopyOf before it is stored. No field is marked required, so
 * build() does not call checkRequiredFields. equals compares all three fields, and hashCode caches
 * a 37-based combination of them.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetRegisterLabelsRsp extends Message {

    public static final Long DEFAULT_PHONENUM = 0L;
    public static final Integer DEFAULT_COUNTRY = 0;
    public static final List<LabelInfo> DEFAULT_LABELLIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.UINT64)
    public final Long phonenum;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer country;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = LabelInfo.class)
    public final List<LabelInfo> labelList;

    public GetRegisterLabelsRsp(Long phonenum, Integer country, List<LabelInfo> labelList) {
        this.phonenum = phonenum;
        this.country = country;
        this.labelList = immutableCopyOf(labelList);
    }

    private GetRegisterLabelsRsp(Builder builder) {
        this(builder.phonenum, builder.country, builder.labelList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRegisterLabelsRsp)) return false;
        GetRegisterLabelsRsp o = (GetRegisterLabelsRsp) other;
        return equals(phonenum, o.phonenum)
                && equals(country, o.country)
                && equals(labelList, o.labelList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = phonenum != null ? phonenum.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            // A null list adds 1 here, and an empty java.util.List also hashes to 1. With phonenum
            // and country null, the result is therefore 0*37+1 = 1 whether the list is null or
            // empty.
            result = result * 37 + (labelList != null ? labelList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRegisterLabelsRsp> {

        public Long phonenum;
        public Integer country;
        public List<LabelInfo> labelList;

        public Builder() {
        }

        /**
         * super(message) runs first so the base builder can take the message's base state. A null
         * message leaves every field null, and the list goes through copyOf instead of plain
         * assignment.
         */
        public Builder(GetRegisterLabelsRsp message) {
            super(message);
            if (message == null) return;
            this.phonenum = message.phonenum;
            this.country = message.country;
            this.labelList = copyOf(message.labelList);
        }

        public Builder phonenum(Long phonenum) {
            this.phonenum = phonenum;
            return this;
        }

        public Builder country(Integer country) {
            this.country = country;
            return this;
        }

        public Builder labelList(List<LabelInfo> labelList) {
            // Unlike the scalar setters, this one passes the list through checkForNulls, which
            // screens it for null elements before it is stored.
            this.labelList = checkForNulls(labelList);
            return this;
        }

        @Override
        public GetRegisterLabelsRsp build() {
            return new GetRegisterLabelsRsp(this);
        }
    }
}
