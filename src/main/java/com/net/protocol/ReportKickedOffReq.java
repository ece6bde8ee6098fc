/*
 * Defines an immutable request message whose three byte fields, userID, groupID and
 * huanxinGroupID, are all REQUIRED. Its Builder's build rejects any of them left null. The private
 * constructor copies the builder's fields and hands the builder to the base class. equals and
 * hashCode combine the three fields in tag order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ReportKickedOffReq extends Message {
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
    /**
     * All three tags are REQUIRED, so checkRequiredFields in build fails if any one is null; an
     * empty ByteString is not null and passes.
     */
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 1,
        type = Message.Datatype.BYTES
    )
    public final ByteString userID;
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 2,
        type = Message.Datatype.BYTES
    )
    public final ByteString groupID;
    @ProtoField(
        label = Message.Label.REQUIRED,
        tag = 3,
        type = Message.Datatype.BYTES
    )
    public final ByteString huanxinGroupID;

    /**
     * Takes the three values as given; this path has no required-field check.
     */
    public ReportKickedOffReq(ByteString userID, ByteString groupID, ByteString huanxinGroupID) {
        this.userID = userID;
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
    }

    private ReportKickedOffReq(ReportKickedOffReq.Builder builder) {
        this(builder.userID, builder.groupID, builder.huanxinGroupID);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ReportKickedOffReq)) {
            return false;
        } else {
            ReportKickedOffReq o = (ReportKickedOffReq)other;
            // Equal only when all three fields match; the comparison runs in tag order and stops
            // at the first mismatch.
            return this.equals(this.userID, o.userID) && this.equals(this.groupID, o.groupID) && this.equals(this.huanxinGroupID, o.huanxinGroupID);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Folds the three hashes as ((userID*37)+groupID)*37+huanxinGroupID, counting null as 0,
        // and stores the result unless it is 0.
        if (result == 0) {
            result = this.userID != null?this.userID.hashCode():0;
            result = result * 37 + (this.groupID != null?this.groupID.hashCode():0);
            result = result * 37 + (this.huanxinGroupID != null?this.huanxinGroupID.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReportKickedOffReq> {
        public ByteString userID;
        public ByteString groupID;
        public ByteString huanxinGroupID;

        public Builder() {
        }

        /**
         * Copies the three fields from an existing request; a null message gives an empty builder
         * that build would reject.
         */
        public Builder(ReportKickedOffReq message) {
            super(message);
            if(message != null) {
                this.userID = message.userID;
                this.groupID = message.groupID;
                this.huanxinGroupID = message.huanxinGroupID;
            }

        }

        public ReportKickedOffReq.Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public ReportKickedOffReq.Builder groupID(ByteString groupID) {
            this.groupID = groupID;
            return this;
        }

        public ReportKickedOffReq.Builder huanxinGroupID(ByteString huanxinGroupID) {
            this.huanxinGroupID = huanxinGroupID;
            return this;
        }

        public ReportKickedOffReq build() {
            this.checkRequiredFields();
            return new ReportKickedOffReq(this);
        }
    }
}
