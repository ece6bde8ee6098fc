/*
 * Request sent on app exit that carries one required user ID. The Builder's build() checks that
 * userID is set before the private constructor stores it and registers the builder with the base
 * class. equals and the cached hashCode look only at userID.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ExitAppReq extends Message
{
    
    /**
     * The constructor does not apply this default; a null userID stays null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    
    /** required userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;
    
    public ExitAppReq(ByteString userID)
    {
        this.userID = userID;
    }
    
    private ExitAppReq(Builder builder)
    {
        this(builder.userID);
        // Runs after this(...), so the base class takes builder state once the field is set.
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
        if (!(obj instanceof ExitAppReq))
        {
            return false;
        }
        ExitAppReq other = (ExitAppReq) obj;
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
            // For example, a null userID gives 0, which is recomputed on each call because 0 is
            // the not-cached marker.
            result = userID != null ? userID.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>ExitAppReq</code>
    	*/
    public static final class Builder extends Message.Builder<ExitAppReq>
    {
        public ByteString userID;
        
        public Builder()
        {
            super();
        }
        
        public Builder(ExitAppReq message)
        {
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
        public ExitAppReq build()
        {
            // Throws while userID is null.
            checkRequiredFields();
            return new ExitAppReq(this);
        }
    }
}
