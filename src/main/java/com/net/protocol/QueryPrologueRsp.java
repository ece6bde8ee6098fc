/*
 * An immutable Wire protobuf reply holding an optional byte-string userID and a repeated list of
 * PrologueInfo entries. The Builder collects both and rejects null list elements. build()
 * constructs without a required-field check, since no field is REQUIRED. equals compares userID
 * and then the list element by element, and hashCode folds the same two fields in that order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryPrologueRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final List<PrologueInfo> DEFAULT_PROLOGUEINFO = Collections.emptyList();
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = PrologueInfo.class)
    public final List<PrologueInfo> prologueInfo;

    public QueryPrologueRsp(ByteString userID, List<PrologueInfo> prologueInfo) {
        this.userID = userID;
        // The list is stored as a copy, so the builder or caller can keep editing their own list
        // without changing this message.
        this.prologueInfo = immutableCopyOf(prologueInfo);
    }

    private QueryPrologueRsp(QueryPrologueRsp.Builder builder) {
        this(builder.userID, builder.prologueInfo);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof QueryPrologueRsp)) {
                return false;
            }
            QueryPrologueRsp prologueRsp = (QueryPrologueRsp) other;
            boolean same = equals(this.userID, prologueRsp.userID);
            if (!same) {
                return false;
            }
            same = equals(this.prologueInfo, prologueRsp.prologueInfo);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Example: a null userID and an empty list give 0*37 + 1 = 1. A null list also contributes
        // 1, matching the hash of an empty List.
        int result = this.hashCode;
        if (result == 0) {
            if (this.userID != null) {
                result = this.userID.hashCode();
            } else {
                result = 0;
            }
            result *= 37;
            int listHash;
            if (this.prologueInfo != null) {
                listHash = this.prologueInfo.hashCode();
            } else {
                listHash = 1;
            }
            result += listHash;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<QueryPrologueRsp> {
        public ByteString userID;
        public List<PrologueInfo> prologueInfo;

        public Builder() {
        }

        public Builder(QueryPrologueRsp message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                // A fresh mutable copy, so edits made through the builder leave the source
                // message's list unchanged.
                this.prologueInfo = QueryPrologueRsp.copyOf(message.prologueInfo);
            }
        }

        public QueryPrologueRsp.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public QueryPrologueRsp.Builder prologueInfo(List<PrologueInfo> prologueInfo) {
            // Throws on null elements when the list is set, which keeps them out of the list that
            // build() copies.
            this.prologueInfo = checkForNulls(prologueInfo);
            return this;
        }


        public QueryPrologueRsp build() {
            return new QueryPrologueRsp(this);
        }
    }
}
