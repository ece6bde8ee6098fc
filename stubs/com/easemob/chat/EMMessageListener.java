// Part of the stand-in for the EaseMob chat SDK: what EMChatManager calls with each message that
// the in-process chat server delivers to the user signed in in this process.
package com.easemob.chat;

public interface EMMessageListener {

    /** Called on the sending thread, after the message is in its conversation (CMD: in none). */
    void onMessageReceived(EMMessage message);
}
