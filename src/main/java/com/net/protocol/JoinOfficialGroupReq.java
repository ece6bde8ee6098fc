/*
 * Immutable Wire protobuf message with three required byte-string fields (userID, groupID and
 * huanxinGroupID on tags 1 to 3) and four optional profile fields: userName, a uint32 gender,
 * portraitUrl and location on tags 4 to 7. Values flow from the Builder's setters into build(),
 * which checks the three required fields. They then pass to the private constructor, which also
 * takes the builder's unknown fields through setBuilder. equals compares all seven fields by
 * value, and hashCode folds them in the same tag order and caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class JoinOfficialGroupReq extends Message {

    /**
     * The constructors do not apply any of these constants; unset fields stay null, and a caller
     * must substitute these values itself.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERNAME = ByteString.EMPTY;
    public static final Integer DEFAULT_GENDER = 0;
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;
    public static final ByteString DEFAULT_LOCATION = ByteString.EMPTY;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 1,
            type = Datatype.BYTES
    )
    public final ByteString userID;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString groupID;

    @ProtoField(
            label = Label.REQUIRED,
            tag = 3,
            type = Datatype.BYTES
    )
    public final ByteString huanxinGroupID;

    @ProtoField(
            tag = 4,
            type = Datatype.BYTES
    )
    public final ByteString userName;

    /**
     * This is uint32 on the wire but a signed Integer here, so values above Integer.MAX_VALUE read
     * back as negative.
     */
    @ProtoField(
            tag = 5,
            type = Datatype.UINT32
    )
    public final Integer gender;

    @ProtoField(
            tag = 6,
            type = Datatype.BYTES
    )
    public final ByteString portraitUrl;

    @ProtoField(
            tag = 7,
            type = Datatype.BYTES
    )
    public final ByteString location;

    /**
     * Stores the seven values as given, without null checks or defaults, so this path skips the
     * required-field check that build() performs.
     */
    public JoinOfficialGroupReq(ByteString userID, ByteString groupID, ByteString huanxinGroupID, ByteString userName, Integer gender, ByteString portraitUrl, ByteString location) {
        this.userID = userID;
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
        this.userName = userName;
        this.gender = gender;
        this.portraitUrl = portraitUrl;
        this.location = location;
    }

    private JoinOfficialGroupReq(Builder builder) {
        this(builder.userID, builder.groupID, builder.huanxinGroupID, builder.userName, builder.gender, builder.portraitUrl, builder.location);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof JoinOfficialGroupReq)) {
            return false;
        } else {
            JoinOfficialGroupReq o = (JoinOfficialGroupReq)other;
            return equals(this.userID, o.userID) &&
                    equals(this.groupID, o.groupID) &&
                    equals(this.huanxinGroupID, o.huanxinGroupID) &&
                    equals(this.userName, o.userName) &&
                    equals(this.gender, o.gender) &&
                    equals(this.portraitUrl, o.portraitUrl) &&
                    equals(this.location, o.location);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A stored 0 means the hash is not yet computed, so a message whose fields combine to 0,
        // for example one with every field null, is rehashed on each call. Each step multiplies
        // the running value by 37 and adds the next field's hash, or 0 for null, wrapping on int
        // overflow. For example, userID and groupID hashes of 1 with the rest null give 38*37^5 =
        // 2635070366, which wraps to -1659896930.
        if(result == 0) {
            result = this.userID != null? this.userID.hashCode() : 0;
            result = result * 37 + (this.groupID != null? this.groupID.hashCode() : 0);
            result = result * 37 + (this.huanxinGroupID != null? this.huanxinGroupID.hashCode() : 0);
            result = result * 37 + (this.userName != null? this.userName.hashCode() : 0);
            result = result * 37 + (this.gender != null? this.gender.hashCode() : 0);
            result = result * 37 + (this.portraitUrl != null? this.portraitUrl.hashCode() : 0);
            result = result * 37 + (this.location != null? this.location.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<JoinOfficialGroupReq> {
        public ByteString userID;
        public ByteString groupID;
        public ByteString huanxinGroupID;
        public ByteString userName;
        public Integer gender;
        public ByteString portraitUrl;
        public ByteString location;

        public Builder() {

        }

        /**
         * Copies all seven fields from an existing message so that it can be changed and rebuilt;
         * a null message yields an empty builder. The ByteString values are shared by reference,
         * which is harmless because okio ByteString is immutable.
         */
        public Builder(JoinOfficialGroupReq message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.groupID = message.groupID;
                this.huanxinGroupID = message.huanxinGroupID;
                this.userName = message.userName;
                this.gender = message.gender;
                this.portraitUrl = message.portraitUrl;
                this.location = message.location;
            }

        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder groupID(ByteString groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder huanxinGroupID(ByteString huanxinGroupID) {
            this.huanxinGroupID = huanxinGroupID;
            return this;
        }

        public Builder userName(ByteString userName) {
            this.userName = userName;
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

        public Builder location(ByteString location) {
            this.location = location;
            return this;
        }

        public JoinOfficialGroupReq build() {
            // Fails with an exception while userID, groupID or huanxinGroupID is null; the four
            // profile fields may be left unset.
            checkRequiredFields();
            return new JoinOfficialGroupReq(this);
        }
    }
}
