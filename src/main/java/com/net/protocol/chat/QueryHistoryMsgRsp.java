/*
 * Immutable protobuf message for a history-message query response, carrying the session
 * identifiers and a repeated list of SessionMsg entries. The constructor stores the list through
 * immutableCopyOf, so the message's list cannot be changed through it. The Builder rejects lists
 * holding null elements and requires only sessionID at build time.
 */
package com.net.protocol.chat;

import com.net.protocol.SessionMsg;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/**
	查询历史消息的 应答消息
*/
public final class QueryHistoryMsgRsp extends Message {

	public static final ByteString DEFAULT_USERID = ByteString.EMPTY;
    public static final ByteString DEFAULT_SESSIONID = ByteString.EMPTY;
    /**
     * The shared empty list is never assigned by the code here; a null list given to the
     * constructor is turned into an empty list by immutableCopyOf.
     */
    public static final List<SessionMsg> DEFAULT_HISTORYMSGLIST = Collections.emptyList();

    /**
     * Declared first but carries tag 3. The wire layout follows tag numbers, not field order, and
     * REPEATED allows any number of entries, including none.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 3, messageType = SessionMsg.class)
    public final List<SessionMsg> historyMsglist;

    @ProtoField(tag = 1, type = Message.Datatype.BYTES)
    public final ByteString userID;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString sessionID;

    public QueryHistoryMsgRsp(ByteString userID, ByteString sessionID, List<SessionMsg> historyMsglist) {
        this.userID = userID;
        this.sessionID = sessionID;
        // immutableCopyOf turns null into an empty list and otherwise wraps a copy, so
        // historyMsglist is never null after construction.
        this.historyMsglist = immutableCopyOf(historyMsglist);
    }

    private QueryHistoryMsgRsp(QueryHistoryMsgRsp.Builder builder) {
        this(builder.userID, builder.sessionID, builder.historyMsglist);
        setBuilder(builder);
    }

    @Override
	public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryHistoryMsgRsp)) return false;
        QueryHistoryMsgRsp o = (QueryHistoryMsgRsp) other;
        return equals(userID, o.userID)
                && equals(sessionID, o.sessionID)
                && equals(historyMsglist, o.historyMsglist);
    }

    @Override
	public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userID != null ? userID.hashCode() : 0;
            result = result * 37 + (sessionID != null ? sessionID.hashCode() : 0);
            // Uses 1 for null; an empty list also hashes to 1 under List.hashCode, so a null list
            // and an empty list contribute the same value.
            result = result * 37 + (historyMsglist != null ? historyMsglist.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<QueryHistoryMsgRsp> {

        public ByteString userID;

        public ByteString sessionID;

        public List<SessionMsg> historyMsglist;

        public Builder() {
        }

        public Builder(QueryHistoryMsgRsp message) {
            super(message);
            if (message == null) return;
            this.userID = message.userID;
            this.sessionID = message.sessionID;
            // copyOf gives the builder its own list taken from the message, so the message's
            // immutable list is not edited through the builder.
            this.historyMsglist = copyOf(message.historyMsglist);
        }

        public Builder userID(ByteString userID) {
            this.userID = userID;
            return this;
        }

        public Builder sessionID(ByteString sessionID) {
            this.sessionID = sessionID;
            return this;
        }

        public Builder historyMsglist(List<SessionMsg> historyMsglist) {
            // checkForNulls rejects a list that contains a null element, which moves the failure
            // to the setter instead of encoding.
            this.historyMsglist = checkForNulls(historyMsglist);
            return this;
        }

        @Override
        public QueryHistoryMsgRsp build() {
            // Only sessionID is REQUIRED; userID and an empty history list are both accepted.
            checkRequiredFields();
            return new QueryHistoryMsgRsp(this);
        }
    }
}
