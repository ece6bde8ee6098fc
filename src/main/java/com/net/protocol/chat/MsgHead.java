/*
 * Immutable Wire protobuf header holding six optional values: dwVersion, random, the reserverd
 * byte buffer and three long_msg counters. Values are set on the Builder's public fields, directly
 * or through chainable setters. build() then passes them through the private constructor to the
 * public one and hands the builder to the Message base. MsgText and MsgInfo both embed this type,
 * and equals and hashCode compare all six fields in tag order.
 */
package com.net.protocol.chat;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MsgHead extends Message
{
	/**
	 * UINT32 fields are held in a signed Integer, so a wire value above 2147483647 reads back
	 * negative; for example, 4294967295 becomes -1.
	 */
	@ProtoField( tag = 1,type = Datatype.UINT32 )
	public final Integer dwVersion;
	
	@ProtoField( tag = 2,type = Datatype.UINT32 )
	public final Integer random;
	
	@ProtoField( tag = 3,type = Datatype.BYTES )
	public final ByteString reserverd;
	
	@ProtoField( tag = 4,type = Datatype.UINT32 )
	public final Integer long_msg_id;
	
	@ProtoField( tag = 5,type = Datatype.UINT32 )
	public final Integer long_msg_count;
	
	@ProtoField( tag = 6,type = Datatype.UINT32 )
	public final Integer long_msg_seq;
	
    public MsgHead(Integer dwVersion, Integer random, ByteString reserverd, Integer long_msg_id,Integer long_msg_count,
                 Integer long_msg_seq
			) {
        this.dwVersion = dwVersion;
        this.random = random;
        this.reserverd = reserverd;
        this.long_msg_id = long_msg_id;
        this.long_msg_count = long_msg_count;
        this.long_msg_seq = long_msg_seq;
    }
    
    /**
     * Neither constructor applies these DEFAULT_ constants, so a field that was never set stays
     * null. hashCode gives a null Integer the same 0 contribution as an Integer set to 0.
     */
    public static final Integer DEFAULT_DWVERSION = 0;
    public static final Integer DEFAULT_RANDOM = 0;
    public static final ByteString DEFAULT_RESERVERD = ByteString.EMPTY;
    public static final Integer DEFAULT_LONG_MSG_ID = 0;
    public static final Integer DEFAULT_LONG_MSG_COUNT = 0;
    public static final Integer DEFAULT_LONG_MSG_SEQ = 0;
    
    private MsgHead(Builder builder) {
        this(builder.dwVersion, builder.random, builder.reserverd, builder.long_msg_id,
        		builder.long_msg_count,builder.long_msg_seq);
        setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgHead)) return false;
        MsgHead o = (MsgHead) other;
        return equals(dwVersion, o.dwVersion)
                && equals(random, o.random)
                && equals(reserverd, o.reserverd)
                && equals(long_msg_id, o.long_msg_id)
                && equals(long_msg_count, o.long_msg_count)
                && equals(long_msg_seq, o.long_msg_seq);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not computed yet, so
        // when every field is null the result is 0 and is recomputed on each call. Example:
        // dwVersion 1 with the rest null gives 1*37^5 = 69343957.
        int result = hashCode;
        if (result == 0) {
            result = dwVersion != null ? dwVersion.hashCode() : 0;
            result = result * 37 + (random != null ? random.hashCode() : 0);
            result = result * 37 + (reserverd != null ? reserverd.hashCode() : 0);
            result = result * 37 + (long_msg_id != null ? long_msg_id.hashCode() : 0);
            result = result * 37 + (long_msg_count != null ? long_msg_count.hashCode() : 0);
            result = result * 37 + (long_msg_seq != null ? long_msg_seq.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Each setter only stores its value and returns this. build() makes no required-field check
     * because every field here is optional.
     */
    public static final class Builder extends Message.Builder<MsgHead> {

        public Integer dwVersion;
        public Integer random;
        public ByteString reserverd;
        public Integer long_msg_id;
        public Integer long_msg_count;
        public Integer long_msg_seq;
        
        public Builder() {
            super();
        }

        /**
         * A null message leaves every field null, just as the no-arg constructor does; otherwise
         * all six references are carried over as they are.
         */
        public Builder(MsgHead message) {
            super(message);
            if (message == null) return;
            this.dwVersion = message.dwVersion;
            this.random = message.random;
            this.reserverd = message.reserverd;
            this.long_msg_id = message.long_msg_id;
            this.long_msg_count = message.long_msg_count;
            this.long_msg_seq = message.long_msg_seq;
        }

        public Builder dwVersion(Integer dwVersion) {
            this.dwVersion = dwVersion;
            return this;
        }

        public Builder random(Integer random) {
            this.random = random;
            return this;
        }

        public Builder reserverd(ByteString reserverd) {
            this.reserverd = reserverd;
            return this;
        }
        
        public Builder long_msg_id(Integer long_msg_id) {
            this.long_msg_id = long_msg_id;
            return this;
        }
        
        public Builder long_msg_count(Integer long_msg_count) {
            this.long_msg_count = long_msg_count;
            return this;
        }
        
        public Builder long_msg_seq(Integer long_msg_seq) {
            this.long_msg_seq = long_msg_seq;
            return this;
        }
        
        @Override
        public MsgHead build() {
            return new MsgHead(this);
        }
    }
}
