/*
 * Defines the Wire protobuf reply to a hug action. It echoes the user ID and wish message number,
 * both required, and adds an optional hug state and an optional hug count. A nested Builder
 * collects the values, and build checks only the two required fields before constructing the reply
 * through the private constructor. Equality and the cached hash cover all four fields in
 * declaration order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class HugOnceMsgRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_WISHMSGID = 0;
    /**
     * hugState and hugCount are optional. Nothing here substitutes these defaults, so an absent
     * value stays null, and readers must null-check before unboxing.
     */
    public static final Integer DEFAULT_HUGSTATE = 0;
    public static final Integer DEFAULT_HUGCOUNT = 0;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    /**
     * 愿望消息ID
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer wishMsgID;

    /**
     * hug状态
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer hugState;

    /**
     * 该愿望总共多少hug
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer hugCount;

    /**
     * This constructor skips the required-field check, so userID or wishMsgID can be null in a
     * reply built this way.
     */
    public HugOnceMsgRsp(ByteString userID, Integer wishMsgID, Integer hugState, Integer hugCount) {
        this.userID = userID;
        this.wishMsgID = wishMsgID;
        this.hugState = hugState;
        this.hugCount = hugCount;
    }

    /**
     * Delegates to the public constructor in its parameter order, then passes the builder to
     * setBuilder for the inherited message state.
     */
    private HugOnceMsgRsp(Builder builder) {
        this(builder.userID, builder.wishMsgID, builder.hugState, builder.hugCount);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HugOnceMsgRsp)) return false;
        HugOnceMsgRsp o2 = (HugOnceMsgRsp) o;
        return equals(userID, o2.userID)
                && equals(wishMsgID, o2.wishMsgID)
                && equals(hugState, o2.hugState)
                && equals(hugCount, o2.hugCount);
    }

    @Override
    public int hashCode() {
        // Worked case: userID null, wishMsgID 3, hugState 1 and hugCount 10 give 0, then 3, then
        // 3*37+1=112, then 112*37+10=4154. A result of 0 is not cached and is recomputed on each
        // call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (wishMsgID != null ? wishMsgID.hashCode() : 0);
            result = result * 37 + (hugState != null ? hugState.hashCode() : 0);
            result = result * 37 + (hugCount != null ? hugCount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<HugOnceMsgRsp> {

        public ByteString userID;
        public Integer wishMsgID;
        public Integer hugState;
        public Integer hugCount;

        public Builder() {
            super();
        }

        public Builder(HugOnceMsgRsp message) {
            super(message);
            // A null source yields an empty builder rather than an exception.
            if (message == null) return;
            this.userID = message.userID;
            this.wishMsgID = message.wishMsgID;
            this.hugState = message.hugState;
            this.hugCount = message.hugCount;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder wishMsgID(Integer wishMsgID) {
            this.wishMsgID = wishMsgID;
            return this;
        }

        public Builder hugState(Integer hugState) {
            this.hugState = hugState;
            return this;
        }

        public Builder hugCount(Integer hugCount) {
            this.hugCount = hugCount;
            return this;
        }

        @Override
        public HugOnceMsgRsp build() {
            // Throws when userID or wishMsgID is null; hugState and hugCount may stay unset.
            checkRequiredFields();
            return new HugOnceMsgRsp(this);
        }
    }
}
