// Stand-in for the EaseMob chat SDK's EMConversation: the messages one user has with another user
// (or a group), oldest first, and how many of them are unread. Kept by the in-process ChatServer.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String userName;
    private final boolean group;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    /** The other user's name (or the group's id). */
    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    /** Adds a message in time order; a message already held under the same id is replaced. */
    synchronized void addMessage(EMMessage msg) {
        removeMessage(msg.getMsgId());
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getMsgTime() > msg.getMsgTime()) {
            at--;
        }
        messages.add(at, msg);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage msg : messages) {
            if (msg.isUnread()) {
                count++;
            }
        }
        return count;
    }

    /** Marks every message read. */
    public synchronized void resetUnreadMsgCount() {
        for (EMMessage msg : messages) {
            msg.setUnread(false);
        }
    }

    /** The callers' spelling of resetUnreadMsgCount. */
    public void resetUnsetMsgCount() {
        resetUnreadMsgCount();
    }

    /** The messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The message with this id (null if none), marked read when markAsRead is true. */
    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int at = indexOf(msgId);
        if (at < 0) {
            return null;
        }
        EMMessage msg = messages.get(at);
        if (markAsRead) {
            msg.setUnread(false);
        }
        return msg;
    }

    public synchronized void removeMessage(String msgId) {
        int at = indexOf(msgId);
        if (at >= 0) {
            messages.remove(at);
        }
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
