/*
 * Holds a response with one optional bytes field, portraitUrl, at tag 1, kept as a raw okio
 * ByteString rather than decoded text. Its Builder declares no required fields, so build() skips
 * checkRequiredFields and may produce a message whose portraitUrl is null. Equality and hashing
 * look only at that field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetRandomPortraitRsp extends Message {

    /**
     * The constructor does not substitute this empty default for null; a field left unset stays
     * null.
     */
    public static final ByteString DEFAULT_PORTRAITURL = ByteString.EMPTY;

    
    @ProtoField(tag = 1, type = Datatype.BYTES)
    public final ByteString portraitUrl;

    public GetRandomPortraitRsp(ByteString portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    private GetRandomPortraitRsp(Builder builder) {
        this(builder.portraitUrl);
        // setBuilder carries any unknown fields gathered on the builder into the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetRandomPortraitRsp)) return false;
        return equals(portraitUrl, ((GetRandomPortraitRsp) other).portraitUrl);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null portraitUrl hashes to 0, which looks the same as "not yet cached", so that case
        // is recomputed on each call.
        return result != 0 ? result : (hashCode = portraitUrl != null ? portraitUrl.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<GetRandomPortraitRsp> {

        public ByteString portraitUrl;

        public Builder() {
            super();
        }

        public Builder(GetRandomPortraitRsp message) {
            super(message);
            if (message == null) return;
            this.portraitUrl = message.portraitUrl;
        }

        public Builder portraitUrl(ByteString portraitUrl) {
            this.portraitUrl = portraitUrl;
            return this;
        }

        @Override
        public GetRandomPortraitRsp build() {
            return new GetRandomPortraitRsp(this);
        }
    }
}
