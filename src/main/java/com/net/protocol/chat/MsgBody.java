/*
 * Immutable Wire protobuf message for a chat body: an optional text part at tag 1 and a repeated
 * image list at tag 2. Instances come from the public constructor or from Builder.build(), which
 * feeds the builder's fields through the private constructor into that same public one and then
 * hands the builder to the Message base. On either path the Image list goes through
 * immutableCopyOf before it is stored.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MsgBody extends Message
{
	@ProtoField( tag = 1 )
	public final MsgText Text;
	
	@ProtoField( tag = 2,label = Label.REPEATED, messageType = MsgImage.class )
	public final List<MsgImage> Image;
	
	public MsgBody(MsgText Text, List<MsgImage> Image) {
        this.Text = Text;
        this.Image = immutableCopyOf(Image);
    }
	
	public static final List<MsgImage> DEFAULT_IMAGE = Collections.emptyList();
	
	private MsgBody(Builder builder) {
        this(builder.Text, builder.Image);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgBody)) return false;
        MsgBody o = (MsgBody) other;
        return equals(Text, o.Text)
                && equals(Image, o.Image);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // null Image adds 1 rather than 0. For example, Text null with an empty Image list gives
        // 0*37 + 1 = 1, because an empty List hashes to 1.
        int result = hashCode;
        if (result == 0) {
            result = Text != null ? Text.hashCode() : 0;
            result = result * 37 + (Image != null ? Image.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
	
    public static final class Builder extends Message.Builder<MsgBody> {

        public MsgText Text;
        public List<MsgImage> Image;

        public Builder() {
            super();
        }

        public Builder(MsgBody message) {
            super(message);
            if (message == null) return;
            this.Text = message.Text;
            this.Image = copyOf(message.Image);
        }

        public Builder Text(MsgText Text) {
            this.Text = Text;
            return this;
        }

        public Builder Image(List<MsgImage> Image) {
            this.Image = checkForNulls(Image);
            return this;
        }

        @Override
        public MsgBody build() {
            return new MsgBody(this);
        }
    }
}
