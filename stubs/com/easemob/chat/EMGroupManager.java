// Stand-in for the EaseMob chat SDK's EMGroupManager: the signed-in user's groups. The app makes
// and joins no groups and the in-process chat server keeps none, so there are none to load.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Loads the signed-in user's groups from the server, which keeps none. */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>();
    }
}
