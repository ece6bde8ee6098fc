/*
 * Immutable Wire protocol-buffer request that names a user and the numeric ID of a wish message to
 * delete. Callers fill the nested Builder. Its build() checks that both required fields are set,
 * then hands itself to the private constructor, which copies the values and passes the builder to
 * the base class. equals and hashCode use only the two declared fields, and the hash is cached in
 * the inherited hashCode field after the first call.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class DeleteMyWishMsgReq extends Message
{
    
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * The constructor does not apply these defaults, so a field left null stays null; they only
     * name the value an absent field stands for.
     */
    public static final Integer DEFAULT_WISHMSGID = Integer.valueOf(0);
    
    /** required userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;
    
    /** required wishMsgID = 2[type=UINT32]*/
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer wishMsgID;
    
    /**
     * This public constructor skips checkRequiredFields, so it can create a message whose required
     * fields are null.
     */
    public DeleteMyWishMsgReq(ByteString userID, Integer wishMsgID)
    {
        this.userID = userID;
        this.wishMsgID = wishMsgID;
    }
    
    private DeleteMyWishMsgReq(Builder builder)
    {
        this(builder.userID, builder.wishMsgID);
        // setBuilder lets the base Message take state such as unknown fields from the builder; it
        // runs after this(...) has assigned the fields.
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
        if (!(obj instanceof DeleteMyWishMsgReq))
        {
            return false;
        }
        DeleteMyWishMsgReq other = (DeleteMyWishMsgReq) obj;
        return equals(userID, other.userID) && equals(wishMsgID, other.wishMsgID);
    }
    
    /** 
    	 @see Object#hashCode() 
    	*/
    @Override
    public int hashCode()
    {
        // Zero marks "not yet computed". For example, userID null and wishMsgID 5 give 0*37+5 = 5,
        // which is then cached. If the result is 0 it is recomputed on every call.
        int result = hashCode;
        if (result == 0)
        {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>DeleteMyWishMsgReq</code>
    	*/
    public static final class Builder extends Message.Builder<DeleteMyWishMsgReq>
    {
        public ByteString userID;
        
        public Integer wishMsgID;
        
        public Builder()
        {
            super();
        }
        
        public Builder(DeleteMyWishMsgReq message)
        {
            super(message);
            if (message == null)
            {
                return;
            }
            this.userID = message.userID;
            this.wishMsgID = message.wishMsgID;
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
        
        /** 
                 * @param wishMsgID
                 *            given required 
                        */
        public Builder wishMsgID(Integer wishMsgID)
        {
            this.wishMsgID = wishMsgID;
            return this;
        }
        
        @Override
        public DeleteMyWishMsgReq build()
        {
            // Throws before construction while userID or wishMsgID is still null.
            checkRequiredFields();
            return new DeleteMyWishMsgReq(this);
        }
    }
}
