package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal's LitePalApplication: holds the application context that the database
 * (org.litepal.tablemanager.Connector) is opened with. initialize must run before any model is
 * saved or found; a later call with another context makes the next getDatabase reopen the
 * database under that context.
 */
public class LitePalApplication {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context given to initialize, or null before it was called.
     */
    public static Context getContext() {
        return sContext;
    }
}
