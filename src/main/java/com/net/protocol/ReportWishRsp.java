/*
 * Holds the required user ID returned after a wish report, as an immutable Wire message built
 * either directly or through a Builder that insists the ID is set.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ReportWishRsp extends Message {

    /**
     * Default for an absent userID; the constructors leave a missing ID as null instead of
     * applying it.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    @ProtoField(label = REQUIRED, type = BYTES, tag = 1)
    public final ByteString userID;

    public ReportWishRsp(ByteString userID) {
        this.userID = userID;
    }

    private ReportWishRsp(Builder builder) {
        this(builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReportWishRsp)) return false;
        ReportWishRsp that = (ReportWishRsp) o;
        return equals(userID, that.userID);
    }

    @Override
    public int hashCode() {
        // Cached after the first call; for a null userID the hash is 0 and is recomputed every
        // time.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReportWishRsp> {

        public ByteString userID;

        public Builder() {
        }

        public Builder(ReportWishRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public ReportWishRsp build() {
            // checkRequiredFields stops the build when userID is null.
            checkRequiredFields();
            return new ReportWishRsp(this);
        }
    }
}
