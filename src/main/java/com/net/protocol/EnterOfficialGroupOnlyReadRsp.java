/*
 * Response to the read-only group entry that echoes the user ID, group ID and huanxinGroupID and
 * adds two unsigned 32-bit flags, isInGroup and isFull. All five fields are optional, so the
 * Builder's build() does no required-field check and may return a message with nulls. The private
 * constructor copies the builder's five values and registers the builder. equals and the cached
 * hashCode both walk the fields in declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class EnterOfficialGroupOnlyReadRsp extends Message
{
    
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_GROUPID = ByteString.EMPTY;
    public static final ByteString DEFAULT_HUANXINGROUPID = ByteString.EMPTY;
    public static final Integer DEFAULT_ISINGROUP = Integer.valueOf(0);
    /**
     * Both flag defaults are 0, but the constructor does not fill them in, so readers must handle
     * null as well as 0.
     */
    public static final Integer DEFAULT_ISFULL = Integer.valueOf(0);
    
    /** optional userID = 1[type=BYTES]*/
    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    
    /** optional groupID = 2[type=BYTES]*/
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString groupID;
    
    /** optional huanxinGroupID = 3[type=BYTES]*/
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString huanxinGroupID;
    
    /** optional isInGroup = 4[type=UINT32]*/
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer isInGroup;
    
    /** optional isFull = 5[type=UINT32]*/
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer isFull;
    
    /**
     * isInGroup and isFull are Integers holding UINT32 values, so a wire value of 2^31 or more
     * shows up as a negative int.
     */
    public EnterOfficialGroupOnlyReadRsp(ByteString userID, ByteString groupID, ByteString huanxinGroupID,
        Integer isInGroup, Integer isFull)
    {
        this.userID = userID;
        this.groupID = groupID;
        this.huanxinGroupID = huanxinGroupID;
        this.isInGroup = isInGroup;
        this.isFull = isFull;
    }
    
    private EnterOfficialGroupOnlyReadRsp(Builder builder)
    {
        // The argument order here must match the public constructor's parameters; the three
        // ByteString arguments share a type, so a swap would still compile.
        this(builder.userID, builder.groupID, builder.huanxinGroupID, builder.isInGroup, builder.isFull);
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
        if (!(obj instanceof EnterOfficialGroupOnlyReadRsp))
        {
            return false;
        }
        EnterOfficialGroupOnlyReadRsp other = (EnterOfficialGroupOnlyReadRsp) obj;
        // Each pair goes through the null-safe Message.equals helper, and the && chain stops at
        // the first field that differs.
        return equals(userID, other.userID) && equals(groupID, other.groupID)
            && equals(huanxinGroupID, other.huanxinGroupID) && equals(isInGroup, other.isInGroup)
            && equals(isFull, other.isFull);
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
            // The five fields are folded with a factor of 37. For example, all byte fields null,
            // isInGroup 1 and isFull 0 give 0, 0, 0, then 0*37+1 = 1, then 1*37+0 = 37.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (groupID != null ? groupID.hashCode() : 0);
            result = result * 37 + (huanxinGroupID != null ? huanxinGroupID.hashCode() : 0);
            result = result * 37 + (isInGroup != null ? isInGroup.hashCode() : 0);
            result = result * 37 + (isFull != null ? isFull.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /** 
    	 Build <code>EnterOfficialGroupOnlyReadRsp</code>
    	*/
    public static final class Builder extends Message.Builder<EnterOfficialGroupOnlyReadRsp>
    {
        public ByteString userID;
        
        public ByteString groupID;
        
        public ByteString huanxinGroupID;
        
        public Integer isInGroup;
        
        public Integer isFull;
        
        public Builder()
        {
            super();
        }
        
        public Builder(EnterOfficialGroupOnlyReadRsp message)
        {
            // Copies every field from an existing response so that one flag can be changed; a null
            // message leaves all five fields null.
            super(message);
            if (message == null)
            {
                return;
            }
            this.userID = message.userID;
            this.groupID = message.groupID;
            this.huanxinGroupID = message.huanxinGroupID;
            this.isInGroup = message.isInGroup;
            this.isFull = message.isFull;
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
        
        /** 
                 * @param groupID
                 *            given optional 
                        */
        public Builder groupID(ByteString groupID)
        {
            this.groupID = groupID;
            return this;
        }
        
        /** 
                 * @param huanxinGroupID
                 *            given optional 
                        */
        public Builder huanxinGroupID(ByteString huanxinGroupID)
        {
            this.huanxinGroupID = huanxinGroupID;
            return this;
        }
        
        /** 
                 * @param isInGroup
                 *            given optional 
                        */
        public Builder isInGroup(Integer isInGroup)
        {
            this.isInGroup = isInGroup;
            return this;
        }
        
        /** 
                 * @param isFull
                 *            given optional 
                        */
        public Builder isFull(Integer isFull)
        {
            this.isFull = isFull;
            return this;
        }
        
        @Override
        public EnterOfficialGroupOnlyReadRsp build()
        {
            // There is no checkRequiredFields call, because no field here is required.
            return new EnterOfficialGroupOnlyReadRsp(this);
        }
    }
}
