/*
 * An immutable Wire protobuf request carrying a single required byte-string userID. The Builder's
 * build() enforces that userID is set before construction. equals and hashCode reduce to comparing
 * and hashing that one field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryPrologueReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    /**
     * The public constructor skips checkRequiredFields and can produce a message with a null
     * userID; only build() enforces the field.
     */
    public QueryPrologueReq(ByteString userID) {
        this.userID = userID;
    }

    private QueryPrologueReq(QueryPrologueReq.Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof QueryPrologueReq)) {
            return false;
        }
        QueryPrologueReq prologueReq = (QueryPrologueReq) other;
        return equals(this.userID, prologueReq.userID);
    }

    public int hashCode() {
        // The message hash is just userID's hash, cached in the base class field. A null or
        // zero-hashing userID yields 0, which is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            if (this.userID != null) {
                result = this.userID.hashCode();
            } else {
                result = 0;
            }
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<QueryPrologueReq> {
        public ByteString userID;

        public Builder() {
        }

        public Builder(QueryPrologueReq prologueReq) {
            super(prologueReq);
            if (prologueReq != null) {
                this.userID = prologueReq.userID;
            }
        }

        public QueryPrologueReq.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public QueryPrologueReq build() {
            checkRequiredFields();
            return new QueryPrologueReq(this);
        }
    }
}
