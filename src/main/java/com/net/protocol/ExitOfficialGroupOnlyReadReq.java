/*
 * Request to leave an official group's read-only mode, with the same three required byte-string
 * fields as the enter request: user ID, group ID and huanxinGroupID. The Builder gathers them,
 * build() checks that all three are set, and the private constructor copies them and registers the
 * builder with the base class. equals and the cached hashCode cover the three fields in
 * declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ExitOfficialGroupOnlyReadReq extends Message
{
    
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    /**
     * The constructor does not substitute these defaults for null.
     */
    public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
    
    /** required userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;
    
    /** required groupID = 2[type=BYTES]*/
    @ProtoField(tag = 2, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString groupID;
    
    /** required huanxinGroupID = 3[type=BYTES]*/
    @ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString huanxinGroupID;
    
    /**
     * This constructor skips the required-field check, so any field may be null.
     */
    public ExitOfficialGroupOnlyReadReq(ByteString userID, ByteString groupID, ByteString huanxinGroupID)
    {
        this.userID = userID;
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
    }
    
    private ExitOfficialGroupOnlyReadReq(Builder builder)
    {
        // Argument order matters here, because all three are ByteStrings and a swap would compile.
        this(builder.userID, builder.groupID, builder.huanxinGroupID);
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
        if (!(obj instanceof ExitOfficialGroupOnlyReadReq))
        {
            return false;
        }
        ExitOfficialGroupOnlyReadReq other = (ExitOfficialGroupOnlyReadReq) obj;
        // The field comparison is null-safe, and two nulls count as equal.
        return equals(userID, other.userID) && equals(groupID, other.groupID)
            && equals(huanxinGroupID, other.huanxinGroupID);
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
            // For example, field hashes 1, 2 and 3 give (1*37+2)*37+3 = 1446, which is cached in
            // the inherited field.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (groupID != null ? groupID.hashCode() : 0);
            result = result * 37 + (huanxinGroupID != null ? huanxinGroupID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>ExitOfficialGroupOnlyReadReq</code>
    	*/
    public static final class Builder extends Message.Builder<ExitOfficialGroupOnlyReadReq>
    {
        public ByteString userID;
        
        public ByteString groupID;
        
        public ByteString huanxinGroupID;
        
        public Builder()
        {
            super();
        }
        
        public Builder(ExitOfficialGroupOnlyReadReq message)
        {
            // Copies base state and then the fields, so a caller can change one field of an
            // existing request.
            super(message);
            if (message == null)
            {
                return;
            }
            this.userID = message.userID;
            this.groupID = message.groupID;
            this.huanxinGroupID = message.huanxinGroupID;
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
                 * @param groupID
                 *            given required 
                        */
        public Builder groupID(ByteString groupID)
        {
            this.groupID = groupID;
            return this;
        }
        
        /** 
                 * @param huanxinGroupID
                 *            given required 
                        */
        public Builder huanxinGroupID(ByteString huanxinGroupID)
        {
            this.huanxinGroupID = huanxinGroupID;
            return this;
        }
        
        @Override
        public ExitOfficialGroupOnlyReadReq build()
        {
            // Throws if any of the three fields is null.
            checkRequiredFields();
            return new ExitOfficialGroupOnlyReadReq(this);
        }
    }
}
