/*
 * Pairs a required userID with a required SessionMsg in an immutable Wire message, assembled
 * through the nested Builder. build() checks that both are set before the private constructor
 * copies them and passes the builder to the base class. equals and hashCode combine the same two
 * values, with the hash cached in the inherited field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SendToOfficialMsgReq extends Message
{

    public static final ByteString DEFAULT_USERID;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;
    /**
     * The annotation gives no datatype, so Wire takes this field as an embedded message of type
     * SessionMsg under tag 2.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 2)
    public final SessionMsg sessionMsg;

    public SendToOfficialMsgReq(ByteString userID, SessionMsg sessionMsg)
    {
        this.userID = userID;
        this.sessionMsg = sessionMsg;
    }

    private SendToOfficialMsgReq(Builder builder)
    {
        this(builder.userID, builder.sessionMsg);
        setBuilder(builder);
    }

    public boolean equals(Object other)
    {
        if(other == this)
            return true;
        if(!(other instanceof SendToOfficialMsgReq))
        {
            return false;
        } else
        {
            SendToOfficialMsgReq o = (SendToOfficialMsgReq)other;
            // Equality of sessionMsg rests on SessionMsg's own equals, and two null values compare
            // equal.
            return equals(userID, o.userID) && equals(sessionMsg, o.sessionMsg);
        }
    }

    public int hashCode()
    {
        int result = hashCode;
        if(result == 0)
        {
            // The result is userID's hash times 37 plus sessionMsg's hash. With userID null, the
            // result is just the sessionMsg hash.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sessionMsg != null ? sessionMsg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    static 
    {
        DEFAULT_USERID = ByteString.EMPTY;
    }

    public static final class Builder extends Message.Builder<SendToOfficialMsgReq>
    {

        public ByteString userID;
        public SessionMsg sessionMsg;

        public SendToOfficialMsgReq build()
        {
            // Throws unless both userID and sessionMsg are non-null, since both are REQUIRED.
            checkRequiredFields();
            return new SendToOfficialMsgReq(this);
        }

        public Builder userID(ByteString userID)
        {
            this.userID = userID;
            return this;
        }

        public Builder sessionMsg(SessionMsg sessionMsg)
        {
            this.sessionMsg = sessionMsg;
            return this;
        }

        public Builder()
        {
        }

        /**
         * Copies both fields from a non-null message. For a null message the builder starts empty.
         */
        public Builder(SendToOfficialMsgReq message)
        {
            super(message);
            if(message != null)
            {
                userID = message.userID;
                sessionMsg = message.sessionMsg;
            }
        }
    }

}
