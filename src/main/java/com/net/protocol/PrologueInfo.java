/*
 * An immutable Wire protobuf message with two optional fields, an unsigned ID and a byte-string
 * prologueText, carried as the repeated element of QueryPrologueRsp. The nested Builder sets them
 * through chained setters. build() constructs directly with no required-field check, since neither
 * field is REQUIRED. equals and hashCode cover ID and then prologueText.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PrologueInfo extends Message {

    public static final Integer DEFAULT_ID = Integer.valueOf(0);
    public static final ByteString DEFAULT_PROLOGUETEXT = ByteString.EMPTY;
    /**
     * Both fields are optional, so either can be null after build(). UINT32 is held in a signed
     * Integer and reads as negative above Integer.MAX_VALUE.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer ID;
    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString prologueText;

    public PrologueInfo(Integer id, ByteString prologueText) {
        this.ID = id;
        this.prologueText = prologueText;
    }

    private PrologueInfo(PrologueInfo.Builder builder) {
        this(builder.ID, builder.prologueText);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof PrologueInfo)) {
                return false;
            }
            PrologueInfo prologueInfo = (PrologueInfo) other;
            boolean same = equals(this.ID, prologueInfo.ID);
            if (!same) {
                return false;
            }
            same = equals(this.prologueText, prologueInfo.prologueText);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Caches the ID hash times 37 plus the text hash, with nulls counting as 0. Example: ID 3
        // (an Integer hashes to its own value) with a null text gives 111.
        int hashBase = this.hashCode;
        if (hashBase == 0) {
            int id = this.ID != null ? this.ID.hashCode() : 0;
            id *= 37;
            int text = this.prologueText != null ? this.prologueText.hashCode() : 0;
            text = id + text;
            hashBase = text;
            this.hashCode = text;
        }
        return hashBase;
    }

    public static final class Builder extends Message.Builder<PrologueInfo> {
        public Integer ID;
        public ByteString prologueText;

        public Builder() {
        }

        public Builder(PrologueInfo prologueInfo) {
            super(prologueInfo);
            if (prologueInfo != null) {
                this.ID = prologueInfo.ID;
                this.prologueText = prologueInfo.prologueText;
            }
        }

        public PrologueInfo.Builder ID(Integer ID) {
            this.ID = ID;
            return this;
        }

        public PrologueInfo.Builder prologueText(ByteString prologueText) {
            this.prologueText = prologueText;
            return this;
        }

        /**
         * No checkRequiredFields call is made, so a builder with nothing set still yields a
         * message whose fields are both null.
         */
        public PrologueInfo build() {
            return new PrologueInfo(this);
        }
    }
}
