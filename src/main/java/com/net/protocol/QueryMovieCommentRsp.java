/*
 * Holds a reply message for the Wire library: a required userID, optional aidFilter, pageSize and
 * dataSize, and a repeated list of MovieCommentInfo entries. Instances come either from the public
 * constructor or from Builder.build(). build() verifies userID before passing the builder to the
 * private constructor. The list is stored through immutableCopyOf in both cases. equals and
 * hashCode cover all five fields, and the hash is cached in a field inherited from Message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class QueryMovieCommentRsp extends Message
{
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final Integer DEFAULT_DATASIZE = 0;
    public static final List<MovieCommentInfo> DEFAULT_MOVIECOMMENTINFO = Collections.emptyList();
    /**
     * userID is the only REQUIRED field here. The other four may be left null.
     */
    @ProtoField(
        tag = 1,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString userID;
    @ProtoField(
        tag = 2,
        type = Datatype.BYTES
    )
    public final ByteString aidFilter;
    @ProtoField(
        tag = 3,
        type = Datatype.UINT32
    )
    public final Integer pageSize;
    @ProtoField(
        tag = 4,
        type = Datatype.UINT32
    )
    public final Integer dataSize;
    /**
     * REPEATED with messageType naming the element class, so each entry is its own nested
     * MovieCommentInfo message.
     */
    @ProtoField(
        label = com.squareup.wire.Message.Label.REPEATED,
        tag = 5,
        messageType = MovieCommentInfo.class
    )
    public final List<MovieCommentInfo> movieCommentInfo;

    /**
     * This constructor skips the required-field check. It accepts a null userID that build() would
     * refuse.
     */
    public QueryMovieCommentRsp(ByteString userID, ByteString aidFilter, Integer pageSize, Integer dataSize, List<MovieCommentInfo> movieCommentInfo)
    {
        this.userID = userID;
        this.aidFilter = aidFilter;
        this.pageSize = pageSize;
        this.dataSize = dataSize;
        this.movieCommentInfo = immutableCopyOf(movieCommentInfo);
    }

    /**
     * setBuilder runs after this(...) because Java forces the delegating call to come first.
     */
    private QueryMovieCommentRsp(Builder builder)
    {
        this(builder.userID, builder.aidFilter, builder.pageSize, builder.dataSize, builder.movieCommentInfo);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ( !(other instanceof QueryMovieCommentRsp) )
        {
            return false;
        }
        QueryMovieCommentRsp o = (QueryMovieCommentRsp)other;
        // List equality is ordered, so two replies with the same entries in a different order
        // compare unequal.
        return equals(userID, o.userID) 
                && equals(aidFilter, o.aidFilter)
                && equals(pageSize, o.pageSize)
                && equals(dataSize, o.dataSize)
                && equals(movieCommentInfo, o.movieCommentInfo);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        // Zero doubles as "not computed yet", so a real hash of 0 is recomputed on each call.
        if (result == 0)
        {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (dataSize != null ? dataSize.hashCode() : 0);
            // A null list counts as 1, which matches an empty list's hash of 1. With the other
            // four fields null, either case yields a final result of 1.
            result = result * 37 + (movieCommentInfo != null ? movieCommentInfo.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<QueryMovieCommentRsp>
    {
        public ByteString userID;
        public ByteString aidFilter;
        public Integer pageSize;
        public Integer dataSize;
        public List<MovieCommentInfo> movieCommentInfo;

        public Builder()
        {
        }

        public Builder(QueryMovieCommentRsp message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            userID = message.userID;
            aidFilter = message.aidFilter;
            pageSize = message.pageSize;
            dataSize = message.dataSize;
            // Only the list is passed through copyOf. The immutable ByteString and Integer values
            // are shared.
            movieCommentInfo = copyOf(message.movieCommentInfo);
        }

        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder aidFilter(ByteString aidFilter)
        {
            this.aidFilter = aidFilter;
            return this;
        }

        public Builder pageSize(Integer pageSize)
        {
            this.pageSize = pageSize;
            return this;
        }

        public Builder dataSize(Integer dataSize)
        {
            this.dataSize = dataSize;
            return this;
        }

        public Builder movieCommentInfo(List<MovieCommentInfo> movieCommentInfo)
        {
            // checkForNulls rejects a list that holds a null entry. A null list itself passes.
            this.movieCommentInfo = checkForNulls(movieCommentInfo);
            return this;
        }

        @Override
        public QueryMovieCommentRsp build()
        {
            // Fails only when userID is null.
            checkRequiredFields();
            return new QueryMovieCommentRsp(this);
        }
    }

}
