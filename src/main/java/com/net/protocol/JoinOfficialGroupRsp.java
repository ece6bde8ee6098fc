/*
 * Immutable Wire protobuf message holding three optional byte-string fields, userID, groupID and
 * huanxinGroupID, on tags 1 to 3. A Builder gathers them, and build() hands it straight to the
 * private constructor, which also takes the builder's unknown fields through setBuilder. equals
 * compares the three fields by value, and hashCode combines them with a multiplier of 37 and
 * caches the result.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class JoinOfficialGroupRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;

    /**
     * Unlike in the request, no field here is labelled REQUIRED, so any of them may be null in a
     * built or decoded message.
     */
    @ProtoField(
            tag = 1,
            type = Datatype.BYTES
    )
    public final ByteString userID;

    @ProtoField(
            tag = 2,
            type = Datatype.BYTES
    )
    public final ByteString groupID;

    @ProtoField(
            tag = 3,
            type = Datatype.BYTES
    )
    public final ByteString huanxinGroupID;

    public JoinOfficialGroupRsp(ByteString userID, ByteString groupID, ByteString huanxinGroupID) {
        this.userID = userID;
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
    }

    private JoinOfficialGroupRsp(Builder builder) {
        this(builder.userID, builder.groupID, builder.huanxinGroupID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof JoinOfficialGroupRsp)) {
            return false;
        } else {
            JoinOfficialGroupRsp o = (JoinOfficialGroupRsp)other;
            return equals(this.userID, o.userID) &&
                    equals(this.groupID, o.groupID) &&
                    equals(this.huanxinGroupID, o.huanxinGroupID);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero marks an uncomputed hash, so an all-null message is rehashed on every call. Field
        // hashes of 4, 0 (for a null groupID) and 5 give (4*37+0)*37+5 = 5481.
        if(result == 0) {
            result = this.userID != null? this.userID.hashCode() : 0;
            result = result * 37 + (this.groupID != null? this.groupID.hashCode() : 0);
            result = result * 37 + (this.huanxinGroupID != null? this.huanxinGroupID.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<JoinOfficialGroupRsp> {
        public ByteString userID;
        public ByteString groupID;
        public ByteString huanxinGroupID;

        public Builder() {

        }

        public Builder(JoinOfficialGroupRsp message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.groupID = message.groupID;
                this.huanxinGroupID = message.huanxinGroupID;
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

        /**
         * No checkRequiredFields call is needed because none of the fields is required; a builder
         * with nothing set still produces a message.
         */
        public JoinOfficialGroupRsp build() {
            return new JoinOfficialGroupRsp(this);
        }
    }
}
