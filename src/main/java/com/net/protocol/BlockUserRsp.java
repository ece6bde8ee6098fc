/*
 * Carries the reply to a block-user request as a Wire protobuf message with two required
 * byte-string IDs, userID in tag 1 and destUserID in tag 2. Callers either pass both IDs to the
 * public constructor, which does not check them, or fill a Builder and call build(), which checks
 * the required fields first. equals compares both IDs, and hashCode combines them.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 屏蔽用户回应
 */
public final class BlockUserRsp extends Message {

    /**
     * Neither constructor uses these defaults, so a field left unset stays null rather than
     * becoming empty.
     */
    public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESTUSERID = ByteString.EMPTY;

    /**
     * 目标userid
     */
    @ProtoField(label = REQUIRED, tag = 1, type = BYTES)
    public final ByteString userID;

    /**
     * 被屏蔽的目标userid
     */
    @ProtoField(label = REQUIRED, tag = 2, type = BYTES)
    public final ByteString destUserID;

    public BlockUserRsp(ByteString userID, ByteString destUserID) {
        this.userID = userID;
        this.destUserID = destUserID;
    }

    private BlockUserRsp(Builder builder) {
        this(builder.userID, builder.destUserID);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlockUserRsp)) return false;
        BlockUserRsp other = (BlockUserRsp) o;
        return equals(userID, other.userID)
                && equals(destUserID, other.destUserID);
    }

    @Override
    public int hashCode() {
        // The base class's hashCode field caches the result, and 0 means it has not been computed
        // yet. A message whose real hash is 0 is therefore recomputed on each call, giving the
        // same answer.
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            // Example: ID hashes 2 and 5 give 2*37+5 = 79. Larger values wrap around in int
            // arithmetic.
            result = result * 37 + (destUserID != null ? destUserID.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BlockUserRsp> {

        public ByteString userID;
        public ByteString destUserID;

        public Builder() {
        }

        public Builder(BlockUserRsp message) {
            super(message);
            // A null source leaves both fields null.
            if (message == null) return;
            this.userID = message.userID;
            this.destUserID = message.destUserID;
        }

        /**
         * 目标userid
         */
        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        /**
         * 被屏蔽的目标userid
         */
        public Builder destUserID(ByteString destUserID) {
            this.destUserID = destUserID;
            return this;
        }

        @Override
        public BlockUserRsp build() {
            // Throws if a REQUIRED field is still null, so an incomplete reply is never built.
            checkRequiredFields();
            return new BlockUserRsp(this);
        }
    }
}
