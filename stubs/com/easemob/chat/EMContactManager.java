// Stand-in for the EaseMob chat SDK's EMContactManager: the signed-in user's contact roster. The
// app adds no contacts (its people are kept in its own ChatUser rows) and the in-process chat
// server keeps no rosters, so the roster is empty.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    public List<String> getContactUserNames() {
        return new ArrayList<String>();
    }
}
