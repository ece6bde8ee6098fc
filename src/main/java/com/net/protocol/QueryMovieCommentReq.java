/*
 * Holds a request message for the Wire library made of eight fields, all REQUIRED. Six are byte
 * strings: userID, aidFilter, title, directors, castors and doubanID. Two are UINT32 numbers:
 * operateType and sceneID. A caller fills a Builder and calls build(), which checks that none of
 * the eight is null before the private constructor takes them. The public constructor accepts
 * values directly, without that check. There is no repeated field, so every value is stored as
 * given and is compared and hashed in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 获取影视热评
 * 
 */
public final class QueryMovieCommentReq extends Message
{
    /**
     * Neither constructor applies these defaults, so an unset field stays null rather than taking
     * one of them.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_OPERATETYPE = 0;
    public static final ByteString DEFAULT_AIDFILTER = ByteString.EMPTY;
    public static final Integer DEFAULT_SCENEID = 0;
    public static final ByteString DEFAULT_TITLE = ByteString.EMPTY;
    public static final ByteString DEFAULT_DIRECTORS = ByteString.EMPTY;
    public static final ByteString DEFAULT_CASTORS = ByteString.EMPTY;
    public static final ByteString DEFAULT_DOUBANID = ByteString.EMPTY;
    /**
     * Every field from tag 1 through tag 8 is REQUIRED, so a builder missing even one of them
     * fails at build().
     */
    @ProtoField(
        tag = 1,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString userID;
    /**
     * UINT32 is held in a signed Integer, so values of 2^31 or more appear negative.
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
    @ProtoField(
        tag = 5,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString title;
    @ProtoField(
        tag = 6,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString directors;
    @ProtoField(
        tag = 7,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString castors;
    @ProtoField(
        tag = 8,
        type = Datatype.BYTES,
        label = com.squareup.wire.Message.Label.REQUIRED
    )
    public final ByteString doubanID;

    /**
     * Stores each argument as given, nulls included, because the required fields are checked only
     * in build().
     */
    public QueryMovieCommentReq(ByteString userID, Integer operateType, ByteString aidFilter, Integer sceneID, ByteString title, ByteString directors, ByteString castors, ByteString doubanID)
    {
        this.userID = userID;
        this.operateType = operateType;
        this.aidFilter = aidFilter;
        this.sceneID = sceneID;
        this.title = title;
        this.directors = directors;
        this.castors = castors;
        this.doubanID = doubanID;
    }

    /**
     * This constructor is used only by build(). setBuilder must come after this(...) because the
     * delegating call has to be first.
     */
    private QueryMovieCommentReq(Builder builder)
    {
        this(builder.userID, builder.operateType, builder.aidFilter, builder.sceneID, builder.title, builder.directors, builder.castors, builder.doubanID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if ( !(other instanceof QueryMovieCommentReq) )
        {
            return false;
        }
        QueryMovieCommentReq o = (QueryMovieCommentReq)other;
        // Fields are compared in tag order with the base class's null-safe helper. The && chain
        // stops at the first field that differs.
        return equals(userID, o.userID) 
                && equals(operateType, o.operateType)
                && equals(aidFilter, o.aidFilter)
                && equals(sceneID, o.sceneID)
                && equals(title, o.title)
                && equals(directors, o.directors)
                && equals(castors, o.castors)
                && equals(doubanID, o.doubanID);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        // Zero marks an uncomputed hash in the inherited cache field. A real hash of 0 is simply
        // recomputed each time.
        if (result == 0)
        {
            result = userID != null ? userID.hashCode() : 0;
            // Each step multiplies the running value by 37 before adding the next field, so field
            // order matters. For example, with userID hashing to h and every other field null, the
            // result is h times 37 to the 7th power, wrapping on int overflow.
            result = result * 37 + (operateType != null ? operateType.hashCode() : 0);
            result = result * 37 + (aidFilter != null ? aidFilter.hashCode() : 0);
            result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (directors != null ? directors.hashCode() : 0);
            result = result * 37 + (castors != null ? castors.hashCode() : 0);
            result = result * 37 + (doubanID != null ? doubanID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable holder with one public field per message field. Its setters return this so calls
     * can be chained before build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<QueryMovieCommentReq>
    {
        public ByteString userID;
        public Integer operateType;
        public ByteString aidFilter;

        /**
         * 场景id
         * 
         */
        public Integer sceneID;
        public ByteString title;
        public ByteString directors;
        public ByteString castors;
        public ByteString doubanID;

        public Builder()
        {
        }

        /**
         * Copies all eight values from an existing message so a request can be altered and
         * rebuilt. A null message gives an empty builder.
         */
        public Builder(QueryMovieCommentReq message)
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
            title = message.title;
            directors = message.directors;
            castors = message.castors;
            doubanID = message.doubanID;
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

        public Builder title(ByteString title)
        {
            this.title = title;
            return this;
        }

        public Builder directors(ByteString directors)
        {
            this.directors = directors;
            return this;
        }

        public Builder castors(ByteString castors)
        {
            this.castors = castors;
            return this;
        }

        public Builder doubanID(ByteString doubanID)
        {
            this.doubanID = doubanID;
            return this;
        }

        @Override
        public QueryMovieCommentReq build()
        {
            // Throws unless all eight fields are non-null, since each one carries the REQUIRED
            // label.
            checkRequiredFields();
            return new QueryMovieCommentReq(this);
        }
    }

}
