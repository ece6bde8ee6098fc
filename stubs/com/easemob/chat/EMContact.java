// Stand-in for the EaseMob chat SDK's EMContact: someone (or a group) one chats with, under a
// user name and a display nick.
package com.easemob.chat;

public class EMContact {

    protected final String username;
    protected String nick;

    public EMContact(String username) {
        this.username = username;
    }

    /** The display name; null when none was given. */
    public String getNick() {
        return nick;
    }
}
