// Part of the stand-in for the EaseMob chat SDK: the chat server, kept in this process. It knows
// the accounts (user name and password) and every user's conversations, and delivers a message
// from its sender's conversation into its receiver's, whoever is signed in; a receiver who is not
// signed in here is handed the message once signed in. User names are matched without regard to
// case, as the chat service does.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ChatServer {

    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_WRONG_PASSWORD = 202;
    static final int ERROR_NO_SUCH_USER = 204;

    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Map<String, String> nicks = new HashMap<String, String>();
    private static final Map<String, Map<String, EMConversation>> conversations =
            new HashMap<String, Map<String, EMConversation>>();
    /** Messages imported into the store only, per owner, until the owner loads conversations. */
    private static final Map<String, List<EMMessage>> unloaded = new HashMap<String, List<EMMessage>>();
    /** Copies delivered while their receiver was not signed in here, per receiver, until handed on. */
    private static final Map<String, List<EMMessage>> waiting = new HashMap<String, List<EMMessage>>();

    private ChatServer() {
    }

    static String key(String name) {
        return name == null ? "" : name.toLowerCase(Locale.US);
    }

    /**
     * Opens an account for a user the app server registers (name "run_&lt;uid&gt;", the user's chat
     * password), or gives an account that exists this password.
     */
    public static synchronized void createAccount(String name, String password) {
        passwords.put(key(name), password);
    }

    /** 0 when the account exists and has this password, else the error code to report. */
    static synchronized int authenticate(String name, String password) {
        String known = passwords.get(key(name));
        if (known == null) {
            return ERROR_NO_SUCH_USER;
        }
        return known.equals(password) ? 0 : ERROR_WRONG_PASSWORD;
    }

    static synchronized boolean setNick(String name, String nick) {
        if (!passwords.containsKey(key(name))) {
            return false;
        }
        nicks.put(key(name), nick);
        return true;
    }

    /** The owner's conversation with peer, made empty when there is none yet. */
    static synchronized EMConversation conversation(String owner, String peer, boolean group) {
        Map<String, EMConversation> own = conversations.get(key(owner));
        if (own == null) {
            own = new HashMap<String, EMConversation>();
            conversations.put(key(owner), own);
        }
        EMConversation conversation = own.get(key(peer));
        if (conversation == null) {
            conversation = new EMConversation(peer == null ? "" : peer, group);
            own.put(key(peer), conversation);
        }
        return conversation;
    }

    /** The owner's conversations that hold messages, keyed by the other side's name. */
    static synchronized Hashtable<String, EMConversation> conversations(String owner) {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        Map<String, EMConversation> own = conversations.get(key(owner));
        if (own != null) {
            for (EMConversation conversation : own.values()) {
                if (conversation.getMsgCount() > 0) {
                    all.put(conversation.getUserName(), conversation);
                }
            }
        }
        return all;
    }

    static synchronized boolean deleteConversation(String owner, String peer) {
        Map<String, EMConversation> own = conversations.get(key(owner));
        return own != null && own.remove(key(peer)) != null;
    }

    static synchronized void keepUnloaded(String owner, EMMessage msg) {
        keep(unloaded, owner, msg);
    }

    /** Keeps the receiver's copy of a message delivered while the receiver was not signed in here. */
    static synchronized void keepWaiting(EMMessage received) {
        keep(waiting, received.getTo(), received);
    }

    /** The copies that waited for owner, oldest first, now forgotten. */
    static synchronized List<EMMessage> takeWaiting(String owner) {
        List<EMMessage> kept = waiting.remove(key(owner));
        return kept == null ? new ArrayList<EMMessage>() : kept;
    }

    private static void keep(Map<String, List<EMMessage>> into, String owner, EMMessage msg) {
        List<EMMessage> kept = into.get(key(owner));
        if (kept == null) {
            kept = new ArrayList<EMMessage>();
            into.put(key(owner), kept);
        }
        kept.add(msg);
    }

    /** Puts the messages imported into the store only into the owner's conversations. */
    static synchronized void loadUnloaded(String owner) {
        List<EMMessage> kept = unloaded.remove(key(owner));
        if (kept != null) {
            for (EMMessage msg : kept) {
                conversation(owner, msg.getPeer(), msg.getChatType() == EMMessage.ChatType.GroupChat).addMessage(msg);
            }
        }
    }

    /**
     * Delivers msg from its sender (getFrom) to its receiver (getTo). The sender's conversation keeps
     * msg itself as sent; the receiver's conversation with the sender gets a received, unread copy
     * under the same id, and the listeners of this process hear of it when the receiver is signed in
     * here, else once the receiver has signed in here. CMD messages are only passed to the listeners.
     * When the receiver has no account nothing is delivered: msg is kept by the sender as failed and
     * false is returned.
     */
    public static boolean deliver(EMMessage msg) {
        boolean group = msg.getChatType() == EMMessage.ChatType.GroupChat;
        boolean command = msg.getType() == EMMessage.Type.CMD;
        EMMessage copy;
        synchronized (ChatServer.class) {
            msg.direct = EMMessage.Direct.SEND;
            msg.setUnread(false);
            if (!command && msg.getTo() != null) {
                conversation(msg.getFrom(), msg.getTo(), group).addMessage(msg);
            }
            if (msg.getTo() == null || !passwords.containsKey(key(msg.getTo()))) {
                msg.status = EMMessage.Status.FAIL;
                return false;
            }
            if (msg.getBody() instanceof FileMessageBody) {
                ((FileMessageBody) msg.getBody()).upload();
            }
            copy = msg.receivedCopy();
            if (!command) {
                conversation(msg.getTo(), msg.getFrom(), group).addMessage(copy);
            }
            msg.status = EMMessage.Status.SUCCESS;
        }
        EMChatManager.getInstance().delivered(copy);
        return true;
    }
}
