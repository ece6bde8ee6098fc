/*
 * Defines a Wire protobuf message with eight required fields: six byte-string values, plus gender
 * and age as unsigned 32-bit integers. Callers fill a Builder through its chained setters. build()
 * then checks that every required field is set and passes the builder to the private constructor,
 * which copies the values and keeps the builder's unknown fields. The public constructor skips
 * that check. equals compares only the eight declared fields, and hashCode folds them into a
 * cached value.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendPicWishReq extends Message {

    /**
     * The DEFAULT_ constants are never applied by the constructors, so an absent field stays null;
     * readers use them as fallbacks, such as an empty ByteString for userID.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    public static final ByteString DEFAULT_SCENEDESC = ByteString.EMPTY;

    public static final ByteString DEFAULT_SCENECONTENT = ByteString.EMPTY;

    public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;

    public static final Integer DEFAULT_GENDER = 0;

    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;

    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;

    public static final Integer DEFAULT_AGE = 0;

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString sceneDesc;

    @ProtoField(tag = 3, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString sceneContent;

    @ProtoField(tag = 4, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString location;

    /**
     * A UINT32 value is held in a signed Integer, so a wire value above Integer.MAX_VALUE reads
     * back as negative; age has the same mapping.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer gender;

    @ProtoField(tag = 6, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString portraitUrl;

    @ProtoField(tag = 7, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString nickname;

    @ProtoField(tag = 8, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer age;

    /**
     * Assigns the fields exactly as given, with no required or null check, so a message made here
     * can hold nulls that build() would reject.
     */
    public SendPicWishReq(ByteString userID, ByteString sceneDesc, ByteString sceneContent, ByteString location, Integer gender, ByteString portraitUrl, ByteString nickname, Integer age) {
        this.userID = userID;
        this.sceneDesc = sceneDesc;
        this.sceneContent = sceneContent;
        this.location = location;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.nickname = nickname;
        this.age = age;
    }

    private SendPicWishReq(Builder builder) {
        this(builder.userID, builder.sceneDesc, builder.sceneContent, builder.location, builder.gender, builder.portraitUrl, builder.nickname, builder.age);
        // Runs after the field copy and keeps any unknown fields the builder holds; without it
        // they would be dropped when a message is rebuilt.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SendPicWishReq)) return false;
        SendPicWishReq o = (SendPicWishReq) obj;
        // Uses the base class's null-safe equals, so two fields that are both null count as equal;
        // unknown fields are not compared.
        return equals(userID, o.userID) && equals(sceneDesc, o.sceneDesc) && equals(sceneContent, o.sceneContent) && equals(location, o.location) && equals(gender, o.gender) && equals(portraitUrl, o.portraitUrl) && equals(nickname, o.nickname) && equals(age, o.age);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Each
        // field adds result*37 plus its own hash, or 0 when null. With every field null the result
        // is 0, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
            result = result * 37 + (sceneContent != null ? sceneContent.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (age != null ? age.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SendPicWishReq> {

        public ByteString userID;

        public ByteString sceneDesc;

        public ByteString sceneContent;

        public ByteString location;

        public Integer gender;

        public ByteString portraitUrl;

        public ByteString nickname;

        public Integer age;

        public Builder() {
        }

        /**
         * Copies a message's values so that one field can be changed and the message rebuilt; a
         * null message leaves every field null.
         */
        public Builder(SendPicWishReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.sceneDesc = message.sceneDesc;
            this.sceneContent = message.sceneContent;
            this.location = message.location;
            this.gender = message.gender;
            this.portraitUrl = message.portraitUrl;
            this.nickname = message.nickname;
            this.age = message.age;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sceneDesc(ByteString sceneDesc) {
            this.sceneDesc = sceneDesc;
            return this;
        }

        public Builder sceneContent(ByteString sceneContent) {
            this.sceneContent = sceneContent;
            return this;
        }

        public Builder location(ByteString location) {
            this.location = location;
            return this;
        }

        public Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        public Builder portraitUrl(ByteString portraitUrl) {
            this.portraitUrl = portraitUrl;
            return this;
        }

        public Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder age(Integer age) {
            this.age = age;
            return this;
        }

        @Override
        public SendPicWishReq build() {
            // Throws if any of the eight REQUIRED fields is still null, before the message is
            // created.
            checkRequiredFields();
            return new SendPicWishReq(this);
        }
    }
}
