/*
 * Holds a request message for the Wire library with four REQUIRED fields: userID and aidFilter as
 * bytes, and operateType and sceneID as UINT32 numbers. Builder.build() checks that all four are
 * set and then passes the builder to the private constructor. The public constructor stores
 * whatever it is given. equals and hashCode both walk the four fields in tag order, and the hash
 * is cached in a field inherited from Message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QueryMovieRelatedWishReq extends Message
{
    /**
     * Neither constructor applies these defaults, so an unset field stays null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_OPERATETYPE = 0;
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    public static final Integer DEFAULT_SCENEID = 0;
    /**
     * All four tags carry REQUIRED, so build() fails if any one of them is still null.
     */
    @ProtoField(
        tag = 1,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString userID;
    /**
     * UINT32 on the wire, held as a signed Integer, so values of 2^31 or more read as negative.
     */
    @ProtoField(
        tag = 2,
        type = Datatype.UINT32,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final Integer operateType;
    @ProtoField(
        tag = 3,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString aidFilter;
    @ProtoField(
        tag = 4,
        type = Datatype.UINT32,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final Integer sceneID;

    /**
     * No required-field check happens on this path, so null arguments are stored as they are.
     */
    public QueryMovieRelatedWishReq(ByteString userID, Integer operateType, ByteString aidFilter, Integer sceneID)
    {
        this.userID = userID;
        this.operateType = operateType;
        this.aidFilter = aidFilter;
        this.sceneID = sceneID;
    }

    private QueryMovieRelatedWishReq(Builder builder)
    {
        // setBuilder must follow the delegating this(...) call, which Java requires to be first.
        this(builder.userID, builder.operateType, builder.aidFilter, builder.sceneID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ( !(other instanceof QueryMovieRelatedWishReq) )
        {
            return false;
        }
        QueryMovieRelatedWishReq o = (QueryMovieRelatedWishReq)other;
        // Uses the base class's null-safe helper, so matching nulls count as equal. It stops at
        // the first field that differs.
        return equals(userID, o.userID) 
                && equals(operateType, o.operateType)
                && equals(aidFilter, o.aidFilter)
                && equals(sceneID, o.sceneID);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        // Zero marks the cache as empty. A hash that really is 0 is just recomputed on each call.
        if (result == 0)
        {
            // Example: with userID hashing to h and the other three fields null, each later step
            // multiplies by 37, giving h times 37 cubed, that is h times 50653.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
            result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
            result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryMovieRelatedWishReq>
    {
        public ByteString userID;
        public Integer operateType;
        public ByteString aidFilter;

        /**
         * 场景id
         * 
         */
        public Integer sceneID;

        public Builder()
        {
        }

        /**
         * A null message leaves all four fields unset. Otherwise each value is copied as is, since
         * none of them is a list.
         */
        public Builder(QueryMovieRelatedWishReq message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            userID = message.userID;
            operateType = message.operateType;
            aidFilter = message.aidFilter;
            sceneID = message.sceneID;
        }

        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder operateType(Integer operateType)
        {
            this.operateType = operateType;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter)
        {
            this.aidFilter = aidFilter;
            return this;
        }

        public Builder sceneID(Integer sceneID)
        {
            this.sceneID = sceneID;
            return this;
        }

        @Override
        public QueryMovieRelatedWishReq build()
        {
            // Throws when any of userID, operateType, aidFilter or sceneID is null.
            checkRequiredFields();
            return new QueryMovieRelatedWishReq(this);
        }
    }

}
