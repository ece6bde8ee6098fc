/*
 * Holds one music comment as an immutable Wire protobuf message with the same five fields as the
 * movie comment: an id, a user id, a time, the comment bytes and a nested UserProfileInfo. Values
 * go from Builder setters through build() into the public constructor, and setBuilder then lets
 * the base Message take what the builder carries beyond them. equals compares the fields in tag
 * order, and hashCode combines them and caches the result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 音乐评论条目结构
 * 
 */
public final class MusicCommentInfo extends Message
{

	public static final Long DEFAULT_COMMENTID = Long.valueOf(0L);
	/**
	 * Sent as UINT64 but stored in a signed Long, so the upper half of the unsigned range appears
	 * negative.
	 */
	@ProtoField(tag = 1, type = Datatype.UINT64)
	public final Long commentID;

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString userID;

	public static final Long DEFAULT_DATETIME = Long.valueOf(0L);
	/**
	 * 评论时间
	 */
	@ProtoField(tag = 3, type = Datatype.UINT64)
	public final Long datetime;

	public static final ByteString DEFAULT_COMMENT = ByteString.EMPTY;
	@ProtoField(tag = 4, type = Datatype.BYTES)
	public final ByteString comment;

	/**
	 * 发表评论的用户信息
	 */
	@ProtoField(tag = 5)
	public final UserProfileInfo userProfileInfo;

	public MusicCommentInfo(
		Long commentID,
		ByteString userID,
		Long datetime,
		ByteString comment,
		UserProfileInfo userProfileInfo)
	{
		super();
        this.commentID = commentID;
        this.userID = userID;
        this.datetime = datetime;
        this.comment = comment;
        this.userProfileInfo = userProfileInfo;
    }

	/**
	 * Only build() calls this; the field copy must come first, and setBuilder follows so the
	 * builder's extra data reaches the base Message.
	 */
	private MusicCommentInfo(final Builder builder)
	{
		this(builder.commentID, builder.userID, builder.datetime, builder.comment, builder.userProfileInfo);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj)
	{
		boolean res = true;
		if (obj == this)
			;// same instance
		else if (!(obj instanceof MusicCommentInfo))
			res = false;
		else{
    		final MusicCommentInfo o = (MusicCommentInfo) obj;
            // Checks fields one by one and stops at the first mismatch; the inherited equals
            // helper counts a pair of nulls as equal.
            if(!equals(this.commentID, o.commentID))
                res = false;
            else if(!equals(this.userID, o.userID))
                res = false;
            else if(!equals(this.datetime, o.datetime))
                res = false;
            else if(!equals(this.comment, o.comment))
                res = false;
            else if(!equals(this.userProfileInfo, o.userProfileInfo))
                res = false;
        }
        return res;
    }
    
    public int hashCode()
    {
        int result;
        // A cached value of 0 is treated as not yet computed, so an all-null message is rehashed
        // every time.
        if((result = hashCode) == 0)
        {
            result = 0;
            // The hash is built as result * 37 + field hash, null giving 0; with commentID = 2 and
            // the rest null, the result is 2 * 37^4 = 3748322.
            result = result * 37 + (commentID == null ? 0 : commentID.hashCode());
            result = result * 37 + (userID == null ? 0 : userID.hashCode());
            result = result * 37 + (datetime == null ? 0 : datetime.hashCode());
            result = result * 37 + (comment == null ? 0 : comment.hashCode());
            result = result * 37 + (userProfileInfo == null ? 0 : userProfileInfo.hashCode());
            hashCode = result;
        }
        return result;
    }

    /**
     * <p>Use accessor methods to construct new immutable <code>MusicCommentInfo</code> instances.
     * eg: new MusicCommentInfo.Builder().fieldName1(value).fieldName2(value).build();
     * 
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<MusicCommentInfo>
    {
        public Long commentID;
        public ByteString userID;
        public Long datetime;
        public ByteString comment;
        public UserProfileInfo userProfileInfo;

        public Builder()
        {
        }

        /**
         * Copies every field of the given message for editing; passing null gives the same empty
         * builder as the no-argument constructor.
         */
        public Builder(final MusicCommentInfo mMusicCommentInfo)
        {
            super(mMusicCommentInfo);
            if(mMusicCommentInfo !=null){
                this.commentID = mMusicCommentInfo.commentID;
                this.userID = mMusicCommentInfo.userID;
                this.datetime = mMusicCommentInfo.datetime;
                this.comment = mMusicCommentInfo.comment;
                this.userProfileInfo = mMusicCommentInfo.userProfileInfo;
            }
        }

        public Builder commentID(final Long commentID)
        {
            this.commentID = commentID;
            return this;
        }

        public Builder userID(final ByteString userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder datetime(final Long datetime)
        {
            this.datetime = datetime;
            return this;
        }

        public Builder comment(final ByteString comment)
        {
            this.comment = comment;
            return this;
        }

        public Builder userProfileInfo(final UserProfileInfo userProfileInfo)
        {
            this.userProfileInfo = userProfileInfo;
            return this;
        }

        /**
         * No field is required here, so no check runs and the built message may hold null in any
         * field.
         */
        public MusicCommentInfo build()
        {
            return new MusicCommentInfo(this);
        }
    }
}
