/*
 * An immutable Wire protobuf request with three REQUIRED fields: a byte-string userID, an unsigned
 * pullType and a byte-string aidFilter. Callers set them on the nested Builder and call build().
 * build() checks all three before the private constructor copies them in and the base class takes
 * the builder's unknown fields. equals and hashCode both cover the fields in tag order, and the
 * hash is cached after its first computation.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryRecommendUserWishReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * The constructors never apply these declared defaults. Because all three fields are REQUIRED,
     * build() throws on a missing field instead of falling back to them.
     */
    public static final Integer DEFAULT_PULLTYPE = Integer.valueOf(0);
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;
    /**
     * pullType is UINT32 on the wire but a signed Integer here, so values above Integer.MAX_VALUE
     * read as negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer pullType;
    @ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString aidFilter;

    public QueryRecommendUserWishReq(ByteString userID, Integer pullType, ByteString aidFilter) {
        this.userID = userID;
        this.pullType = pullType;
        this.aidFilter = aidFilter;
    }

    private QueryRecommendUserWishReq(QueryRecommendUserWishReq.Builder builder) {
        this(builder.userID, builder.pullType, builder.aidFilter);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof QueryRecommendUserWishReq)) {
                return false;
            }
            QueryRecommendUserWishReq wishReq = (QueryRecommendUserWishReq) other;
            boolean same = equals(this.userID, wishReq.userID);
            if (!same) {
                return false;
            }
            same = equals(this.pullType, wishReq.pullType);
            if (!same) {
                return false;
            }
            same = equals(this.aidFilter, wishReq.aidFilter);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int hashBase = this.hashCode;
        if (hashBase == 0) {
            // Computes (userID*37 + pullType)*37 + aidFilter over the field hashes, with nulls
            // counting as 0; for example, 1, 2 and 3 give 1446. Field order matters, so swapping
            // fields changes the hash.
            int itemHash = this.userID != null ? this.userID.hashCode() : 0;
            int uid = itemHash * 37;
            itemHash = this.pullType != null ? this.pullType.hashCode() : 0;
            itemHash = (uid + itemHash) * 37;
            uid = this.aidFilter != null ? this.aidFilter.hashCode() : 0;
            itemHash += uid;
            hashBase = itemHash;
            this.hashCode = itemHash;
        }
        return hashBase;
    }

    public static final class Builder extends Message.Builder<QueryRecommendUserWishReq> {
        public ByteString userID;
        public Integer pullType;
        public ByteString aidFilter;

        public Builder() {
        }

        /**
         * A null message gives an empty builder. Otherwise the three immutable values are shared
         * with the source, so changing the builder never alters the original message.
         */
        public Builder(QueryRecommendUserWishReq message) {
            super(message);
            if (message != null) {
                this.userID = message.userID;
                this.pullType = message.pullType;
                this.aidFilter = message.aidFilter;
            }
        }

        public QueryRecommendUserWishReq.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public QueryRecommendUserWishReq.Builder pullType(Integer pullType) {
            this.pullType = pullType;
            return this;
        }

        public QueryRecommendUserWishReq.Builder aidFilter(ByteString aidFilter) {
            this.aidFilter = aidFilter;
            return this;
        }

        public QueryRecommendUserWishReq build() {
            checkRequiredFields();
            return new QueryRecommendUserWishReq(this);
        }
    }
}
