/*
 * Request to enter an official group in read-only mode, carrying three required byte-string
 * fields: the user ID, the group ID and huanxinGroupID. The nested Builder gathers the values, and
 * build() runs checkRequiredFields before the private constructor copies them and registers the
 * builder with the base class. equals compares all three fields in declaration order. hashCode
 * folds them with a factor of 37 and caches the result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class EnterOfficialGroupOnlyReadReq extends Message
{
    
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    /**
     * The constructor does not apply these defaults; they name what an absent byte field means.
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
     * Unlike build(), this constructor accepts null for required fields.
     */
    public EnterOfficialGroupOnlyReadReq(ByteString userID, ByteString groupID, ByteString huanxinGroupID)
    {
        this.userID = userID;
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
    }
    
    private EnterOfficialGroupOnlyReadReq(Builder builder)
    {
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
        if (!(obj instanceof EnterOfficialGroupOnlyReadReq))
        {
            return false;
        }
        EnterOfficialGroupOnlyReadReq other = (EnterOfficialGroupOnlyReadReq) obj;
        // Message.equals(a, b) treats two nulls as equal, so two messages with the same null field
        // still match.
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
            // The hash is (h(userID)*37 + h(groupID))*37 + h(huanxinGroupID), with 0 for null. For
            // example, hashes 1, 2 and 3 give (1*37+2)*37+3 = 1446. Reordering the fields changes
            // every hash value.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (groupID != null ? groupID.hashCode() : 0);
            result = result * 37 + (huanxinGroupID != null ? huanxinGroupID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>EnterOfficialGroupOnlyReadReq</code>
    	*/
    public static final class Builder extends Message.Builder<EnterOfficialGroupOnlyReadReq>
    {
        public ByteString userID;
        
        public ByteString groupID;
        
        public ByteString huanxinGroupID;
        
        public Builder()
        {
            super();
        }
        
        public Builder(EnterOfficialGroupOnlyReadReq message)
        {
            // super(message) copies base-class state before the three fields; a null message
            // leaves a blank builder.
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
        public EnterOfficialGroupOnlyReadReq build()
        {
            // Throws if any of the three fields is still null, so a built message always has all
            // three set.
            checkRequiredFields();
            return new EnterOfficialGroupOnlyReadReq(this);
        }
    }
}
