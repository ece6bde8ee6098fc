/*
 * Client-to-server request to delete one music comment, keyed by user ID, scene ID and comment ID,
 * each marked required. build runs the required-field check and then passes the builder to the
 * private constructor. The public constructor stores the arguments with no check. equals and
 * hashCode use the three fields in tag order, and the hash is cached once it is nonzero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * C -> S
 * <p/>
 * 删除音乐评论
 */
public final class DelMusicCommentReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_SCENEID = 0;
    public static final Long DEFAULT_COMMENTID = 0L;

    /**
     * 用户ID
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
    public final ByteString userID;

    /**
     * 场景ID
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT32, tag = 2)
    public final Integer sceneID;

    /**
     * 评论ID
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.UINT64, tag = 3)
    public final Long commentID;

    /**
     * Takes the three values as they are; because this path has no required-field check, nulls can
     * get in.
     */
    public DelMusicCommentReq(final ByteString userID, final Integer sceneID, final Long commentID) {
        this.userID = userID;
        this.sceneID = sceneID;
        this.commentID = commentID;
    }

    private DelMusicCommentReq(final Builder builder) {
        this(builder.userID, builder.sceneID, builder.commentID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj==this) {
            return true;
        }
        if(!(obj instanceof DelMusicCommentReq)) {
            return false;
        }
        DelMusicCommentReq o = (DelMusicCommentReq) obj;
        // The inherited helper treats two nulls as equal, so only a real difference in userID,
        // sceneID or commentID makes the result false.
        return (equals(userID, o.userID)) &&
                (equals(sceneID, o.sceneID)) &&
                (equals(commentID, o.commentID));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if(result==0) {
            // Computes userID, then sceneID, then commentID with a multiplier of 37. For example,
            // userID null, sceneID 3 and commentID 7L give 0, 3, then 3*37+7 = 118.
            result = userID!=null? userID.hashCode():0;
            result = result*37 + (sceneID!=null? sceneID.hashCode():0);
            result = result*37 + (commentID!=null? commentID.hashCode():0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DelMusicCommentReq> {

        public ByteString userID;
        public Integer sceneID;
        public Long commentID;

        public Builder() {

        }

        public Builder(final DelMusicCommentReq message) {
            super(message);
            // Returns early on null, which leaves all three builder fields null.
            if(message==null)
                return;
            userID = message.userID;
            sceneID = message.sceneID;
            commentID = message.commentID;
        }

        public Builder userID(final ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sceneID(final Integer sceneID) {
            this.sceneID = sceneID;
            return this;
        }

        public Builder commentID(final Long commentID) {
            this.commentID = commentID;
            return this;
        }

        @Override
        public DelMusicCommentReq build() {
            // The check fails if any of the three required fields is still null, so build never
            // yields a partly filled request.
            checkRequiredFields();
            return new DelMusicCommentReq(this);
        }
    }
}
