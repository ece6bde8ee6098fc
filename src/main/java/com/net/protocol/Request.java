/*
 * Models a general envelope message with an ID, an error code, error and tip texts and a user ID,
 * all optional, plus Wire extensions that other messages can attach to it. Because no field is
 * required, build() goes straight to the private constructor without a required-field check, and
 * any field may be null. Equality first compares extensions and then the five fields, and the
 * cached hash is seeded from the extension hash so the two stay consistent.
 */
package com.net.protocol;

import com.squareup.wire.ExtendableMessage;
import com.squareup.wire.Extension;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class Request extends ExtendableMessage<Request> {

    /**
     * Defaults a reader can use for fields left null: zero for the numeric ones and empty byte
     * strings for the texts.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_ERRCODE = 0;
    public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
    public static final ByteString DEFAULT_TIPMSG = ByteString.EMPTY;
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;

    /**
     * 消息ID
     */
    @ProtoField(type = INT32, tag = 1)
    public final Integer id;

    /**
     * 错误码
     */
    @ProtoField(type = UINT32, tag = 2)
    public final Integer errcode;

    /**
     * 错误内容
     */
    @ProtoField(type = BYTES, tag = 3)
    public final ByteString errmsg;

    /**
     * 提示内容
     */
    @ProtoField(type = BYTES, tag = 4)
    public final ByteString tipmsg;

    /**
     * 用户ID
     */
    @ProtoField(type = BYTES, tag = 5)
    public final ByteString userID;

    public Request(
        Integer id, Integer errcode, ByteString errmsg, ByteString tipmsg, ByteString userID
    ) {
        this.id = id;
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.tipmsg = tipmsg;
        this.userID = userID;
    }

    private Request(Builder builder) {
        this(builder.id, builder.errcode, builder.errmsg, builder.tipmsg, builder.userID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Request)) return false;
        Request that = (Request) o;
        // Extensions are checked first, so two requests with equal fields but different extension
        // values still differ.
        if (!extensionsEqual(that)) return false;
        return equals(id, that.id)
                && equals(errcode, that.errcode)
                && equals(errmsg, that.errmsg)
                && equals(tipmsg, that.tipmsg)
                && equals(userID, that.userID);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Seeding with the extension hash keeps hashCode consistent with equals, which also
            // compares extensions; each field then folds in as result*37 plus its hash, or 0 when
            // null.
            result = extensionsHashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
            result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
            result = result * 37 + (tipmsg != null ? tipmsg.hashCode() : 0);
            result = result * 37 + (userID != null ? userID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends ExtendableBuilder<Request> {

        public Integer id;
        public Integer errcode;
        public ByteString errmsg;
        public ByteString tipmsg;
        public ByteString userID;

        public Builder() {
        }

        /**
         * super(message) lets the Wire base take over what it holds of the message, such as its
         * extensions; a null message gives an empty builder.
         */
        public Builder(Request message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.errcode = message.errcode;
            this.errmsg = message.errmsg;
            this.tipmsg = message.tipmsg;
            this.userID = message.userID;
        }

        /**
         * 消息ID
         */
        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        /**
         * 错误码
         */
        public Builder errcode(Integer errcode) {
            this.errcode = errcode;
            return this;
        }

        /**
         * 错误内容
         */
        public Builder errmsg(ByteString errmsg) {
            this.errmsg = errmsg;
            return this;
        }

        /**
         * 提示内容
         */
        public Builder tipmsg(ByteString tipmsg) {
            this.tipmsg = tipmsg;
            return this;
        }

        /**
         * 用户ID
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        @Override
        public <E> Builder setExtension(Extension<Request, E> extension, E value) {
            super.setExtension(extension, value);
            return this;
        }

        @Override
        public Request build() {
            // There is no checkRequiredFields call because every field is optional, so an empty
            // builder still yields a Request with all fields null.
            return new Request(this);
        }
    }
}
