/*
 * Server-to-client reply to a music-comment deletion, holding just the required user ID. build
 * verifies that it is set before the private constructor copies it. equals and hashCode depend
 * only on userID, and the hash is cached when nonzero.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * S -> C
 * <p/>
 * 删除音乐评论回应
 */
public final class DelMusicCommentRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(label = Label.REQUIRED, type = Datatype.BYTES, tag = 1)
    public final ByteString userID;

    /**
     * Assigns userID directly and does not check it for null.
     */
    public DelMusicCommentRsp(final ByteString userID) {
        this.userID = userID;
    }

    private DelMusicCommentRsp(final Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj==this) {
            return true;
        }
        if(!(obj instanceof DelMusicCommentRsp)) {
            return false;
        }
        DelMusicCommentRsp o = (DelMusicCommentRsp) obj;
        return (equals(userID, o.userID));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if(result==0) {
            // The hash equals the userID hash, with null mapping to 0; a hash of 0 is not cached
            // and is computed again on the next call.
            result = userID!=null? userID.hashCode():0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DelMusicCommentRsp> {

        public ByteString userID;

        public Builder() {

        }

        public Builder(final DelMusicCommentRsp message) {
            super(message);
            if(message==null)
                return;
            userID = message.userID;
        }

        public Builder userID(final ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public DelMusicCommentRsp build() {
            // Stops with a failure if userID was never set, since it is the only field and it is
            // required.
            checkRequiredFields();
            return new DelMusicCommentRsp(this);
        }
    }
}
