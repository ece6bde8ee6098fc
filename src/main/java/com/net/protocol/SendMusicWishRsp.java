package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Response to SendMusicWishReq. Only userID is REQUIRED. wishID, sceneID and totalPushTime are
 * optional and may be null after decoding; the DEFAULT_ value of 0 is the fallback.
 */
public final class SendMusicWishRsp extends Message
{

    public static final ByteString DEFAULT_USERID;
    public static final Integer DEFAULT_WISHID;
    public static final Integer DEFAULT_SCENEID;
    public static final Long DEFAULT_TOTALPUSHTIME;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer wishID;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer sceneID;
    /**
     * UINT64 is held in a signed Long, so values from 2^63 upward read back negative;
     * 18446744073709551615 arrives as -1.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long totalPushTime;

    public SendMusicWishRsp(ByteString userID, Integer wishID, Integer sceneID, Long totalPushTime)
    {
        this.userID = userID;
        this.wishID = wishID;
        this.sceneID = sceneID;
        this.totalPushTime = totalPushTime;
    }

    private SendMusicWishRsp(Builder builder)
    {
        this(builder.userID, builder.wishID, builder.sceneID, builder.totalPushTime);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof SendMusicWishRsp))
            return false;
        SendMusicWishRsp o = (SendMusicWishRsp)other;
        return equals(userID, o.userID) && equals(wishID, o.wishID) && equals(sceneID, o.sceneID) && equals(totalPushTime, o.totalPushTime);
    }

    public int hashCode()
    {
        int result = hashCode;
        // Example: userID null, wishID 1, sceneID 2, totalPushTime null gives ((0*37+1)*37+2)*37+0
        // = 1443.
        if(result == 0)
        {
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

    public static final class Builder extends Message.Builder<SendMusicWishRsp>
    {

        public Long totalPushTime;
        public ByteString userID;
        public Integer wishID;
        public Integer sceneID;

        public SendMusicWishRsp build()
        {
            // Throws only when userID is null; the three optional fields may stay unset.
            checkRequiredFields();
            return new SendMusicWishRsp(this);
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

        public Builder(SendMusicWishRsp message)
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
