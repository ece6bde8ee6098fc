package com.rentario.xinxin.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Opening screens the way the app does: a signed-in user, the Intent a screen starts, a tap. */
public final class Screens {
    private Screens() {
    }

    /** A user as the server describes one; the signed-in one when passed to signIn. */
    public static UserDetail user(String id, String nick, int sex, String province, String city) {
        UserDetail user = new UserDetail();
        user.id = id;
        user.nickName = nick;
        user.sex = sex;
        user.birthday = "1990-08-15";
        user.headUrl = "";
        user.location = new MyLocation();
        user.location.province = province;
        user.location.city = city;
        return user;
    }

    /** Signs the user in as a login leaves it: application, session and the cached profile. */
    public static void signIn(UserDetail user) {
        MyApplication.getInst().user = user;
        CSession.getInst().setDatas(user.id, 13800000000L, user.nickName, "pw", "pw", user.headUrl, "ticket",
                user.birthday);
        SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(user));
    }

    /** Creates, starts and resumes the activity the Intent names, with that Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /**
     * Destroys the screens open() made, newest first, as leaving the app would: their timers and
     * threads stop instead of reaching the next test's server. host.HostResets calls it after
     * every test.
     */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the app itself
            }
        }
        opened.clear();
    }

    private static final Map<Activity, Long> lastTaps = new WeakHashMap<Activity, Long>();

    /**
     * Taps the view and returns what that started. The screens drop a tap that comes within 500 ms
     * (System.currentTimeMillis, the real clock) of their last one, so a second tap on a screen
     * waits that long. Here the real clock is read through java.time: in instrumented classes
     * System.currentTimeMillis reads the main looper's clock, which tests move on with idleFor.
     */
    public static Intent tap(Activity from, View view) {
        Long last = lastTaps.get(from);
        try {
            if (last != null) {
                Thread.sleep(Math.max(0, last + 510 - Clock.systemUTC().millis()));
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // noted after the click, so that the next tap comes at least 510 ms after the screen's own time
        lastTaps.put(from, Clock.systemUTC().millis());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Chooses an item of the list dialog shown last (an ActionSheet), as a tap on that row. */
    public static void choose(int index) {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the item with this text in the list dialog shown last. */
    public static void choose(String item) {
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                choose(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
