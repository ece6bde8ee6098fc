/*
 * Immutable Wire protobuf description of one image, with optional url, type, size, width, height,
 * onlyimg, signbuf and dltype values. MsgBody keeps these as its repeated tag-2 list. A Builder
 * collects the eight values, and build() routes them through the private constructor to the public
 * one before giving the builder to the Message base. equals and hashCode cover all eight fields in
 * tag order.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MsgImage extends Message
{
	@ProtoField( tag = 1,type = Datatype.STRING )
	public final String url;
	
	/**
	 * SINT32 fields use protobuf zigzag encoding, so a small negative value such as -1 takes one
	 * byte on the wire instead of the ten a plain int32 would need.
	 */
	@ProtoField( tag = 2,type = Datatype.SINT32 )
	public final Integer type;
	
	/**
	 * size alone is UINT32, so values above 2147483647 come back as negative Integers, unlike the
	 * signed SINT32 fields around it.
	 */
	@ProtoField( tag = 3,type = Datatype.UINT32 )
	public final Integer size;
	
	@ProtoField( tag = 4,type = Datatype.SINT32 )
	public final Integer width;
	
	@ProtoField( tag = 5,type = Datatype.SINT32 )
	public final Integer height;
	
	@ProtoField( tag = 6,type = Datatype.SINT32 )
	public final Integer onlyimg;
	
	@ProtoField( tag = 7,type = Datatype.BYTES )
	public final ByteString signbuf;
	
	@ProtoField( tag = 8,type = Datatype.SINT32 )
	public final Integer dltype;
	
    public MsgImage(String url, Integer type, Integer size, Integer width,Integer height,
                 Integer onlyimg,ByteString signbuf,Integer dltype
			) {
        this.url = url;
        this.type = type;
        this.size = size;
        this.width = width;
        this.height = height;
        this.onlyimg = onlyimg;
        this.signbuf = signbuf;
        this.dltype = dltype;
    }
    
    /**
     * Neither constructor fills these in, so an unset field stays null. hashCode gives a null
     * Integer the same 0 contribution as an Integer set to 0.
     */
    public static final String DEFAULT_URL = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_SIZE = 0;
    public static final Integer DEFAULT_WIDTH = 0;
    public static final Integer DEFAULT_HEIGHT = 0;
    public static final Integer DEFAULT_ONLYIMG = 0;
    public static final ByteString DEFAULT_SIGNBUF = ByteString.EMPTY;
    public static final Integer DEFAULT_DLTYPE = 0;
    
    private MsgImage(Builder builder) {
        this(builder.url, builder.type, builder.size, builder.width, builder.height,
        		builder.onlyimg,builder.signbuf,builder.dltype);
        setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgImage)) return false;
        MsgImage o = (MsgImage) other;
        return equals(url, o.url)
                && equals(type, o.type)
                && equals(size, o.size)
                && equals(width, o.width)
                && equals(height, o.height)
                && equals(onlyimg, o.onlyimg)
                && equals(signbuf, o.signbuf)
                && equals(dltype, o.dltype);
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in tag order with multiplier 37 and caches the result, with 0
        // meaning uncomputed. Example: with only type set to 2, the result is 2*37^6 = 5131452818,
        // which wraps under Java int arithmetic to 836485522.
        int result = hashCode;
        if (result == 0) {
            result = url != null ? url.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (size != null ? size.hashCode() : 0);
            result = result * 37 + (width != null ? width.hashCode() : 0);
            result = result * 37 + (height != null ? height.hashCode() : 0);
            result = result * 37 + (onlyimg != null ? onlyimg.hashCode() : 0);
            result = result * 37 + (signbuf != null ? signbuf.hashCode() : 0);
            result = result * 37 + (dltype != null ? dltype.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<MsgImage> {

        public String url;
        public Integer type;
        public Integer size;
        public Integer width;
        public Integer height;
        public Integer onlyimg;
        public ByteString signbuf;
        public Integer dltype;
        
        public Builder() {
            super();
        }

        /**
         * With a null message the builder stays empty. Otherwise all eight references are carried
         * over, so one field can be changed and a new MsgImage built from the rest.
         */
        public Builder(MsgImage message) {
            super(message);
            if (message == null) return;
            this.url = message.url;
            this.type = message.type;
            this.size = message.size;
            this.width = message.width;
            this.height = message.height;
            this.onlyimg = message.onlyimg;
            this.signbuf = message.signbuf;
            this.dltype = message.dltype;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
        
        public Builder type(Integer type){
        	this.type = type;
        	return this;
        }
        
        public Builder size(Integer size) {
            this.size = size;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public Builder onlyimg(Integer onlyimg) {
        	this.onlyimg = onlyimg;
        	return this;
        }
        
        public Builder signbuf(ByteString signbuf) {
        	this.signbuf = signbuf;
        	return this;
        }
        
        public Builder dltype(Integer dltype) {
        	this.dltype = dltype;
        	return this;
        }
        
        /**
         * No required-field check is made, so an empty builder yields a MsgImage whose fields are
         * all null.
         */
        @Override
        public MsgImage build() {
            return new MsgImage(this);
        }
    }
}
