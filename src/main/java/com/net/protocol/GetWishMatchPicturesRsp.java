/*
 * Defines the Wire protobuf reply to a picture request: a required user ID and an optional byte
 * block of scene image data, assembled through a nested Builder. build checks only userID, so
 * sceneImages may stay null in a built reply.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetWishMatchPicturesRsp extends Message {

    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    /**
     * Nothing here substitutes these defaults, so a reply without sceneImages holds null and
     * readers must handle null rather than an empty ByteString.
     */
    public static final ByteString DEFAULT_SCENEIMAGES = ByteString.EMPTY;

    /**
     * 用户ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.BYTES, label = Message.Label.REQUIRED)
    public final ByteString userID;

    /**
     * 场景配图数据
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString sceneImages;

    public GetWishMatchPicturesRsp(ByteString userID, ByteString sceneImages) {
        this.userID = userID;
        this.sceneImages = sceneImages;
    }

    /**
     * Copies the builder's two fields, then passes the builder to setBuilder for the inherited
     * message state.
     */
    private GetWishMatchPicturesRsp(Builder builder) {
        this(builder.userID, builder.sceneImages);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetWishMatchPicturesRsp)) return false;
        GetWishMatchPicturesRsp o2 = (GetWishMatchPicturesRsp) o;
        return equals(userID, o2.userID)
                && equals(sceneImages, o2.sceneImages);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // When both fields are null the result stays 0, so the cache never takes and the hash
            // is recomputed on each call. Otherwise the hash is userID's hash times 37 plus the
            // images' hash, with a null field counted as 0.
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sceneImages != null ? sceneImages.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetWishMatchPicturesRsp> {

        public ByteString userID;
        public ByteString sceneImages;

        public Builder() {
            super();
        }

        public Builder(GetWishMatchPicturesRsp message) {
            super(message);
            // A null source gives an empty builder instead of throwing.
            if (message == null) return;
            this.userID = message.userID;
            this.sceneImages = message.sceneImages;
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sceneImages(ByteString sceneImages) {
            this.sceneImages = sceneImages;
            return this;
        }

        @Override
        public GetWishMatchPicturesRsp build() {
            // Fails when userID is null; sceneImages is optional and the check skips it.
            checkRequiredFields();
            return new GetWishMatchPicturesRsp(this);
        }
    }
}
