/*
 * Immutable protobuf message for a lobby chat request. It declares the same eight tags, types and
 * labels as PublicChatMsgBroadcast, so bytes encoded as one decode field for field as the other.
 * The Builder collects values and validates the four REQUIRED tags when build is called. The
 * public constructor skips that validation. Equality and the cached hash are computed over all
 * eight fields.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 大厅聊天 请求消息
 */
public final class PublicChatMsgReq extends Message {

	/**
	 * These defaults are documentation only; no code here substitutes them for a null field.
	 */
	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final Integer DEFAULT_CURRENSTATUS = 0;
    public static final Integer DEFAULT_DWHEADIMGID = 0;
    public static final Integer DEFAULT_USERLEVEL = 0;
    public static final Integer DEFAULT_IMAGEDOWNTYPE = 0;
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;

    /**
     * userID and NickName are BYTES, held as okio ByteString, so no character encoding is applied
     * to them here.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString NickName;

    /**
     * Gender and currenStatus are unsigned on the wire but signed in Java, so a value with the top
     * bit set reads back as a negative Integer.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer Gender;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer currenStatus;

    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer dwHeadImgID;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer UserLevel;

    /**
     * ImageDowntype is the only signed field, using zigzag SINT32, so it may legitimately be
     * negative.
     */
    @ProtoField(tag = 7, type = Message.Datatype.SINT32)
    public final Integer ImageDowntype;

    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString Msg;

    /**
     * A message built with this constructor can hold null REQUIRED fields, and nothing stops it
     * from reaching the encoder.
     */
    public PublicChatMsgReq(ByteString userID, ByteString NickName, Integer Gender, Integer currenStatus, Integer dwHeadImgID, Integer UserLevel, Integer ImageDowntype, ByteString Msg) {
        this.userID = userID;
        this.NickName = NickName;
        this.Gender = Gender;
        this.currenStatus = currenStatus;
        this.dwHeadImgID = dwHeadImgID;
        this.UserLevel = UserLevel;
        this.ImageDowntype = ImageDowntype;
        this.Msg = Msg;
    }

    /**
     * setBuilder hands over the unknown fields gathered in the builder.
     */
    private PublicChatMsgReq(PublicChatMsgReq.Builder builder) {
        this(builder.userID, builder.NickName, builder.Gender, builder.currenStatus, builder.dwHeadImgID, builder.UserLevel, builder.ImageDowntype, builder.Msg);
        setBuilder(builder);
    }

    @Override
	public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicChatMsgReq)) return false;
        PublicChatMsgReq o = (PublicChatMsgReq) other;
        // Two requests are equal only when all eight declared fields match, comparing nulls as
        // equal. Instances of other message classes never match, even with identical values.
        return equals(userID, o.userID)
                && equals(NickName, o.NickName)
                && equals(Gender, o.Gender)
                && equals(currenStatus, o.currenStatus)
                && equals(dwHeadImgID, o.dwHeadImgID)
                && equals(UserLevel, o.UserLevel)
                && equals(ImageDowntype, o.ImageDowntype)
                && equals(Msg, o.Msg);
    }

    @Override
	public int hashCode() {
        // The hash is cached in the inherited field after the first computation; 0 means "not yet
        // computed".
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Worked trace: userID and NickName null give 0. Gender 1 gives 0 * 37 + 1 = 1.
            // currenStatus 0 then gives 1 * 37 + 0 = 37, and so on for the remaining four fields.
            result = result * 37 + (NickName != null ? NickName.hashCode() : 0);
            result = result * 37 + (Gender != null ? Gender.hashCode() : 0);
            result = result * 37 + (currenStatus != null ? currenStatus.hashCode() : 0);
            result = result * 37 + (dwHeadImgID != null ? dwHeadImgID.hashCode() : 0);
            result = result * 37 + (UserLevel != null ? UserLevel.hashCode() : 0);
            result = result * 37 + (ImageDowntype != null ? ImageDowntype.hashCode() : 0);
            result = result * 37 + (Msg != null ? Msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PublicChatMsgReq> {

        public ByteString userID;

        public ByteString NickName;

        public Integer Gender;

        public Integer currenStatus;

        public Integer dwHeadImgID;

        public Integer UserLevel;

        public Integer ImageDowntype;

        public ByteString Msg;

        public Builder() {
        }

        /**
         * Starts the builder from an existing request so a few fields can be changed; a null
         * message yields an empty builder.
         */
        public Builder(PublicChatMsgReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.NickName = message.NickName;
            this.Gender = message.Gender;
            this.currenStatus = message.currenStatus;
            this.dwHeadImgID = message.dwHeadImgID;
            this.UserLevel = message.UserLevel;
            this.ImageDowntype = message.ImageDowntype;
            this.Msg = message.Msg;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder NickName(ByteString NickName) {
            this.NickName = NickName;
            return this;
        }

        public Builder Gender(Integer Gender) {
            this.Gender = Gender;
            return this;
        }

        public Builder currenStatus(Integer currenStatus) {
            this.currenStatus = currenStatus;
            return this;
        }

        public Builder dwHeadImgID(Integer dwHeadImgID) {
            this.dwHeadImgID = dwHeadImgID;
            return this;
        }

        public Builder UserLevel(Integer UserLevel) {
            this.UserLevel = UserLevel;
            return this;
        }

        public Builder ImageDowntype(Integer ImageDowntype) {
            this.ImageDowntype = ImageDowntype;
            return this;
        }

        public Builder Msg(ByteString Msg) {
            this.Msg = Msg;
            return this;
        }

        @Override
        public PublicChatMsgReq build() {
            // checkRequiredFields fails if any of tags 1 to 4 is null, so a partially filled
            // builder cannot be turned into a message.
            checkRequiredFields();
            return new PublicChatMsgReq(this);
        }
    }
}
