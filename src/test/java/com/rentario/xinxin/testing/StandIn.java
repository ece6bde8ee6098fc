package com.rentario.xinxin.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.R;
import com.rentario.xinxin.login.LoginActivity;
import com.rentario.xinxin.util.common.TaskUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import standin.server.Accounts;
import standin.server.StandInServer;

/**
 * The stand-in server in the test's JVM, accounts in its store, and a user signed in through the
 * app's own sign-in screen. Stop the server in @After.
 */
public final class StandIn {
    private static final long TIMEOUT_MS = 15000;

    private StandIn() {
    }

    /**
     * A server with an empty store. It listens on a free port, and the setting the app reads
     * (netsdk.properties, loaded in this JVM) is pointed at that port, so test runs side by side
     * on one machine don't meet.
     */
    public static StandInServer start() {
        try {
            java.util.Properties setting = NetSDKConfig.getNetConfigProperties();
            String was = ":" + setting.getProperty("PORT");
            java.net.ServerSocket free = new java.net.ServerSocket(0);
            int port = free.getLocalPort();
            free.close();
            for (String name : setting.stringPropertyNames()) {
                setting.setProperty(name, setting.getProperty(name).replace(was, ":" + port));
            }
            setting.setProperty("PORT", String.valueOf(port));
            StandInServer server = new StandInServer().start();
            NetworkEngine.init(RuntimeEnvironment.getApplication(), null);
            NetworkEngine.getInstance().config(setting.getProperty("IP"), port);
            return server;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An account in the server's store, as registering leaves it, with a password already set. */
    public static Accounts.User account(StandInServer server, long phone, String password, String nick, int gender) {
        synchronized (server.store()) {
            Accounts.User u = server.store().part(Accounts.Data.class).add(phone, password, nick);
            u.gender = gender;
            u.birthday = "1995-06-01";
            return u;
        }
    }

    /**
     * Signs in through LoginActivity against the server, as a user would, and returns the Intent
     * of the screen it opens (MainActivity), not yet opened.
     */
    public static Intent signIn(long phone, String password) {
        Activity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(String.valueOf(phone));
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return started(login, "sign-in opens the main screen");
    }

    /** Waits until the screen starts another (after a network reply) and returns that Intent. */
    public static Intent started(final Activity from, String what) {
        final Intent[] next = new Intent[1];
        until(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** The text of the last toast the app showed (MyToast's view), or null. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((android.widget.TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void until(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("waited " + TIMEOUT_MS + " ms: " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until every request the app sent has its answer (the network engine
     * sends each on a TaskUtil thread, which ends with it), so none reaches the next test.
     */
    public static void answered() {
        final ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(TaskUtil.class, "pool");
        until("the answers of the requests sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pool.getActiveCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
