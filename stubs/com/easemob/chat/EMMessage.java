// Stand-in for the EaseMob chat SDK's EMMessage: one chat message (type, sender, receiver, time,
// read state, body and attributes). Sent through EMChatManager, a message reaches the receiver as
// a copy under the same id.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis() * 1000);

    public Direct direct;
    public Status status;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private boolean unread;
    private MessageBody body;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.msgId = String.valueOf(lastId.incrementAndGet());
        this.msgTime = System.currentTimeMillis();
    }

    /** A message to send: the sender is the signed-in user, set when it is sent. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage msg = new EMMessage(type, Direct.SEND);
        msg.status = Status.CREATE;
        return msg;
    }

    /** A received message, unread until read (e.g. one imported into a conversation). */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage msg = new EMMessage(type, Direct.RECEIVE);
        msg.status = Status.SUCCESS;
        msg.unread = true;
        return msg;
    }

    /** The receiver's copy: same id, time, body and attributes, received and unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        synchronized (this) {
            copy.msgId = msgId;
            copy.chatType = chatType;
            copy.from = from;
            copy.to = to;
            copy.msgTime = msgTime;
            copy.body = body;
            copy.attributes.putAll(attributes);
        }
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    /** The other side of the conversation this message belongs to, seen from its owner. */
    String getPeer() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The user (or group) the message goes to: the same as setTo. */
    public void setReceipt(String receipt) {
        this.to = receipt;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public synchronized boolean isUnread() {
        return unread;
    }

    public synchronized void setUnread(boolean unread) {
        this.unread = unread;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public synchronized void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    /** The attribute as text (a number or flag in its text form); def when it is not set. */
    public synchronized String getStringAttribute(String name, String def) {
        Object value = attributes.get(name);
        return value == null ? def : value.toString();
    }

    /** The attribute as a flag ("true"/"false" text counts); def when unset or not a flag. */
    public synchronized boolean getBooleanAttribute(String name, boolean def) {
        Object value = attributes.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equals(value)) {
            return true;
        }
        if ("false".equals(value)) {
            return false;
        }
        return def;
    }

    /** The attribute as a number (digits in text count); def when unset or not a number. */
    public synchronized int getIntAttribute(String name, int def) {
        Object value = attributes.get(name);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    @Override
    public synchronized String toString() {
        return "EMMessage{id=" + msgId + ", type=" + type + ", " + direct + ", from=" + from + ", to=" + to
                + ", time=" + msgTime + ", status=" + status + ", unread=" + unread + ", body=" + body
                + ", attributes=" + attributes + "}";
    }
}
