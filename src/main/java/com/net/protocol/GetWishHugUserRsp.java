/*
 * Defines an immutable Wire response message that pairs a required user ID and a required
 * wish-message ID with a repeated list of HuggerInfo messages under tag 3. The nested Builder
 * gathers the values, and build() checks the two required fields. The private constructor then
 * passes everything to the public one, which stores the list through immutableCopyOf. equals
 * compares all three fields, and hashCode caches a 37-based combination of them.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetWishHugUserRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = 0;
    /**
     * The empty-list default is not applied automatically; the field holds whatever
     * immutableCopyOf returns for the supplied list.
     */
    public static final List<HuggerInfo> DEFAULT_HUGGERINFOLIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer wishMsgID;

    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = HuggerInfo.class)
    public final List<HuggerInfo> huggerInfoList;

    public GetWishHugUserRsp(ByteString userID, Integer wishMsgID, List<HuggerInfo> huggerInfoList) {
        this.userID = userID;
        this.wishMsgID = wishMsgID;
        this.huggerInfoList = immutableCopyOf(huggerInfoList);
    }

    private GetWishHugUserRsp(Builder builder) {
        this(builder.userID, builder.wishMsgID, builder.huggerInfoList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetWishHugUserRsp)) return false;
        GetWishHugUserRsp o = (GetWishHugUserRsp) other;
        return equals(userID, o.userID)
                && equals(wishMsgID, o.wishMsgID)
                && equals(huggerInfoList, o.huggerInfoList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            // A null list adds 1, just as an empty list does, so the two hash alike. For a null
            // userID, wishMsgID 2 and an empty list, the result is (0*37+2)*37+1 = 75.
            result = result * 37 + (huggerInfoList != null ? huggerInfoList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetWishHugUserRsp> {

        public ByteString userID;
        public Integer wishMsgID;
        public List<HuggerInfo> huggerInfoList;

        public Builder() {
        }

        /**
         * The list is passed through copyOf, while the two scalar fields are shared directly,
         * since ByteString and Integer cannot be changed.
         */
        public Builder(GetWishHugUserRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.wishMsgID = message.wishMsgID;
            this.huggerInfoList = copyOf(message.huggerInfoList);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        public Builder huggerInfoList(List<HuggerInfo> huggerInfoList) {
            this.huggerInfoList = checkForNulls(huggerInfoList);
            return this;
        }

        @Override
        public GetWishHugUserRsp build() {
            checkRequiredFields();
            return new GetWishHugUserRsp(this);
        }
    }
}
