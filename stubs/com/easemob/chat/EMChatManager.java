// Stand-in for the EaseMob chat SDK's EMChatManager: the client of the chat service. It signs a
// user in against the in-process ChatServer, gives that user's conversations, imports and sends
// messages, and hands the messages delivered to the signed-in user to its listeners, those that
// came while the user was away once a listener is added after sign-in.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** The name of the user signed in in this process, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs the user in if the chat server knows the name with this password (onSuccess), else
     * onError with the reason. The answer comes on the calling thread. The demo helper, if the app
     * made one, remembers the name and password for the next start.
     */
    public void login(String name, String password, EMCallBack callBack) {
        int error = ChatServer.authenticate(name, password);
        if (error != 0) {
            if (callBack != null) {
                callBack.onError(error, error == ChatServer.ERROR_NO_SUCH_USER ? "用户不存在" : "密码错误");
            }
            return;
        }
        currentUser = name;
        DemoHXSDKHelper helper = DemoHXSDKHelper.getInstance();
        if (helper != null) {
            helper.setHXId(name);
            helper.setPassword(password);
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Signs the user out; the demo helper forgets the name and password. */
    public void logout() {
        currentUser = null;
        DemoHXSDKHelper helper = DemoHXSDKHelper.getInstance();
        if (helper != null) {
            helper.setHXId(null);
            helper.setPassword(null);
        }
    }

    /** Gives the signed-in user the nick the service shows for them; false when nobody is signed in. */
    public boolean updateCurrentUserNick(String nick) {
        String me = currentUser;
        return me != null && ChatServer.setNick(me, nick);
    }

    /** Puts the messages imported into the store only into the signed-in user's conversations. */
    public void loadAllConversations() {
        ChatServer.loadUnloaded(currentUser);
    }

    /** The signed-in user's conversation with name, empty if they have exchanged nothing yet. */
    public EMConversation getConversation(String name) {
        return ChatServer.conversation(currentUser, name, false);
    }

    /** The signed-in user's conversations that hold messages, keyed by the other user's name. */
    public Hashtable<String, EMConversation> getAllConversations() {
        return ChatServer.conversations(currentUser);
    }

    public boolean deleteConversation(String name, boolean isGroup) {
        return ChatServer.deleteConversation(currentUser, name);
    }

    /**
     * Keeps a message in the signed-in user's history without sending it (in the conversation with
     * its sender if received, its receiver if sent), as it is: its read state is its own. With
     * addToConversation false it goes into the store only and joins the conversation at the next
     * loadAllConversations(). Returns the message's id.
     */
    public String importMessage(EMMessage msg, boolean addToConversation) {
        if (addToConversation) {
            ChatServer.conversation(currentUser, msg.getPeer(), msg.getChatType() == EMMessage.ChatType.GroupChat)
                    .addMessage(msg);
        } else {
            ChatServer.keepUnloaded(currentUser, msg);
        }
        return msg.getMsgId();
    }

    /**
     * Sends msg from the signed-in user to its receiver (setReceipt/setTo). It lands in the sender's
     * conversation (SEND, status SUCCESS) and, unread, in the receiver's conversation with the
     * sender. Status FAIL and onError when nobody is signed in or the receiver has no account.
     */
    public void sendMessage(EMMessage msg, EMCallBack callBack) {
        String me = currentUser;
        if (me == null) {
            msg.status = EMMessage.Status.FAIL;
            if (callBack != null) {
                callBack.onError(ChatServer.ERROR_NOT_LOGGED_IN, "未登录");
            }
            return;
        }
        msg.setFrom(me);
        msg.status = EMMessage.Status.INPROGRESS;
        if (ChatServer.deliver(msg)) {
            if (callBack != null) {
                callBack.onSuccess();
            }
        } else if (callBack != null) {
            callBack.onError(ChatServer.ERROR_NO_SUCH_USER, "用户不存在");
        }
    }

    /**
     * Hears of each message delivered to the user signed in in this process; a listener added while
     * a user is signed in is first handed the messages that came while that user was away.
     */
    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            String me = currentUser;
            if (me != null) {
                for (EMMessage waited : ChatServer.takeWaiting(me)) {
                    listener.onMessageReceived(waited);
                }
            }
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called by ChatServer with the receiver's copy of each delivered message; a copy for a user not
     * signed in here waits for that user.
     */
    void delivered(EMMessage received) {
        String me = currentUser;
        if (me != null && ChatServer.key(me).equals(ChatServer.key(received.getTo()))) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        } else {
            ChatServer.keepWaiting(received);
        }
    }
}
