/*
 * Runs the chat manager singleton against the in-process ChatServer, with one user signed in at a
 * time. Each test makes fresh accounts named from System.nanoTime. It signs in as the sender and
 * sends, then signs out and back in as the receiver to see the same message from the other side.
 * Answer turns each callback into a string, and the checks right after each call expect that
 * answer to have arrived already.
 */
package com.easemob.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.easemob.EMCallBack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The in-process chat service: sign-in, and a message going from one user's conversation to the other's. */
public class ChatServiceTest {

    /**
     * There is one instance for the whole class, so the signed-in user carries over between tests
     * unless a test signs out or in.
     */
    private static final EMChatManager chat = EMChatManager.getInstance();

    /** Records how a call was answered: "ok" or the error code. */
    private static class Answer implements EMCallBack {
        /**
         * This is null until a callback arrives. onError stores the error code as decimal text.
         */
        String result;

        public void onSuccess() {
            result = "ok";
        }

        public void onError(int code, String message) {
            result = String.valueOf(code);
        }

        public void onProgress(int progress, String status) {
        }
    }

    private static String newAccount() {
        // nanoTime keeps names apart across calls and runs. The password is derived from the name,
        // so a test can sign in without storing it.
        String name = "run_" + System.nanoTime();
        ChatServer.createAccount(name, "pw-" + name);
        return name;
    }

    private static EMMessage text(String to, String content) {
        EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
        msg.addBody(new TextMessageBody(content));
        msg.setReceipt(to);
        return msg;
    }

    @Test
    public void messageSentByAArrivesUnreadAtBAndReadingClearsTheCount() {
        String a = newAccount();
        String b = newAccount();
        chat.login(a, "pw-" + a, new Answer());
        EMMessage sent = text(b, "你好");
        Answer answer = new Answer();
        chat.sendMessage(sent, answer);
        assertEquals("ok", answer.result);
        // The conversation is keyed by the other user's name, b, and keeps the very object that
        // was sent.
        EMMessage kept = chat.getConversation(b).getLastMessage();
        assertSame(sent, kept);
        assertEquals(EMMessage.Direct.SEND, kept.direct);
        assertEquals(EMMessage.Status.SUCCESS, kept.status);
        // A sent message does not count as unread for its own sender.
        assertEquals(0, chat.getConversation(b).getUnreadMsgCount());
        // A second message, sent with no callback, leaves two messages waiting for b.
        chat.sendMessage(text(b, "在吗"), null);

        chat.logout();
        chat.login(b, "pw-" + b, new Answer());
        EMConversation withA = chat.getAllConversations().get(a);
        assertEquals(2, withA.getUnreadMsgCount());
        // Fetching by ID with true is expected to mark that one message read, so the count drops
        // from 2 to 1.
        EMMessage first = withA.getMessage(sent.getMsgId(), true);
        assertEquals(EMMessage.Direct.RECEIVE, first.direct);
        assertEquals(a, first.getFrom());
        assertEquals("你好", ((TextMessageBody) first.getBody()).getMessage());
        assertEquals(1, withA.getUnreadMsgCount());
        withA.resetUnreadMsgCount();
        assertEquals(0, withA.getUnreadMsgCount());

        // A listener added after b's sign-in hears first of the two that came while b was away, then
        // of a message delivered to b now.
        final List<EMMessage> heard = new ArrayList<EMMessage>();
        // The listener is expected to hear three messages: the two sent while b was away, replayed
        // on adding, and the one delivered now, with the first sent coming first.
        EMMessageListener listener = new EMMessageListener() {
            public void onMessageReceived(EMMessage message) {
                heard.add(message);
            }
        };
        chat.addMessageListener(listener);
        EMMessage fromA = text(b, "再见");
        // The sender is set by hand because a is not signed in to send it.
        fromA.setFrom(a);
        assertTrue(ChatServer.deliver(fromA));
        chat.removeMessageListener(listener);
        assertEquals(3, heard.size());
        assertSame(first, heard.get(0));
        assertSame(heard.get(2), withA.getLastMessage());
        // The count was reset to 0 earlier, so the newly delivered message is the only unread one.
        assertEquals(1, withA.getUnreadMsgCount());
    }

    @Test
    public void loginIsRefusedForAWrongPasswordOrAnUnknownUser() {
        String a = newAccount();
        chat.logout();
        Answer wrong = new Answer();
        chat.login(a, "not-the-password", wrong);
        assertNotEquals("ok", wrong.result);
        Answer unknown = new Answer();
        chat.login("run_nobody_" + System.nanoTime(), "pw", unknown);
        assertNotEquals("ok", unknown.result);
        // Neither refused sign-in leaves a current user after the logout above.
        assertEquals(null, chat.getCurrentUser());

        // A message to a user the server does not know fails and stays with the sender as failed.
        chat.login(a, "pw-" + a, new Answer());
        EMMessage lost = text("run_nobody", "hi");
        Answer answer = new Answer();
        chat.sendMessage(lost, answer);
        assertNotEquals("ok", answer.result);
        // The failed message is still kept under the unknown name's conversation, with status
        // FAIL.
        assertEquals(EMMessage.Status.FAIL, chat.getConversation("run_nobody").getLastMessage().status);
        assertFalse(chat.getAllConversations().isEmpty());
    }
}
