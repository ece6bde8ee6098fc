/*
 * Immutable Wire protobuf message for a session chat notification. Four REQUIRED fields give
 * session_id, srcUserID, msg_seq and msg_type, and three optional fields carry text content, a
 * picture URL and a send time. Builder collects the values, and build() runs checkRequiredFields
 * before the private constructor forwards them to the public one and hands the builder to the
 * Message base. Text content and picture URL are raw ByteStrings, so decoding is left to the
 * reader, and equals and hashCode cover all seven fields in tag order.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class NewSessionMsgNotify extends Message
{
    /**
     * Tags 1 to 4 are REQUIRED, but only build() enforces this; the public constructor accepts
     * nulls for them.
     */
    @ProtoField( tag = 1, label = Label.REQUIRED, type = Datatype.BYTES )
    public final ByteString session_id;
    
	@ProtoField( tag = 2, label = Label.REQUIRED, type = Datatype.BYTES )
	public final ByteString srcUserID;
	
	@ProtoField( tag = 3, label = Label.REQUIRED, type = Datatype.UINT32 )
	public final Integer msg_seq;
	
	@ProtoField( tag = 4, label = Label.REQUIRED, type = Datatype.UINT32 )
	public final Integer msg_type;
	
	@ProtoField( tag = 5, type = Datatype.BYTES )
	public final ByteString textMsgContent;
	
	@ProtoField( tag = 6, type = Datatype.BYTES )
	public final ByteString picMsgUrl;
	
	/**
	 * UINT64 maps to a signed Long, so values above 9223372036854775807 read back negative.
	 */
	@ProtoField( tag = 7, type = Datatype.UINT64 )
    public final Long send_time;
	
    public NewSessionMsgNotify(ByteString session_id,ByteString srcUserID,Integer msg_seq,Integer msg_type,
    		ByteString textMsgContent,ByteString picMsgUrl,Long send_time			) {
        this.session_id = session_id;
        this.srcUserID = srcUserID;
        this.msg_seq = msg_seq;
        this.msg_type = msg_type;
        this.textMsgContent = textMsgContent;
        this.picMsgUrl = picMsgUrl;
        this.send_time = send_time;
    }

    /**
     * Neither constructor applies these, so unset fields stay null. A null Integer or Long adds
     * the same 0 to hashCode as one set to zero.
     */
    public static final ByteString DEFAULT_SESSION_ID = ByteString.EMPTY;
    public static final ByteString DEFAULT_SRCUSERID = ByteString.EMPTY;
    public static final Integer DEFAULT_MSG_SEQ = 0;
    public static final Integer DEFAULT_MSG_TYPE = 0;
    public static final ByteString DEFAULT_TEXTMSGCONTENT = ByteString.EMPTY;
    public static final ByteString DEFAULT_PICMSGURL = ByteString.EMPTY;
    public static final Long DEFAULT_SEND_TIME = 0L;
    
    private NewSessionMsgNotify(Builder builder) {
        this(builder.session_id, builder.srcUserID, builder.msg_seq, builder.msg_type, 
        		builder.textMsgContent,builder.picMsgUrl, builder.send_time);
        setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NewSessionMsgNotify)) return false;
        NewSessionMsgNotify o = (NewSessionMsgNotify) other;
        return equals(session_id, o.session_id)
                && equals(srcUserID, o.srcUserID)
                && equals(msg_seq, o.msg_seq)
                && equals(msg_type, o.msg_type)
                && equals(textMsgContent, o.textMsgContent)
                && equals(picMsgUrl, o.picMsgUrl)
                && equals(send_time, o.send_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Seven fields fold in tag order with multiplier 37 into the cached inherited value.
            // With only msg_seq set to 1, the result is 1*37^4 = 1874161. send_time contributes
            // Long.hashCode, which mixes its high and low 32 bits.
            result = session_id != null ? session_id.hashCode() : 0;
            result = result * 37 + (srcUserID != null ? srcUserID.hashCode() : 0);
            result = result * 37 + (msg_seq != null ? msg_seq.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (textMsgContent != null ? textMsgContent.hashCode() : 0);
            result = result * 37 + (picMsgUrl != null ? picMsgUrl.hashCode() : 0);
            result = result * 37 + (send_time != null ? send_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<NewSessionMsgNotify> {

        /**
         * Fields are public, so they can be set directly or through the setters, and the setters
         * store values without validation.
         */
        public ByteString session_id;
        public ByteString srcUserID;
        public Integer msg_seq;
        public Integer msg_type;
        public ByteString textMsgContent;
        public ByteString picMsgUrl;
        public Long send_time;
        
        public Builder() {
            super();
        }
        
        /**
         * A null message leaves all seven fields null, so build() on such a builder fails the
         * required-field check; otherwise each reference is carried over unchanged.
         */
        public Builder(NewSessionMsgNotify message) {
            super(message);
            if (message == null) return;
            this.session_id = message.session_id;
            this.srcUserID = message.srcUserID;
            this.msg_seq = message.msg_seq;
            this.msg_type = message.msg_type;
            this.textMsgContent = message.textMsgContent;
            this.picMsgUrl = message.picMsgUrl;
            this.send_time = message.send_time;
        }
        
        public Builder session_id(ByteString session_id){
        	this.session_id = session_id;
        	return this;
        }
        
        public Builder srcUserID(ByteString srcUserID){
        	this.srcUserID = srcUserID;
        	return this;
        }
        
        public Builder msg_seq(Integer msg_seq){
        	this.msg_seq = msg_seq;
        	return this;
        }
        
        public Builder msg_type(Integer msg_type){
        	this.msg_type = msg_type;
        	return this;
        }
        
        public Builder textMsgContent(ByteString textMsgContent){
        	this.textMsgContent = textMsgContent;
        	return this;
        }
        
        public Builder picMsgUrl(ByteString picMsgUrl){
        	this.picMsgUrl = picMsgUrl;
        	return this;
        }
        
        public Builder send_time(Long send_time){
        	this.send_time = send_time;
        	return this;
        }
        
        @Override
        public NewSessionMsgNotify build() {
            // Calling checkRequiredFields before construction means a builder with session_id,
            // srcUserID, msg_seq or msg_type unset yields no instance. The optional fields may
            // stay null.
            checkRequiredFields();
            return new NewSessionMsgNotify(this);
        }
    }
}
