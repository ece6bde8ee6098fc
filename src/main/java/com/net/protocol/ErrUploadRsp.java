/*
 * Response to an error upload that carries a single required user ID. build() checks that the
 * field is set before the private constructor stores it, and equals and the cached hashCode use
 * that field alone.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ErrUploadRsp extends Message
{
    
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    
    /** required userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;
    
    /**
     * Unlike the builder path, this constructor does not reject a null userID.
     */
    public ErrUploadRsp(ByteString userID)
    {
        this.userID = userID;
    }
    
    private ErrUploadRsp(Builder builder)
    {
        this(builder.userID);
        setBuilder(builder);
    }
    
    /** 
    	 @see Object#equals(Object) 
    	*/
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ErrUploadRsp))
        {
            return false;
        }
        ErrUploadRsp other = (ErrUploadRsp) obj;
        return equals(userID, other.userID);
    }
    
    /** 
    	 @see Object#hashCode() 
    	*/
    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null userID hashes to 0, the not-computed marker, so the hash is recomputed on
            // every call.
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>ErrUploadRsp</code>
    	*/
    public static final class Builder extends Message.Builder<ErrUploadRsp>
    {
        public ByteString userID;
        
        public Builder()
        {
            super();
        }
        
        public Builder(ErrUploadRsp message)
        {
            // Base-class state is copied first; on a null message the builder stays empty.
            super(message);
            if (message == null)
            {
                return;
            }
            this.userID = message.userID;
        }
        
        /** 
                 * @param userID
                 *            given required 
                        */
        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }
        
        @Override
        public ErrUploadRsp build()
        {
            // Throws if userID is still null, so a built response always carries it.
            checkRequiredFields();
            return new ErrUploadRsp(this);
        }
    }
}
