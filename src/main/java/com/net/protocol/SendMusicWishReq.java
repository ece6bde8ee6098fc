/*
 * Holds the eleven values of a music wish request as an immutable Wire protocol-buffer message,
 * with a nested Builder for assembling one. A caller fills the Builder through its chained
 * setters. build() then runs Wire's required-field check, and the private constructor copies every
 * builder field into the final fields and hands the builder to the base class. equals compares all
 * eleven fields pairwise, and hashCode folds them with a multiplier of 37, caching the result in
 * the inherited hashCode field. Builder(message) runs the path the other way, seeding a builder
 * from an existing message so a copy can be edited.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendMusicWishReq extends Message
{

    /**
     * Proto default values for the fields: empty byte strings for the BYTES fields and zero for
     * the UINT32 ones. Neither constructor substitutes them for null, so a field left unset stays
     * null in the object.
     */
    public static final ByteString DEFAULT_USERID;
    public static final ByteString DEFAULT_SCENEDESC;
    public static final ByteString DEFAULT_SCENEMUSIC;
    public static final ByteString DEFAULT_SCENEATTACH;
    public static final ByteString DEFAULT_SCENERELATE;
    public static final ByteString DEFAULT_LOCATION;
    public static final Integer DEFAULT_GENDER;
    public static final ByteString DEFAULT_PORTRAITURL;
    public static final ByteString DEFAULT_NICKNAME;
    public static final Integer DEFAULT_AGE;
    public static final Integer DEFAULT_VERSION;
    /**
     * Every field here is labelled REQUIRED, so build() refuses a builder in which any of the
     * eleven is still null. The tag numbers fix each field's identity on the wire and must stay
     * stable once messages are exchanged.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString sceneDesc;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
    public final ByteString sceneMusic;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BYTES)
    public final ByteString sceneAttach;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.BYTES)
    public final ByteString sceneRelate;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.BYTES)
    public final ByteString location;
    /**
     * A uint32 on the wire is held in a signed Integer, so values of 2^31 or more appear negative
     * in Java. gender, age and version share this mapping.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.UINT32)
    public final Integer gender;
    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.BYTES)
    public final ByteString portraitUrl;
    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.BYTES)
    public final ByteString nickname;
    @ProtoField(label = Message.Label.REQUIRED, tag = 10, type = Message.Datatype.UINT32)
    public final Integer age;
    @ProtoField(label = Message.Label.REQUIRED, tag = 11, type = Message.Datatype.UINT32)
    public final Integer version;

    /**
     * Assigns the arguments exactly as given, without the required-field check that build()
     * performs, so a message made here may hold null in any field.
     */
    public SendMusicWishReq(ByteString userID, ByteString sceneDesc, ByteString sceneMusic, ByteString sceneAttach, ByteString sceneRelate, ByteString location, Integer gender, ByteString portraitUrl, ByteString nickname, Integer age, Integer version)
    {
        this.userID = userID;
        this.sceneDesc = sceneDesc;
        this.sceneMusic = sceneMusic;
        this.sceneAttach = sceneAttach;
        this.sceneRelate = sceneRelate;
        this.location = location;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.nickname = nickname;
        this.age = age;
        this.version = version;
    }

    /**
     * Reached only from build(). After the field copy, setBuilder passes the builder to the Wire
     * base class so that base-class state carried by the builder also reaches the message.
     */
    private SendMusicWishReq(Builder builder)
    {
        this(builder.userID, builder.sceneDesc, builder.sceneMusic, builder.sceneAttach, builder.sceneRelate, builder.location, builder.gender, builder.portraitUrl, builder.nickname, builder.age, builder.version);
        setBuilder(builder);
    }

    /**
     * Identity short-circuits first. Any object not of this class, null included, fails the
     * instanceof test and yields false.
     */
    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof SendMusicWishReq))
            return false;
        SendMusicWishReq o = (SendMusicWishReq)other;
        // The inherited two-argument equals treats two nulls as equal, so an unset field matches
        // only another unset field. The && chain stops at the first field that differs.
        return equals(userID, o.userID) && equals(sceneDesc, o.sceneDesc) && equals(sceneMusic, o.sceneMusic) && equals(sceneAttach, o.sceneAttach) && equals(sceneRelate, o.sceneRelate) && equals(location, o.location) && equals(gender, o.gender) && equals(portraitUrl, o.portraitUrl) && equals(nickname, o.nickname) && equals(age, o.age) && equals(version, o.version);
    }

    public int hashCode()
    {
        // The cached value 0 means not yet computed. A message whose fields all fold to 0, such as
        // one with every field null, is therefore recomputed on each call.
        int result = hashCode;
        if(result == 0)
        {
            // Each step computes result*37 plus the next field's hash, with null counting as 0,
            // and int overflow simply wraps. For example, userID null and sceneDesc hashing to 5
            // give 0*37+5 = 5 after two steps.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
            result = result * 37 + (sceneMusic != null ? sceneMusic.hashCode() : 0);
            result = result * 37 + (sceneAttach != null ? sceneAttach.hashCode() : 0);
            result = result * 37 + (sceneRelate != null ? sceneRelate.hashCode() : 0);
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
        DEFAULT_SCENEMUSIC = ByteString.EMPTY;
        DEFAULT_SCENEATTACH = ByteString.EMPTY;
        DEFAULT_SCENERELATE = ByteString.EMPTY;
        DEFAULT_LOCATION = ByteString.EMPTY;
        DEFAULT_GENDER = Integer.valueOf(0);
        DEFAULT_PORTRAITURL = ByteString.EMPTY;
        DEFAULT_NICKNAME = ByteString.EMPTY;
        DEFAULT_AGE = Integer.valueOf(0);
        DEFAULT_VERSION = Integer.valueOf(0);
    }

    /**
     * Mutable staging area for one message. Its public fields may be assigned directly or through
     * the setters, and each setter returns this so calls chain.
     */
    public static final class Builder extends Message.Builder<SendMusicWishReq>
    {

        public Integer age;
        public ByteString nickname;
        public ByteString portraitUrl;
        public Integer gender;
        public ByteString location;
        public ByteString userID;
        public ByteString sceneAttach;
        public ByteString sceneDesc;
        public ByteString sceneMusic;
        public ByteString sceneRelate;
        public Integer version;

        public SendMusicWishReq build()
        {
            // Throws if any REQUIRED field is still null, so no message leaves here with a
            // required value missing. The builder is not modified by build(), so it can be
            // adjusted and built again.
            checkRequiredFields();
            return new SendMusicWishReq(this);
        }

        /**
         * Stores the value as given, null included. A null set here only surfaces when build()
         * checks required fields.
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

        public Builder sceneRelate(ByteString sceneRelate)
        {
            this.sceneRelate = sceneRelate;
            return this;
        }

        public Builder sceneAttach(ByteString sceneAttach)
        {
            this.sceneAttach = sceneAttach;
            return this;
        }

        public Builder sceneMusic(ByteString sceneMusic)
        {
            this.sceneMusic = sceneMusic;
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
         * Seeds a builder from an existing message so fields can be changed before building a new
         * one. The copy is skipped for a null message, leaving every field null.
         */
        public Builder(SendMusicWishReq message)
        {
            super(message);
            if(message != null)
            {
                userID = message.userID;
                sceneDesc = message.sceneDesc;
                sceneMusic = message.sceneMusic;
                sceneAttach = message.sceneAttach;
                sceneRelate = message.sceneRelate;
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
