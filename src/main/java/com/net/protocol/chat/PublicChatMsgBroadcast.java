/*
 * Immutable protobuf message for a chat broadcast. The Wire runtime maps its eight final fields to
 * the wire format through the ProtoField annotations. An instance comes either from the public
 * constructor, which stores its arguments as given, or from Builder.build, which first rejects a
 * builder with an unset REQUIRED field. equals and hashCode cover all eight fields, and hashCode
 * caches its result in the field inherited from Message.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PublicChatMsgBroadcast extends Message {

	/**
	 * Neither constructor applies these defaults, so a field left unset stays null in the message
	 * instead of taking the value here.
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
     * Tags 1 to 4 are REQUIRED. Builder.build enforces them through checkRequiredFields, but the
     * public constructor does not.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString NickName;

    /**
     * A UINT32 value is held in a signed Integer, so a wire value above 2147483647 reads back as
     * negative; for example, 4294967295 becomes -1.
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
     * SINT32 uses zigzag encoding, so a negative value stays short on the wire: -1 is sent as
     * varint 1, and 1 as varint 2.
     */
    @ProtoField(tag = 7, type = Message.Datatype.SINT32)
    public final Integer ImageDowntype;

    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString Msg;

    /**
     * Assigns each argument directly, with no null or range checks.
     */
    public PublicChatMsgBroadcast(ByteString userID, ByteString NickName, Integer Gender, Integer currenStatus, Integer dwHeadImgID, Integer UserLevel, Integer ImageDowntype, ByteString Msg) {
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
     * setBuilder copies the builder's unknown fields into the new message, so tags not declared
     * here can be carried along.
     */
    private PublicChatMsgBroadcast(PublicChatMsgBroadcast.Builder builder) {
        this(builder.userID, builder.NickName, builder.Gender, builder.currenStatus, builder.dwHeadImgID, builder.UserLevel, builder.ImageDowntype, builder.Msg);
        setBuilder(builder);
    }

    @Override
	public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublicChatMsgBroadcast)) return false;
        PublicChatMsgBroadcast o = (PublicChatMsgBroadcast) other;
        // Message.equals(Object, Object) treats two nulls as equal. Unknown fields take no part in
        // the comparison.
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
        // The cache starts at 0. A message whose computed hash is itself 0 is recomputed on every
        // call, which still gives a stable answer because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for null. For example, if userID hashes to 2 and NickName is null, the result is 2 *
            // 37 + 0 = 74 before Gender is added.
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

    public static final class Builder extends Message.Builder<PublicChatMsgBroadcast> {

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
         * super(message) carries over the unknown fields. A null message leaves every field null,
         * just as the no-argument constructor does.
         */
        public Builder(PublicChatMsgBroadcast message) {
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
        public PublicChatMsgBroadcast build() {
            // Fails here, before any message is created, if userID, NickName, Gender or
            // currenStatus is still null.
            checkRequiredFields();
            return new PublicChatMsgBroadcast(this);
        }
    }
}
