/*
 * Request that uploads an error report: a user ID, a category from ErrBusinessType, and an error
 * number and description carried as raw bytes. All four fields are required. The Builder collects
 * them, build() checks that none is null, and the private constructor copies them and registers
 * the builder with the base class. equals and the cached hashCode cover the same four fields in
 * declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ErrUploadReq extends Message
{
    
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * The default category is the constant with wire value 1; the constructor does not substitute
     * it for null.
     */
    public static final ErrBusinessType DEFAULT_ERRBUSINESSTYPE = ErrBusinessType.Xinxin_Exception;
    /**
     * errnum is bytes, not a number, so its default is the empty ByteString rather than 0.
     */
    public static final ByteString DEFAULT_ERRNUM = ByteString.EMPTY;
    public static final ByteString DEFAULT_ERRDESC = ByteString.EMPTY;
    
    /** required userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;
    
    /** required errBusinessType = 2[type=ENUM]*/
    @ProtoField(tag = 2, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final ErrBusinessType errBusinessType;
    
    /** required errnum = 3[type=BYTES]*/
    @ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString errnum;
    
    /** required errdesc = 4[type=BYTES]*/
    @ProtoField(tag = 4, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString errdesc;
    
    /**
     * Direct construction skips the required-field check, so any argument may be null here.
     */
    public ErrUploadReq(ByteString userID, ErrBusinessType errBusinessType, ByteString errnum, ByteString errdesc)
    {
        this.userID = userID;
        this.errBusinessType = errBusinessType;
        this.errnum = errnum;
        this.errdesc = errdesc;
    }
    
    private ErrUploadReq(Builder builder)
    {
        // Arguments pass in declaration order; userID, errnum and errdesc share a type, so a swap
        // would compile unnoticed.
        this(builder.userID, builder.errBusinessType, builder.errnum, builder.errdesc);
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
        if (!(obj instanceof ErrUploadReq))
        {
            return false;
        }
        ErrUploadReq other = (ErrUploadReq) obj;
        return equals(userID, other.userID) && equals(errBusinessType, other.errBusinessType)
            && equals(errnum, other.errnum) && equals(errdesc, other.errdesc);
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
            result = userID != null ? userID.hashCode() : 0;
            // errBusinessType contributes the enum's identity-based hashCode. This hash can differ
            // between JVM runs even for equal messages, but it stays consistent within one run.
            result = result * 37 + (errBusinessType != null ? errBusinessType.hashCode() : 0);
            result = result * 37 + (errnum != null ? errnum.hashCode() : 0);
            result = result * 37 + (errdesc != null ? errdesc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>ErrUploadReq</code>
    	*/
    public static final class Builder extends Message.Builder<ErrUploadReq>
    {
        public ByteString userID;
        
        public ErrBusinessType errBusinessType;
        
        public ByteString errnum;
        
        public ByteString errdesc;
        
        public Builder()
        {
            super();
        }
        
        public Builder(ErrUploadReq message)
        {
            // super(message) copies base-class state first; a null message yields an empty
            // builder.
            super(message);
            if (message == null)
            {
                return;
            }
            this.userID = message.userID;
            this.errBusinessType = message.errBusinessType;
            this.errnum = message.errnum;
            this.errdesc = message.errdesc;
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
                 * @param errBusinessType
                 *            given required 
                        */
        public Builder errBusinessType(ErrBusinessType errBusinessType)
        {
            this.errBusinessType = errBusinessType;
            return this;
        }
        
        /** 
                 * @param errnum
                 *            given required 
                        */
        public Builder errnum(ByteString errnum)
        {
            this.errnum = errnum;
            return this;
        }
        
        /** 
                 * @param errdesc
                 *            given required 
                        */
        public Builder errdesc(ByteString errdesc)
        {
            this.errdesc = errdesc;
            return this;
        }
        
        @Override
        public ErrUploadReq build()
        {
            // Throws while any of the four fields is null, for example when errBusinessType was
            // never set.
            checkRequiredFields();
            return new ErrUploadReq(this);
        }
    }
}
