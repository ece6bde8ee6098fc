/*
 * Carries one official-group system message as an immutable Wire protobuf message: a numeric id, a
 * numeric type, the content as raw bytes and a generation time. Values are set on Builder and
 * passed by build() into the public constructor, after which setBuilder hands the builder to the
 * base Message. equals and hashCode both cover the four fields in tag order, and hashCode keeps
 * its result in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 官群 系统通知 消息 内容
 * 
 */
public final class OfficialMsgInfo extends Message
{

	/**
	 * The DEFAULT_ constants are not applied by the constructors, so an unset field stays null
	 * rather than becoming 0 or empty.
	 */
	public static final Integer DEFAULT_ID = Integer.valueOf(0);
	/**
	 * 消息 ID
	 */
	@ProtoField(tag = 1, type = Datatype.UINT32)
	public final Integer ID;

	public static final Integer DEFAULT_MSGTYPE = Integer.valueOf(0);
	/**
	 * 消息 类型
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer msgType;

	public static final ByteString DEFAULT_MSGCONTENT = ByteString.EMPTY;
	/**
	 * 消息 内容
	 */
	@ProtoField(tag = 3, type = Datatype.BYTES)
	public final ByteString msgContent;

	public static final Long DEFAULT_GENTIME = Long.valueOf(0L);
	/**
	 * 消息 生成时间
	 */
	@ProtoField(tag = 4, type = Datatype.UINT64)
	public final Long genTime;

	public OfficialMsgInfo(
		Integer ID,
		Integer msgType,
		ByteString msgContent,
		Long genTime)
	{
		super();
        this.ID = ID;
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.genTime = genTime;
    }

	/**
	 * Only build() calls this; setBuilder runs after the fields are copied so the base Message
	 * also gets the builder's extra data.
	 */
	private OfficialMsgInfo(final Builder builder)
	{
		this(builder.ID, builder.msgType, builder.msgContent, builder.genTime);
		setBuilder(builder);
	}

	@Override
	public boolean equals(final Object obj)
	{
		boolean res = true;
		if (obj == this)
			;// same instance
		else if (!(obj instanceof OfficialMsgInfo))
			res = false;
		else{
    		final OfficialMsgInfo o = (OfficialMsgInfo) obj;
            // Stops at the first field that differs; Message's equals helper counts two nulls as
            // equal.
            if(!equals(this.ID, o.ID))
                res = false;
            else if(!equals(this.msgType, o.msgType))
                res = false;
            else if(!equals(this.msgContent, o.msgContent))
                res = false;
            else if(!equals(this.genTime, o.genTime))
                res = false;
        }
        return res;
    }
    
    public int hashCode()
    {
        int result;
        // Zero means not yet cached, so a message whose fields hash to 0 is recomputed on every
        // call.
        if((result = hashCode) == 0)
        {
            result = 0;
            // With ID = 1, msgType = 2 and the rest null, the steps give 1, then 1 * 37 + 2 = 39,
            // then 1443, then 53391.
            result = result * 37 + (ID == null ? 0 : ID.hashCode());
            result = result * 37 + (msgType == null ? 0 : msgType.hashCode());
            result = result * 37 + (msgContent == null ? 0 : msgContent.hashCode());
            result = result * 37 + (genTime == null ? 0 : genTime.hashCode());
            hashCode = result;
        }
        return result;
    }

    /**
     * <p>Use accessor methods to construct new immutable <code>OfficialMsgInfo</code> instances.
     * eg: new OfficialMsgInfo.Builder().fieldName1(value).fieldName2(value).build();
     * 
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<OfficialMsgInfo>
    {
        public Integer ID;
        public Integer msgType;
        public ByteString msgContent;
        public Long genTime;

        public Builder()
        {
        }

        /**
         * Copies all four fields of the given message so it can be edited; a null argument leaves
         * the builder empty.
         */
        public Builder(final OfficialMsgInfo mOfficialMsgInfo)
        {
            super(mOfficialMsgInfo);
            if(mOfficialMsgInfo !=null){
                this.ID = mOfficialMsgInfo.ID;
                this.msgType = mOfficialMsgInfo.msgType;
                this.msgContent = mOfficialMsgInfo.msgContent;
                this.genTime = mOfficialMsgInfo.genTime;
            }
        }

        public Builder ID(final Integer ID)
        {
            this.ID = ID;
            return this;
        }

        public Builder msgType(final Integer msgType)
        {
            this.msgType = msgType;
            return this;
        }

        public Builder msgContent(final ByteString msgContent)
        {
            this.msgContent = msgContent;
            return this;
        }

        public Builder genTime(final Long genTime)
        {
            this.genTime = genTime;
            return this;
        }

        /**
         * No field is required, so build() checks nothing and any field may be null in the result.
         */
        public OfficialMsgInfo build()
        {
            return new OfficialMsgInfo(this);
        }
    }
}
