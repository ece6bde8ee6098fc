/*
 * Submits user feedback as a Wire message: a required user ID, optional text content and an
 * optional attachment, all as byte strings. The Builder collects them, and build() insists only on
 * the user ID before the private constructor copies the three fields and registers the builder
 * with the Wire base. Equality and the cached hash span all three fields, attachment bytes
 * included.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 发送不便提交
 */
public final class SendFeedbackMsgReq extends Message {

    /**
     * Empty-byte-string defaults a reader can substitute for null fields; the two optional fields
     * may be null in a built message.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_MSGCONTENT = ByteString.EMPTY;
    public static final ByteString DEFAULT_IMAGEATTACHMENT = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString userID;

    /**
     * 不便内容 如 抱怨、建议 比如:我希望APP可以区分中国和国外的用户..等等
     */
    @ProtoField(type = BYTES, tag = 2)
    public final ByteString msgContent;

    /**
     * 不便附件 e.g: image
     */
    @ProtoField(type = BYTES, tag = 3)
    public final ByteString imageAttachment;

    public SendFeedbackMsgReq(
        ByteString userID, ByteString msgContent, ByteString imageAttachment
    ) {
        this.userID = userID;
        this.msgContent = msgContent;
        this.imageAttachment = imageAttachment;
    }

    private SendFeedbackMsgReq(Builder builder) {
        this(builder.userID, builder.msgContent, builder.imageAttachment);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SendFeedbackMsgReq)) return false;
        SendFeedbackMsgReq that = (SendFeedbackMsgReq) o;
        // The attachment bytes are compared too, so two requests that differ only in their
        // attachment are unequal.
        return equals(userID, that.userID)
                && equals(msgContent, that.msgContent)
                && equals(imageAttachment, that.imageAttachment);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // ByteString.hashCode is computed from the bytes, so a large attachment is hashed in
            // full on the first call before the combined value is cached. For field hashes u, m
            // and i the result is u*1369 + m*37 + i.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (msgContent != null ? msgContent.hashCode() : 0);
            result = result * 37 + (imageAttachment != null ? imageAttachment.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendFeedbackMsgReq> {

        public ByteString userID;
        public ByteString msgContent;
        public ByteString imageAttachment;

        public Builder() {
        }

        public Builder(SendFeedbackMsgReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.msgContent = message.msgContent;
            this.imageAttachment = message.imageAttachment;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 不便内容 如 抱怨、建议 比如:我希望APP可以区分中国和国外的用户..等等
         */
        public Builder msgContent(ByteString msgContent) {
            this.msgContent = msgContent;
            return this;
        }

        /**
         * 不便附件 e.g: image
         */
        public Builder imageAttachment(ByteString imageAttachment) {
            this.imageAttachment = imageAttachment;
            return this;
        }

        @Override
        public SendFeedbackMsgReq build() {
            // Rejects the build only when userID is null; content and attachment may be left
            // unset.
            checkRequiredFields();
            return new SendFeedbackMsgReq(this);
        }
    }
}
