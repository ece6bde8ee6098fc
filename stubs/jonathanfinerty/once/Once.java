package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for jonathanfinerty's Once: remembers that a tagged action has been done, in its own
 * SharedPreferences file ("once"), so it can be run once per install, once per app version or
 * once per process. beenDone's scope: 0 = ever since install, 1 = under the current app version
 * (versionCode), 2 = in this run of the process.
 */
public class Once {

    private static final int THIS_APP_INSTALL = 0;
    private static final int THIS_APP_VERSION = 1;
    private static final int THIS_APP_SESSION = 2;

    private static final String PREFS = "once";
    private static final String VERSION_SUFFIX = ".version";

    private static SharedPreferences prefs;
    private static int appVersion;
    private static final Set<String> doneThisSession = new HashSet<String>();

    public static void initialise(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = 0;
        }
        synchronized (doneThisSession) {
            doneThisSession.clear();
        }
    }

    public static boolean beenDone(int scope, String tag) {
        checkInitialised();
        switch (scope) {
            case THIS_APP_INSTALL:
                return prefs.contains(tag);
            case THIS_APP_VERSION:
                return prefs.contains(tag) && prefs.getInt(tag + VERSION_SUFFIX, -1) == appVersion;
            case THIS_APP_SESSION:
                synchronized (doneThisSession) {
                    return doneThisSession.contains(tag);
                }
            default:
                throw new IllegalArgumentException("unknown scope " + scope);
        }
    }

    public static void markDone(String tag) {
        checkInitialised();
        prefs.edit().putLong(tag, System.currentTimeMillis()).putInt(tag + VERSION_SUFFIX, appVersion).commit();
        synchronized (doneThisSession) {
            doneThisSession.add(tag);
        }
    }

    private static void checkInitialised() {
        if (prefs == null) {
            throw new IllegalStateException("Once.initialise(context) has not been called");
        }
    }
}
