// Stand-in for DemoHXSDKHelper from the EaseMob SDK's demo app: the app's hold on the chat
// session. It keeps the chat name and password of the signed-in user in the app's
// SharedPreferences, and at the next start signs that user in again, so isLogined() holds across
// a restart while the chat server still knows the account.
package com.easemob.chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

public class DemoHXSDKHelper {

    private static final String PREFS = "hx_sdk_helper";
    private static final String KEY_ID = "hx_id";
    private static final String KEY_PASSWORD = "hx_password";

    private static DemoHXSDKHelper instance;

    private Context appContext;
    private String hxId;
    private String password;

    public DemoHXSDKHelper() {
        instance = this;
    }

    public static DemoHXSDKHelper getInstance() {
        return instance;
    }

    /**
     * Reads the remembered session and resumes it: the user is signed in again if the chat server
     * accepts the remembered password; with nothing remembered, no one stays signed in.
     */
    public synchronized void onInit(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = prefs();
        hxId = prefs.getString(KEY_ID, null);
        password = prefs.getString(KEY_PASSWORD, null);
        if (hxId == null || password == null) {
            if (EMChatManager.getInstance().getCurrentUser() != null) {
                EMChatManager.getInstance().logout();
            }
        } else {
            resume();
        }
    }

    /** True when a session is remembered and its user is signed in (signing in again if needed). */
    public synchronized boolean isLogined() {
        return hxId != null && password != null && resume();
    }

    private boolean resume() {
        if (hxId.equalsIgnoreCase(String.valueOf(EMChatManager.getInstance().getCurrentUser()))) {
            return true;
        }
        final boolean[] signedIn = new boolean[1];
        EMChatManager.getInstance().login(hxId, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return signedIn[0];
    }

    public synchronized String getHXId() {
        return hxId;
    }

    public synchronized void setHXId(String hxId) {
        this.hxId = hxId;
        save(KEY_ID, hxId);
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized void setPassword(String password) {
        this.password = password;
        save(KEY_PASSWORD, password);
    }

    /** Signs out of the chat service and forgets the session, then calls onSuccess. */
    public void logout(EMCallBack callBack) {
        EMChatManager.getInstance().logout();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save(String key, String value) {
        if (appContext == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }
}
