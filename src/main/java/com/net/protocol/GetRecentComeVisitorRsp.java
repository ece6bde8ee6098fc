/*
 * Holds a response with required userID and destUserID, optional aidFilter, pageSize and dataSize,
 * and a repeated list of VisitorUserInfo messages, at tags 1 to 6. The constructor stores the list
 * as an immutable copy. A Builder made from a message works on its own mutable copy taken with
 * copyOf, so edits made through the builder never reach the original message. build() enforces
 * only the two ids, so the counts and the list may be left unset. equals and hashCode cover all
 * six fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class GetRecentComeVisitorRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final Integer DEFAULT_DATASIZE = 0;
    /**
     * The constructor does not read this empty default; it passes the list straight to
     * immutableCopyOf.
     */
    public static final List<VisitorUserInfo> DEFAULT_VISITORUSERINFO = Collections.emptyList();

    
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    
    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString destUserID;

    
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString aidFilter;

    
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer pageSize;

    
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer dataSize;

    
    /**
     * Each list element is a nested VisitorUserInfo message encoded under tag 6, one entry per
     * item.
     */
    @ProtoField(tag = 6, type = Datatype.MESSAGE, label = Label.REPEATED, messageType = VisitorUserInfo.class)
    public final List<VisitorUserInfo> visitorUserInfo;

    public GetRecentComeVisitorRsp(ByteString userID, ByteString destUserID, ByteString aidFilter,
                                   Integer pageSize, Integer dataSize, List<VisitorUserInfo> visitorUserInfo) {
        this.userID = userID;
        this.destUserID = destUserID;
        this.aidFilter = aidFilter;
        this.pageSize = pageSize;
        this.dataSize = dataSize;
        // immutableCopyOf takes a snapshot, so later changes to the caller's list do not alter
        // this message, and the stored list cannot be modified through it.
        this.visitorUserInfo = immutableCopyOf(visitorUserInfo);
    }

    private GetRecentComeVisitorRsp(Builder builder) {
        this(builder.userID, builder.destUserID, builder.aidFilter, builder.pageSize, builder.dataSize,
                builder.visitorUserInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRecentComeVisitorRsp)) return false;
        GetRecentComeVisitorRsp o = (GetRecentComeVisitorRsp) other;
        return equals(userID, o.userID)
                && equals(destUserID, o.destUserID)
                && equals(aidFilter, o.aidFilter)
                && equals(pageSize, o.pageSize)
                && equals(dataSize, o.dataSize)
                && equals(visitorUserInfo, o.visitorUserInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
            // A null list adds 1 rather than 0, the same value List.hashCode gives an empty list.
            // With every other field null and an empty list, each step stays 0 until the last one:
            // 0*37+1 = 1.
            result = result * 37 + (visitorUserInfo != null ? visitorUserInfo.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRecentComeVisitorRsp> {

        public ByteString userID;
        public ByteString destUserID;
        public ByteString aidFilter;
        public Integer pageSize;
        public Integer dataSize;
        /**
         * The visitorUserInfo(...) setter replaces this list as a whole; it does not append to it.
         */
        public List<VisitorUserInfo> visitorUserInfo;

        public Builder() {
            super();
        }

        public Builder(GetRecentComeVisitorRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
            this.aidFilter = message.aidFilter;
            this.pageSize = message.pageSize;
            this.dataSize = message.dataSize;
            // copyOf gives the builder a separate mutable list, so later edits here leave the
            // source message's list untouched.
            this.visitorUserInfo = GetRecentComeVisitorRsp.copyOf(message.visitorUserInfo);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter) {
            this.aidFilter = aidFilter;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder dataSize(Integer dataSize) {
            this.dataSize = dataSize;
            return this;
        }

        public Builder visitorUserInfo(List<VisitorUserInfo> visitorUserInfo) {
            // checkForNulls throws NullPointerException if any element is null, so a bad entry is
            // rejected at this call rather than stored.
            this.visitorUserInfo = checkForNulls(visitorUserInfo);
            return this;
        }

        @Override
        public GetRecentComeVisitorRsp build() {
            // The call throws when userID or destUserID is null. The other four fields are
            // optional and may stay null.
            checkRequiredFields();
            return new GetRecentComeVisitorRsp(this);
        }
    }
}
