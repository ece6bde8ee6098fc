/*
 * Holds the reply to a text-and-picture wish as an immutable Wire message: a required userID plus
 * optional wishID, sceneID and totalPushTime. The nested Builder gathers the values, build()
 * checks that userID is set, and the private constructor copies all four fields. equals and
 * hashCode use those same four fields, and the hash is cached in the inherited field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendTextPicWishRsp extends Message
{

    /**
     * Proto defaults: an empty byte string for userID and zero for the numeric fields. They are
     * not applied when a field is null.
     */
    public static final ByteString DEFAULT_USERID;
    public static final Integer DEFAULT_WISHID;
    public static final Integer DEFAULT_SCENEID;
    public static final Long DEFAULT_TOTALPUSHTIME;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    /**
     * These three fields carry no label, so Wire treats them as optional and build() accepts them
     * as null.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer wishID;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer sceneID;
    /**
     * A uint64 is held in a signed Long, so values of 2^63 or more read as negative.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long totalPushTime;

    public SendTextPicWishRsp(ByteString userID, Integer wishID, Integer sceneID, Long totalPushTime)
    {
        this.userID = userID;
        this.wishID = wishID;
        this.sceneID = sceneID;
        this.totalPushTime = totalPushTime;
    }

    /**
     * Reached from build(). The four fields are copied before setBuilder passes the builder to the
     * base class.
     */
    private SendTextPicWishRsp(Builder builder)
    {
        this(builder.userID, builder.wishID, builder.sceneID, builder.totalPushTime);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof SendTextPicWishRsp))
        {
            return false;
        } else
        {
            SendTextPicWishRsp o = (SendTextPicWishRsp)other;
            // Two nulls compare equal through the inherited helper, so an unset optional field
            // matches only another unset one.
            return equals(userID, o.userID) && equals(wishID, o.wishID) && equals(sceneID, o.sceneID) && equals(totalPushTime, o.totalPushTime);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // Folds the four hashes with multiplier 37. For example, userID null, wishID 2,
            // sceneID 0 and totalPushTime null give 0, 2, 74 and 2738 in turn.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishID != null ? wishID.hashCode() : 0);
            result = result * 37 + (sceneID != null ? sceneID.hashCode() : 0);
            result = result * 37 + (totalPushTime != null ? totalPushTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    static 
    {
        DEFAULT_USERID = ByteString.EMPTY;
        DEFAULT_WISHID = Integer.valueOf(0);
        DEFAULT_SCENEID = Integer.valueOf(0);
        DEFAULT_TOTALPUSHTIME = Long.valueOf(0L);
    }

    public static final class Builder extends Message.Builder<SendTextPicWishRsp>
    {

        public Long totalPushTime;
        public ByteString userID;
        public Integer wishID;
        public Integer sceneID;

        public SendTextPicWishRsp build()
        {
            // Fails only when userID, the sole REQUIRED field, is null.
            checkRequiredFields();
            return new SendTextPicWishRsp(this);
        }

        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder wishID(Integer wishID)
        {
            this.wishID = wishID;
            return this;
        }

        public Builder sceneID(Integer sceneID)
        {
            this.sceneID = sceneID;
            return this;
        }

        public Builder totalPushTime(Long totalPushTime)
        {
            this.totalPushTime = totalPushTime;
            return this;
        }

        public Builder()
        {
        }

        /**
         * Copies the four fields from a non-null reply so it can be edited and rebuilt. For a null
         * reply every field stays null.
         */
        public Builder(SendTextPicWishRsp message)
        {
            super(message);
            if(message != null)
            {
                userID = message.userID;
                wishID = message.wishID;
                sceneID = message.sceneID;
                totalPushTime = message.totalPushTime;
            }
        }
    }

}
