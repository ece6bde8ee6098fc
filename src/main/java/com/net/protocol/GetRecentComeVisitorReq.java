/*
 * Holds a request with four required fields at tags 1 to 4: userID and destUserID as bytes,
 * operateType as an unsigned 32-bit number, and aidFilter as bytes. Callers fill a Builder through
 * its chained setters and call build(), which runs checkRequiredFields first and throws if any of
 * the four is still null. The public constructor skips that check. equals and hashCode walk the
 * same four fields in tag order, and the hash is cached once it comes out nonzero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetRecentComeVisitorReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_OPERATETYPE = 0;
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;

    
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString destUserID;

    
    /**
     * The field is a signed Integer, so unsigned wire values above Integer.MAX_VALUE appear
     * negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer operateType;

    
    /**
     * This field is required even though its default is empty: an empty ByteString passes
     * checkRequiredFields, and only null fails.
     */
    @ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString aidFilter;

    public GetRecentComeVisitorReq(ByteString userID, ByteString destUserID, Integer operateType,
                                   ByteString aidFilter) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.operateType = operateType;
        this.aidFilter = aidFilter;
    }

    private GetRecentComeVisitorReq(Builder builder) {
        // The builder's fields go through the public constructor in tag order, then setBuilder
        // attaches any unknown fields the builder holds.
        this(builder.userID, builder.destUserID, builder.operateType, builder.aidFilter);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRecentComeVisitorReq)) return false;
        GetRecentComeVisitorReq o = (GetRecentComeVisitorReq) other;
        // Each field is compared with the inherited null-safe equals helper, so two nulls count as
        // equal. Unknown fields are not compared.
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(operateType, o.operateType)
                && equals(aidFilter, o.aidFilter);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example with only operateType = 5 set: the result is 0, then 0*37+0 = 0, then 0*37+5
            // = 5, then 5*37+0 = 185, which is stored and returned afterward.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
            result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
            // The result is stored only here, and a combined result of 0 cannot be told apart from
            // "unset", so it is recomputed on every call.
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRecentComeVisitorReq> {

        public ByteString userID;
        public ByteString destUserID;
        public Integer operateType;
        public ByteString aidFilter;

        public Builder() {
            super();
        }

        public Builder(GetRecentComeVisitorReq message) {
            super(message);
            // A null source leaves all four fields null, so build() fails until each one is set.
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.operateType = message.operateType;
            this.aidFilter = message.aidFilter;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder operateType(Integer operateType) {
            this.operateType = operateType;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter) {
            this.aidFilter = aidFilter;
            return this;
        }

        @Override
        public GetRecentComeVisitorReq build() {
            checkRequiredFields();
            return new GetRecentComeVisitorReq(this);
        }
    }
}
