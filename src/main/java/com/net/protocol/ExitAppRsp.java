/*
 * Empty response to the app-exit request: it has no fields, so every instance equals every other
 * and all share hash code 0. The Builder only carries base-class state into the message through
 * setBuilder.
 */
package com.net.protocol;

import com.squareup.wire.Message;

public final class ExitAppRsp extends Message
{
    
    public ExitAppRsp()
    {
    }
    
    private ExitAppRsp(Builder builder)
    {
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
        if (!(obj instanceof ExitAppRsp))
        {
            return false;
        }
        // With no fields to compare, any other ExitAppRsp counts as equal.
        return true;
    }
    
    /** 
    	 @see Object#hashCode() 
    	*/
    @Override
    public int hashCode()
    {
        // A constant 0 agrees with equals, since all instances are equal.
        return 0;
    }
    
    /** 
    	 Build <code>ExitAppRsp</code>
    	*/
    public static final class Builder extends Message.Builder<ExitAppRsp>
    {
        public Builder()
        {
            super();
        }
        
        public Builder(ExitAppRsp message)
        {
            super(message);
        }
        
        @Override
        public ExitAppRsp build()
        {
            return new ExitAppRsp(this);
        }
    }
}
