/*
 * Holds the nine values of a text-and-picture wish request as an immutable Wire protocol-buffer
 * message, built through its nested Builder. Values flow from the Builder's setters into build(),
 * which checks that all required fields are set before the private constructor copies them into
 * final fields and passes the builder to the base class. equals and hashCode cover the same nine
 * fields in tag order, and the hash is cached in the inherited hashCode field. Builder(message)
 * copies a message back into a builder for editing.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendTextPicWishReq extends Message
{

    /**
     * Proto defaults: empty byte strings for BYTES fields and zero for UINT32 fields. The
     * constructors do not fall back to them, so an unset field remains null.
     */
    public static final ByteString DEFAULT_USERID;
    public static final ByteString DEFAULT_SCENEDESC;
    public static final ByteString DEFAULT_SCENECONTENT;
    public static final ByteString DEFAULT_LOCATION;
    public static final Integer DEFAULT_GENDER;
    public static final ByteString DEFAULT_PORTRAITURL;
    public static final ByteString DEFAULT_NICKNAME;
    public static final Integer DEFAULT_AGE;
    public static final Integer DEFAULT_VERSION;
    /**
     * All nine fields are REQUIRED, so build() rejects a builder with any of them null. Tags 1 to
     * 9 identify the fields on the wire.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString sceneDesc;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
    public final ByteString sceneContent;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BYTES)
    public final ByteString location;
    /**
     * A uint32 carried in a signed Integer reads as negative in Java for values of 2^31 or more.
     * The same holds for age and version.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
    public final Integer gender;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.BYTES)
    public final ByteString portraitUrl;
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.BYTES)
    public final ByteString nickname;
    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.UINT32)
    public final Integer age;
    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.UINT32)
    public final Integer version;

    /**
     * Direct construction skips the required-field check, so any field may be null here, unlike in
     * a message produced by build().
     */
    public SendTextPicWishReq(ByteString userID, ByteString sceneDesc, ByteString sceneContent, ByteString location, Integer gender, ByteString portraitUrl, ByteString nickname, Integer age, Integer version)
    {
        this.userID = userID;
        this.sceneDesc = sceneDesc;
        this.sceneContent = sceneContent;
        this.location = location;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.nickname = nickname;
        this.age = age;
        this.version = version;
    }

    /**
     * Used by build() only. setBuilder hands the builder to the Wire base class after the nine
     * fields are copied.
     */
    private SendTextPicWishReq(Builder builder)
    {
        this(builder.userID, builder.sceneDesc, builder.sceneContent, builder.location, builder.gender, builder.portraitUrl, builder.nickname, builder.age, builder.version);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof SendTextPicWishReq))
            return false;
        SendTextPicWishReq o = (SendTextPicWishReq)other;
        // Fields are compared in tag order with the null-tolerant inherited equals, where two
        // nulls match. The comparison ends at the first mismatch.
        return equals(userID, o.userID) && equals(sceneDesc, o.sceneDesc) && equals(sceneContent, o.sceneContent) && equals(location, o.location) && equals(gender, o.gender) && equals(portraitUrl, o.portraitUrl) && equals(nickname, o.nickname) && equals(age, o.age) && equals(version, o.version);
    }

    public int hashCode()
    {
        // A stored 0 is read as not yet computed, so a message whose fields fold to 0 recomputes
        // its hash on every call.
        int result = hashCode;
        if(result == 0)
        {
            // Each step is result*37 plus the field's hash, with null as 0. For example, userID
            // hashing to 2 and sceneDesc null give 2*37+0 = 74 after two steps, and overflow wraps
            // silently.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
            result = result * 37 + (sceneContent != null ? sceneContent.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (portraitUrl != null ? portraitUrl.hashCode() : 0);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
            result = result * 37 + (age != null ? age.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    static 
    {
        DEFAULT_USERID = ByteString.EMPTY;
        DEFAULT_SCENEDESC = ByteString.EMPTY;
        DEFAULT_SCENECONTENT = ByteString.EMPTY;
        DEFAULT_LOCATION = ByteString.EMPTY;
        DEFAULT_GENDER = Integer.valueOf(0);
        DEFAULT_PORTRAITURL = ByteString.EMPTY;
        DEFAULT_NICKNAME = ByteString.EMPTY;
        DEFAULT_AGE = Integer.valueOf(0);
        DEFAULT_VERSION = Integer.valueOf(0);
    }

    /**
     * Builder fields are public and may be set directly or through the chained setters, which each
     * store the value and return this.
     */
    public static final class Builder extends Message.Builder<SendTextPicWishReq>
    {

        public Integer age;
        public ByteString nickname;
        public ByteString portraitUrl;
        public Integer gender;
        public ByteString location;
        public ByteString userID;
        public ByteString sceneContent;
        public ByteString sceneDesc;
        public Integer version;

        public SendTextPicWishReq build()
        {
            // Throws if any of the nine REQUIRED fields is null. Otherwise it builds a new
            // message, leaving the builder reusable.
            checkRequiredFields();
            return new SendTextPicWishReq(this);
        }

        /**
         * Accepts null without complaint. A missing value is only reported when build() runs its
         * check.
         */
        public Builder age(Integer age)
        {
            this.age = age;
            return this;
        }

        public Builder nickname(ByteString nickname)
        {
            this.nickname = nickname;
            return this;
        }

        public Builder portraitUrl(ByteString portraitUrl)
        {
            this.portraitUrl = portraitUrl;
            return this;
        }

        public Builder gender(Integer gender)
        {
            this.gender = gender;
            return this;
        }

        public Builder location(ByteString location)
        {
            this.location = location;
            return this;
        }

        public Builder sceneContent(ByteString sceneContent)
        {
            this.sceneContent = sceneContent;
            return this;
        }

        public Builder sceneDesc(ByteString sceneDesc)
        {
            this.sceneDesc = sceneDesc;
            return this;
        }

        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder version(Integer version)
        {
            this.version = version;
            return this;
        }

        public Builder()
        {
        }

        /**
         * Copies all nine fields from an existing message, skipping the copy when the message is
         * null so every field stays null.
         */
        public Builder(SendTextPicWishReq message)
        {
            super(message);
            if(message != null)
            {
                userID = message.userID;
                sceneDesc = message.sceneDesc;
                sceneContent = message.sceneContent;
                location = message.location;
                gender = message.gender;
                portraitUrl = message.portraitUrl;
                nickname = message.nickname;
                age = message.age;
                version = message.version;
            }
        }
    }

}
