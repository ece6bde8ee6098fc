/*
 * An immutable Wire protobuf message holding a required byte-string typeId and unsigned weight, an
 * optional unsigned chosenType, and a repeated list of LabelName messages. The nested Builder
 * gathers the fields, and its valueList setter rejects null elements. build() enforces typeId and
 * weight, and then the constructor stores its own copy of the list. equals and hashCode cover all
 * four fields, and the list is compared element by element through LabelName's own equality.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class LabelInfo extends Message {

    public static final ByteString DEFAULT_TYPEID = ByteString.EMPTY;
    public static final Integer DEFAULT_WEIGHT = Integer.valueOf(0);
    public static final Integer DEFAULT_CHOSENTYPE = Integer.valueOf(0);
    public static final List<LabelName> DEFAULT_VALUELIST = Collections.emptyList();
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString typeId;
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer weight;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer chosenType;
    @ProtoField(tag = 4, label = Label.REPEATED, messageType = LabelName.class)
    public final List<LabelName> valueList;

    public LabelInfo(ByteString typeId, Integer weight, Integer chosenType,
                     List<LabelName> valueList) {
        this.typeId = typeId;
        this.weight = weight;
        this.chosenType = chosenType;
        // The list is copied through the base class, so later changes to the caller's or builder's
        // list cannot alter this message.
        this.valueList = immutableCopyOf(valueList);
    }

    private LabelInfo(LabelInfo.Builder builder) {
        this(builder.typeId, builder.weight, builder.chosenType, builder.valueList);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof LabelInfo)) {
                return false;
            }
            LabelInfo labelInfo = (LabelInfo) other;
            boolean same = equals(this.typeId, labelInfo.typeId);
            if (!same) {
                return false;
            }
            same = equals(this.weight, labelInfo.weight);
            if (!same) {
                return false;
            }
            same = equals(this.chosenType, labelInfo.chosenType);
            if (!same) {
                return false;
            }
            // List equality is element-wise and order-sensitive, delegating to LabelName.equals
            // for each entry.
            same = equals(this.valueList, labelInfo.valueList);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int hashBase = this.hashCode;
        if (hashBase == 0) {
            int itemHash = this.typeId != null ? this.typeId.hashCode() : 0;
            int uid = itemHash * 37;
            itemHash = this.weight != null ? this.weight.hashCode() : 0;
            uid = (uid + itemHash) * 37;
            itemHash = this.chosenType != null ? this.chosenType.hashCode() : 0;
            itemHash = (uid + itemHash) * 37;
            // A null list hashes as 1, the same as an empty List, so both give one hash. Example:
            // typeId, weight and chosenType hashing to 0 with an empty list give
            // ((0*37+0)*37+0)*37+1 = 1.
            uid = this.valueList != null ? this.valueList.hashCode() : 1;
            itemHash += uid;
            hashBase = itemHash;
            this.hashCode = itemHash;
        }
        return hashBase;
    }

    public static final class Builder extends Message.Builder<LabelInfo> {
        public ByteString typeId;
        public Integer weight;
        public Integer chosenType;
        public List<LabelName> valueList;

        public Builder() {
        }

        public Builder(LabelInfo message) {
            super(message);
            if (message != null) {
                this.typeId = message.typeId;
                this.weight = message.weight;
                this.chosenType = message.chosenType;
                // copyOf gives the builder its own list, so adding or removing entries here leaves
                // the source message's list as it was.
                this.valueList = LabelInfo.copyOf(message.valueList);
            }
        }

        public LabelInfo.Builder typeId(ByteString typeId) {
            this.typeId = typeId;
            return this;
        }

        public LabelInfo.Builder weight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public LabelInfo.Builder chosenType(Integer chosenType) {
            this.chosenType = chosenType;
            return this;
        }

        public LabelInfo.Builder valueList(List<LabelName> valueList) {
            // Null elements are rejected when the list is set, not later at build or encode time.
            this.valueList = checkForNulls(valueList);
            return this;
        }


        public LabelInfo build() {
            checkRequiredFields();
            return new LabelInfo(this);
        }
    }
}
