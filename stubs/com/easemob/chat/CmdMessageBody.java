// Stand-in for the EaseMob chat SDK's CmdMessageBody: the action of a CMD message, a command
// passed to the other side's listeners and kept in no conversation.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

    private final String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
