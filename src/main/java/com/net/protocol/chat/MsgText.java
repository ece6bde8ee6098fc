/*
 * Immutable Wire protobuf text part of a chat body: its own optional MsgHead, a uFlags word, and
 * the text as raw bytes. Builder.build() routes the fields through the private constructor to the
 * public one and then gives the builder to the Message base. str stays a ByteString, so no
 * character encoding is applied here.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MsgText extends Message
{
    /**
     * No type is given because the field's Java type is itself a Message, so it is encoded as a
     * nested MsgHead.
     */
    @ProtoField(tag = 1)
    public final MsgHead Head;
    
	/**
	 * uFlags is UINT32. ETextFlag defines the values 0, 1 and 2, but nothing here checks that
	 * uFlags holds one of them.
	 */
	@ProtoField( tag = 2, type = Datatype.UINT32 )
	public final Integer uFlags;
	
	@ProtoField( tag = 3, type = Datatype.BYTES )
	public final ByteString str;

    public MsgText(MsgHead Head, Integer uFlags, ByteString str
			) {
        this.Head = Head;
        this.uFlags = uFlags;
        this.str = str;
    }

    public static final Integer DEFAULT_UFLAGS = 0;
    public static final ByteString DEFAULT_STR = ByteString.EMPTY;
    
    private MsgText(Builder builder) {
        this(builder.Head, builder.uFlags, builder.str);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgText)) return false;
        MsgText o = (MsgText) other;
        return equals(Head, o.Head)
                && equals(uFlags, o.uFlags)
                && equals(str, o.str);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: Head null, uFlags 1 and str null give (0*37 + 1)*37 + 0 = 37. The cached
            // value treats 0 as not yet computed.
            result = Head != null ? Head.hashCode() : 0;
            result = result * 37 + (uFlags != null ? uFlags.hashCode() : 0);
            result = result * 37 + (str != null ? str.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<MsgText> {

        public MsgHead Head;
        public Integer uFlags;
        public ByteString str;

        public Builder() {
            super();
        }

        public Builder(MsgText message) {
            super(message);
            if (message == null) return;
            this.Head = message.Head;
            this.uFlags = message.uFlags;
            this.str = message.str;
        }

        public Builder Head(MsgHead Head) {
            this.Head = Head;
            return this;
        }

        public Builder uFlags(Integer uFlags) {
            this.uFlags = uFlags;
            return this;
        }
        
        public Builder str(ByteString str){
        	this.str = str;
        	return this;
        }
        
        @Override
        public MsgText build() {
            return new MsgText(this);
        }
    }
}
