/*
 * Holds one group entry for a user as an immutable Wire protobuf message of six fields, tagged 1
 * to 6: four raw byte strings and two UINT32 values held as Integer. Messages come from the public
 * constructor or from the nested Builder, whose build() runs through the private constructor and
 * setBuilder. equals compares the six fields in declaration order, and hashCode folds them with
 * multiplier 37 and caches the result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class UserOfficialGroup extends Message {

	/**
	 * This class never applies these defaults, so any field left unset stays null.
	 */
	public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPICONURL = ByteString.EMPTY;
    public static final Integer DEFAULT_USERLEVEL = 0;
    public static final Integer DEFAULT_MSGNOTIFYTYPE = 0;

    @ProtoField(tag=1,type=Message.Datatype.BYTES)
    public final ByteString groupID;

    @ProtoField(tag=2,type=Message.Datatype.BYTES)
    public final ByteString huanxinGroupID;

    @ProtoField(tag=3,type=Message.Datatype.BYTES)
    public final ByteString groupName;

    @ProtoField(tag=4,type=Message.Datatype.BYTES)
    public final ByteString groupIconUrl;

    /**
     * A UINT32 is held in a signed Integer, so 4294967295 on the wire reads back as -1.
     */
    @ProtoField(tag=5,type=Message.Datatype.UINT32)
    public final Integer userLevel;

    @ProtoField(tag=6,type=Message.Datatype.UINT32)
    public final Integer msgNotifyType;

    /**
     * Assigns the arguments unchanged, nulls allowed, and attaches no builder state to the Wire
     * base.
     */
    public UserOfficialGroup(ByteString groupID, ByteString huanxinGroupID, ByteString groupName, ByteString groupIconUrl, Integer userLevel, Integer msgNotifyType) {
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
        this.groupName = groupName;
        this.groupIconUrl = groupIconUrl;
        this.userLevel = userLevel;
        this.msgNotifyType = msgNotifyType;
    }

    /**
     * this(...) must come first, so the fields are set before setBuilder attaches whatever the
     * Wire base builder holds.
     */
    private UserOfficialGroup(Builder builder) {
        this(builder.groupID, builder.huanxinGroupID, builder.groupName, builder.groupIconUrl, builder.userLevel, builder.msgNotifyType);
        setBuilder(builder);
    }

    /**
     * Two messages holding the same six values are equal, nulls included, through the base
     * equals(Object, Object) helper; because the class is final, only UserOfficialGroup instances
     * pass the instanceof test.
     */
    @Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof UserOfficialGroup)) {
			return false;
		}
		UserOfficialGroup o = (UserOfficialGroup)other;
		return (equals(groupID, o.groupID)) 
			&& equals(huanxinGroupID, o.huanxinGroupID) 
			&& equals(groupName, o.groupName)
			&& equals(groupIconUrl, o.groupIconUrl) 
			&& equals(userLevel, o.userLevel)
			&& equals(msgNotifyType, o.msgNotifyType);
	}

    /**
     * Zero marks the cache as empty, so six null fields hash to 0 and are recomputed on every
     * call; otherwise the hash of groupID is multiplied by 37 five times as the remaining hashes
     * are added.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = groupID != null ? groupID.hashCode() : 0;
            result = result * 37 + (huanxinGroupID != null ? huanxinGroupID.hashCode() : 0);
            result = result * 37 + (groupName != null ? groupName.hashCode() : 0);
            result = result * 37 + (groupIconUrl != null ? groupIconUrl.hashCode() : 0);
            result = result * 37 + (userLevel != null ? userLevel.hashCode() : 0);
            result = result * 37 + (msgNotifyType != null ? msgNotifyType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * build() can be called repeatedly; each call snapshots the current fields into a new message.
     */
    public static final class Builder extends Message.Builder<UserOfficialGroup> {

        public ByteString groupID;
        public ByteString huanxinGroupID;
        public ByteString groupName;
        public ByteString groupIconUrl;
        public Integer userLevel;
        public Integer msgNotifyType;

        public Builder() {
        	
        }

        /**
         * Seeds the builder from an existing message for editing; null leaves every field null.
         */
        public Builder(UserOfficialGroup message) {
            super(message);
            if (message == null) return;
            this.groupID = message.groupID;
            this.huanxinGroupID = message.huanxinGroupID;
            this.groupName = message.groupName;
            this.groupIconUrl = message.groupIconUrl;
            this.userLevel = message.userLevel;
            this.msgNotifyType = message.msgNotifyType;
        }

        /**
         * Setters assign without checks and return this, so calls chain.
         */
        public Builder groupID(ByteString groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder huanxinGroupID(ByteString huanxinGroupID) {
            this.huanxinGroupID = huanxinGroupID;
            return this;
        }

        public Builder groupName(ByteString groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder groupIconUrl(ByteString groupIconUrl) {
            this.groupIconUrl = groupIconUrl;
            return this;
        }

        public Builder userLevel(Integer userLevel) {
            this.userLevel = userLevel;
            return this;
        }

        public Builder msgNotifyType(Integer msgNotifyType) {
            this.msgNotifyType = msgNotifyType;
            return this;
        }

        @Override
        public UserOfficialGroup build() {
            return new UserOfficialGroup(this);
        }
    }
}
