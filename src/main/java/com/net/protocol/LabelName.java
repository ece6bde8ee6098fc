/*
 * An immutable Wire protobuf message pairing a required byte-string id with an optional
 * byte-string name; it serves as the element type of LabelInfo.valueList. It is built through the
 * nested Builder, whose build() enforces id. equals and hashCode both cover id and then name, so
 * LabelInfo's list equality and hash depend on them.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class LabelName extends Message {
    public static final ByteString DEFAULT_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;

    /**
     * Only id is REQUIRED, so a LabelName with a null name still passes build().
     */
    @ProtoField(tag = 1, type = Datatype.BYTES, label = Label.REQUIRED)
    public final ByteString id;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString name;

    public LabelName(ByteString id, ByteString name) {
        this.id = id;
        this.name = name;
    }

    private LabelName(LabelName.Builder builder) {
        this(builder.id, builder.name);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof LabelName)) {
                return false;
            }
            LabelName labelName = (LabelName) other;
            boolean same = equals(this.id, labelName.id);
            if (!same) {
                return false;
            }
            same = equals(this.name, labelName.name);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Computed once and cached in the base class field as the id hash times 37 plus the name
        // hash, with nulls counting as 0; for example, 2 and 5 give 79.
        int hashBase = this.hashCode;
        if (hashBase == 0) {
            int idHash = this.id != null ? this.id.hashCode() : 0;
            idHash *= 37;
            int nameHash = this.name != null ? this.name.hashCode() : 0;
            nameHash += idHash;
            hashBase = nameHash;
            this.hashCode = nameHash;
        }
        return hashBase;
    }

    public static final class Builder extends Message.Builder<LabelName> {
        public ByteString id;
        public ByteString name;

        public Builder() {
        }

        /**
         * The field values are shared with the source rather than copied, which works because
         * ByteString values are immutable.
         */
        public Builder(LabelName message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.name = message.name;
            }
        }

        public LabelName.Builder id(ByteString id) {
            this.id = id;
            return this;
        }

        public LabelName.Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public LabelName build() {
            checkRequiredFields();
            return new LabelName(this);
        }
    }
}
