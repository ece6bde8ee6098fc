/*
 * Wire message with a required userID and a repeated list of LabelInfo messages. The Builder
 * rejects null list elements when the list is set, and build() checks only userID. The constructor
 * stores an immutable copy of the list, so later changes to the caller's list do not reach the
 * message.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class SetUserLabelReq extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    public static final List<LabelInfo> DEFAULT_LABELLIST = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString userID;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = LabelInfo.class)
    public final List<LabelInfo> labelList;

    public SetUserLabelReq(ByteString userID, List<LabelInfo> labelList) {
        this.userID = userID;
        // The message owns this copied list, and callers cannot modify it afterward.
        this.labelList = immutableCopyOf(labelList);
    }

    private SetUserLabelReq(Builder builder) {
        this(builder.userID, builder.labelList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SetUserLabelReq)) return false;
        SetUserLabelReq o = (SetUserLabelReq) obj;
        return equals(userID, o.userID) && equals(labelList, o.labelList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // A null list adds 1, the same as an empty List's hashCode, so both hash alike; for
            // example, userID null and no labels gives 0*37 + 1 = 1.
            result = result * 37 + (labelList != null ? labelList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetUserLabelReq> {

        public ByteString userID;

        public List<LabelInfo> labelList;

        public Builder() {
        }

        public Builder(SetUserLabelReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            // copyOf gives the builder its own list, so changes to it do not touch the source
            // message.
            this.labelList = copyOf(message.labelList);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder labelList(List<LabelInfo> labelList) {
            // checkForNulls throws if any element is null, so a bad entry fails here rather than
            // during encoding.
            this.labelList = checkForNulls(labelList);
            return this;
        }

        @Override
        public SetUserLabelReq build() {
            // labelList is REPEATED, so a null or empty list passes; only userID is checked.
            checkRequiredFields();
            return new SetUserLabelReq(this);
        }
    }
}
