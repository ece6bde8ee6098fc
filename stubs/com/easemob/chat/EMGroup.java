// Stand-in for the EaseMob chat SDK's EMGroup: a chat group, a contact under the group's id.
package com.easemob.chat;

public class EMGroup extends EMContact {

    public EMGroup(String groupId, String groupName) {
        super(groupId);
        this.nick = groupName;
    }

    public String getGroupId() {
        return username;
    }
}
