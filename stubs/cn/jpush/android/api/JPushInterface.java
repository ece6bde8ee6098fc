package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface, the client of a push service that is not rebuilt here: the
 * calls are written to the log (tag "JPushInterface") and no push is ever delivered. setAlias
 * succeeds at once and says so through the callback with code 0.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void setPushNotificationBuilder(int id, CustomPushNotificationBuilder builder) {
        Log.d(TAG, "notification builder " + id);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Log.d(TAG, "alias " + alias);
        if (callback != null) {
            callback.gotResult(0, alias, (Set<String>) null);
        }
    }
}
