/*
 * Drives the "我" screens with a user signed in locally and no server. It opens MeActivity and
 * follows its taps into the profile editor, the fan and follow lists, another user's page and the
 * settings pages, checking the text each screen shows. A second test types queries into the city
 * picker's filter and counts the rows left. Screens.tap returns the intent a tapped view starts,
 * so Screens.open(Screens.tap(...)) moves from one screen to the next without real navigation.
 */
package com.rentario.xinxin.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The profile and settings screens, opened from "我" the way its taps open them (no server). */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    /**
     * The application context that every explicit intent in these tests is built from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts any view to TextView, so it fails with ClassCastException on a view that is not one;
     * buttons pass because Button extends TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reads the shared title bar id, so it works on any screen whose layout includes that bar.
     */
    private static String title(Activity screen) {
        return text(screen.findViewById(R.id.tv_titlebar_title));
    }

    @Test
    public void meOpensProfileEditorFollowListsAndSettings() {
        UserDetail me = Screens.user("u1", "小新", 1, "上海市", "上海市");
        // The three counts set here must come back in the header labels and the list titles: 3
        // fans, 5 followed and 2 visitors.
        me.fanceCount = 3;
        me.attentionCount = 5;
        me.visitorCount = 2;
        // One album picture, which the editor grid shows beside its add cell, giving the count of
        // 2 checked below.
        me.albums = new ArrayList<String>(Arrays.asList("http://images.example/a.jpg"));
        // Signing in before MeActivity opens lets its header fill from this user with no request.
        Screens.signIn(me);

        MeActivity home = Screens.open(new Intent(app, MeActivity.class));
        assertEquals("我", title(home));
        assertEquals("小新", text(home.tv_nick));
        assertEquals("狮子座", text(home.tv_xingzuo));
        assertEquals("上海市", text(home.tv_location));
        // The counts sit in full-width parentheses padded with spaces, so these exact matches
        // break on any change to that format.
        assertEquals("粉丝（ 3 ）", text(home.tv_mine_fance));
        assertEquals("关注（ 5 ）", text(home.tv_mine_attentioned));

        // the header opens the editor: one picture and the add cell; the area picker knows the
        // province and city from the city asset
        MineDetailActivity detail = Screens.open(Screens.tap(home, home.layout_head));
        // Gender 1 is shown as 男, and the location joins province and city with a space.
        assertEquals("男", text(detail.tv_sex));
        assertEquals("上海市 上海市", text(detail.tv_location));
        assertEquals(2, detail.table_pics.getAdapter().getCount());
        // The picker starts on province index 2, which it looked up for 上海市 from the city asset.
        assertEquals(2, detail.getCurrentProvince());
        // The tap's returned intent is ignored here, because the area row opens a dialog, not a
        // screen.
        Screens.tap(detail, detail.findViewById(R.id.layout_area));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("粉丝：3人", title(Screens.open(Screens.tap(home, home.tv_mine_fance))));
        assertEquals("关注：5人", title(Screens.open(Screens.tap(home, home.tv_mine_attentioned))));
        // The visitor list is opened directly, carrying the user in the "user_detail" extra, and
        // its title uses visitorCount.
        assertEquals("访客：2人", title(Screens.open(new Intent(app, RecentVisitorActivity.class).putExtra("user_detail", me))));

        // another user's page, as a follow list row opens it: follow button and the report menu
        UserDetail her = Screens.user("u2", "小美", 2, null, "杭州市");
        // Gender 2 gives the 她 form of the follow label, and a null province still shows the city
        // on its own.
        OtherHomeActivity other = Screens.open(new Intent(app, OtherHomeActivity.class).putExtra("user_detail", her));
        assertEquals("小美", title(other));
        assertEquals("杭州市", text(other.tv_location));
        assertEquals("关注她", text(other.btn_follow));
        // On another user's page btn_img_next is visible, and it is the button that opens the
        // report menu.
        assertEquals(View.VISIBLE, other.btn_img_next.getVisibility());

        // On MeActivity the same btn_img_next id leads to the settings screen instead.
        Activity setting = Screens.open(Screens.tap(home, home.btn_img_next));
        assertEquals("设置", title(setting));
        Activity about = Screens.open(Screens.tap(setting, setting.findViewById(R.id.btn_about)));
        assertEquals("心心  V  1.0", text(about.findViewById(R.id.tv_version)));
        Activity feedback = Screens.open(Screens.tap(setting, setting.findViewById(R.id.btn_feedback)));
        assertEquals("提交", text(feedback.findViewById(R.id.btn_next)));
        assertEquals("黑名单", title(Screens.open(Screens.tap(setting, setting.findViewById(R.id.btn_black)))));
        StandIn.answered();
    }

    @Test
    public void citySearchFindsByNameInitialsOrPinyin() {
        Screens.signIn(Screens.user("u1", "小新", 1, "上海市", "上海市"));
        CitySelectActivity cities = Screens.open(new Intent(app, CitySelectActivity.class));
        // Row 0 of the unfiltered adapter is the 热门城市 section header, not a city.
        View first = cities.listview.getAdapter().getView(0, null, cities.listview);
        assertEquals("热门城市", text(first.findViewById(R.id.tv_text)));

        // 深圳 stands under 热门城市 and under S; 苏州 shares its initials
        String[][] searches = { { "深圳", "2" }, { "shenzhen", "2" }, { "sz", "3" } };
        // Each query replaces the filter text and the count is checked at once; the query is the
        // assertion message, so a failure names it. For example, "sz" gives 3: 深圳 twice plus 苏州.
        for (String[] search : searches) {
            cities.filter_edit.setText(search[0]);
            assertEquals(search[0], Integer.parseInt(search[1]), cities.listview.getAdapter().getCount());
        }
        // This row is read after the last query, "sz", and 深圳 comes first among its three rows.
        View row = cities.listview.getAdapter().getView(0, null, cities.listview);
        assertEquals("深圳", text(row.findViewById(R.id.textView)));
    }
}
