package com.rentario.xinxin.engine;

import android.content.Context;
import android.os.Build;

import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.log.TMLog;

/**
 * Writes an uncaught exception, with the app version and the device, to the app's log, then hands
 * it on to the handler that was there before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own predecessor.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String version = context == null ? "" : CommonUitl.getAppVersion(context);
            TMLog.e(TAG, String.format("crash in thread %s, version %s, %s %s, sdk %d",
                    thread.getName(), version, Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT));
            TMLog.e(TAG, ex);
        } catch (Throwable ignored) {
            // The crash itself must still be handed on.
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            ex.printStackTrace();
        }
    }
}
