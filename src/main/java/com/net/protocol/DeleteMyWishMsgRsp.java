/*
 * Response to the wish-message deletion that holds only an optional user ID. Its Builder does no
 * required-field check, so build() succeeds even with userID null, and equals and the cached
 * hashCode use that single field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeleteMyWishMsgRsp extends Message
{
    
    /**
     * The constructor does not substitute this default; a null userID stays null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    
    /** optional userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    
    public DeleteMyWishMsgRsp(ByteString userID)
    {
        this.userID = userID;
    }
    
    private DeleteMyWishMsgRsp(Builder builder)
    {
        this(builder.userID);
        // Lets the base class take state kept in the builder, such as unknown fields.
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
        if (!(obj instanceof DeleteMyWishMsgRsp))
        {
            return false;
        }
        DeleteMyWishMsgRsp other = (DeleteMyWishMsgRsp) obj;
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
            // A null userID hashes to 0, which is also the "not computed" marker, so the hash is
            // recomputed on every call.
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>DeleteMyWishMsgRsp</code>
    	*/
    public static final class Builder extends Message.Builder<DeleteMyWishMsgRsp>
    {
        public ByteString userID;
        
        public Builder()
        {
            super();
        }
        
        public Builder(DeleteMyWishMsgRsp message)
        {
            // super(message) copies base-class state first; with a null message the field just
            // stays null.
            super(message);
            if (message == null)
            {
                return;
            }
            this.userID = message.userID;
        }
        
        /** 
                 * @param userID
                 *            given optional 
                        */
        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }
        
        @Override
        public DeleteMyWishMsgRsp build()
        {
            return new DeleteMyWishMsgRsp(this);
        }
    }
}
