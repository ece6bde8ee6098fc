/*
 * Per-user notification settings for tone, vibration and message push. They are held in memory and
 * saved to a SharedPreferences file named with the session uuid. Loading and every save are posted
 * to the session's IO looper. A getter blocks its thread until postLoad's load has finished and
 * signalled. Setters change memory at once and queue the write, so a new value reads back before
 * it reaches disk.
 */
package com.rentario.xinxin.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.rentario.xinxin.app.CSession;

public class ConfigManager {
    private final static String TAG = "MessagePushSettingHelper";
    /**
     * Formatted with the session uuid, so each uuid gets its own preferences file.
     */
    private final static String PREFERENCE_FILE_FORMART = "push_property_%s";
    private final static String TONE_KEY = "tone";
    private final static String VIBRATION_KEY = "vibration";
    private final static String PUSH_MESSAGE_KEY = "push_message";

    /**
     * volatile so the IO thread's write is seen by the unlocked fast-path check in
     * waitForLoadFinish, which skips locking once loading is done.
     */
    private volatile boolean mIsLoaded;

    private Context mContext;
    private Handler mIOHandler;
    private boolean mIsToneEnable;
    private boolean mIsVibrationEnable;
    private boolean mIsMessagePushEnable;

    public ConfigManager(Context context) {
        mContext = context;
        // All disk access is posted here and runs in post order on the looper's one thread, so a
        // load posted before a save is applied first.
        mIOHandler = new Handler(CSession.getInst().getIoLooper());
    }

    public void setToneEnable(boolean isToneEnable) {
        mIsToneEnable = isToneEnable;
        postSaveConfig(TONE_KEY, isToneEnable);
    }

    public void setVibrationEnable(boolean isVibrationEnable) {
        mIsVibrationEnable = isVibrationEnable;
        postSaveConfig(VIBRATION_KEY, isVibrationEnable);
    }

    public void setMessagePushEnable(boolean isMessagePushEnable) {
        mIsMessagePushEnable = isMessagePushEnable;
        postSaveConfig(PUSH_MESSAGE_KEY, isMessagePushEnable);
    }

    public boolean isToneEnabe() {
        waitForLoadFinish();
        return mIsToneEnable;
    }

    public boolean isVibrationEnable() {
        waitForLoadFinish();
        return mIsVibrationEnable;
    }

    public boolean isMessagePushEnable() {
        waitForLoadFinish();
        return mIsMessagePushEnable;
    }

    /**
     * A getter called before postLoad keeps waiting until a load is posted and finishes. The loop
     * checks the flag again after each wake-up. An interrupt is logged and ends the wait, and the
     * getter then returns the field as it stands.
     */
    private void waitForLoadFinish() {
        if (!mIsLoaded) {
            synchronized (this) {
                try {
                    while (!mIsLoaded) {
                        this.wait();
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "Load process interrupted: " + e);
                }
            }
        }
    }

    /**
     * Each save opens the file by the current uuid and commits synchronously on the IO thread.
     */
    private void postSaveConfig(final String key, final boolean isVibrationEnable) {
        mIOHandler.post(new Runnable() {
            @Override
            public void run() {
                mContext.getSharedPreferences(String.format(PREFERENCE_FILE_FORMART, CSession.getInst().getUuid()), Context.MODE_PRIVATE).edit().putBoolean(key, isVibrationEnable).commit();
            }
        });
    }

    public void postLoad() {
        mIOHandler.post(new Runnable() {
            @Override
            public void run() {
                load();
                // The flag is set before notifyAll, and notifyAll takes the same monitor that
                // waiters hold from their check until wait releases it, so the signal cannot slip
                // between a waiter's check and its wait.
                mIsLoaded = true;
                synchronized (ConfigManager.this) {
                    ConfigManager.this.notifyAll();
                }
            }
        });

    }

    private void load() {
        SharedPreferences preference;
        preference = mContext.getSharedPreferences(String.format(PREFERENCE_FILE_FORMART, CSession.getInst().getUuid()), Context.MODE_PRIVATE);
        // Each setting defaults to true when its key has never been saved.
        mIsMessagePushEnable = preference.getBoolean(PUSH_MESSAGE_KEY, true);
        mIsToneEnable = preference.getBoolean(TONE_KEY, true);
        mIsVibrationEnable = preference.getBoolean(VIBRATION_KEY, true);
    }

    public static void test() {
        Log.d(TAG, "in test()");
    }
}
