/*
 * Defines an immutable Wire protobuf message that asks for matching pictures, carrying a user ID,
 * a scene type number and a scene description, all three required. Callers fill the nested Builder
 * through its chained setters and call build, which checks the required fields and then hands the
 * Builder to the private constructor. The public constructor takes the values directly and checks
 * nothing. equals and hashCode both run over the same three fields in the same order.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * 获取配图请求
 */
public final class GetWishMatchPicturesReq extends Message {

    /**
     * Defaults for absent fields. Neither constructor applies them, so a field left unset stays
     * null.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final Integer DEFAULT_SCENETYPE = 0;
    public static final ByteString DEFAULT_SCENEDESC = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    /**
     * 所在场景
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REQUIRED)
    public final Integer sceneType;

    /**
     * 场景描述
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString sceneDesc;

    public GetWishMatchPicturesReq(ByteString userID, Integer sceneType, ByteString sceneDesc) {
        this.userID = userID;
        this.sceneType = sceneType;
        this.sceneDesc = sceneDesc;
    }

    /**
     * Fills the fields through the public constructor, then passes the Builder to setBuilder so
     * the inherited message state is taken from it as well.
     */
    private GetWishMatchPicturesReq(Builder builder) {
        this(builder.userID, builder.sceneType, builder.sceneDesc);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetWishMatchPicturesReq)) return false;
        GetWishMatchPicturesReq o2 = (GetWishMatchPicturesReq) o;
        return equals(userID, o2.userID)
                && equals(sceneType, o2.sceneType)
                && equals(sceneDesc, o2.sceneDesc);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // With userID and sceneDesc null and sceneType 2, the steps give 0, then 0*37+2=2, then
        // 2*37+0=74. A message whose hash works out to 0, such as one with every field null, is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sceneType != null ? sceneType.hashCode() : 0);
            result = result * 37 + (sceneDesc != null ? sceneDesc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetWishMatchPicturesReq> {

        public ByteString userID;
        public Integer sceneType;
        public ByteString sceneDesc;

        public Builder() {
            super();
        }

        public Builder(GetWishMatchPicturesReq message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.sceneType = message.sceneType;
            this.sceneDesc = message.sceneDesc;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sceneType(Integer sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public Builder sceneDesc(ByteString sceneDesc) {
            this.sceneDesc = sceneDesc;
            return this;
        }

        @Override
        public GetWishMatchPicturesReq build() {
            // Throws before construction if any required field is still null, so a message from
            // build has all three fields set.
            checkRequiredFields();
            return new GetWishMatchPicturesReq(this);
        }
    }
}
