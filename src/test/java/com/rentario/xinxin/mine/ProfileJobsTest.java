/*
 * Runs the profile flows against a StandIn server started before and stopped after each test.
 * Accounts, follows and wishes go straight into the server's store, the app is signed in, and the
 * screens are driven through taps, pulls and dialog choices. The app answers from background work,
 * so every check polls through await, which moves the main looper's clock on by 20 ms per try so
 * posted and delayed callbacks get to run. Tests check what the screens show and also what the
 * store holds afterwards, where the account objects are the store's own records. Most test-side
 * writes to the store hold its monitor.
 */
package com.rentario.xinxin.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.heartsound.PublishEvent;
import com.rentario.xinxin.heartsound.ShowImageActivity;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.photopicker.PhotoAlbumActivity;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.common.DirectoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.Accounts;
import standin.server.FeedRequests;
import standin.server.ProfileRequests;
import standin.server.Relations;
import standin.server.StandInServer;
import standin.server.Wishes;

/** The profile jobs from "我" and from another user's avatar, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * JUnit makes a new instance for each test method, so numbering restarts at 13700000000 in
     * every test, and each account within a test gets the next number.
     */
    private long phone = 13700000000L;

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Accounts.User account(String nick, int gender) {
        // Every account uses the password "secret1", which the login in the first test sends.
        return StandIn.account(server, phone++, "secret1", nick, gender);
    }

    /** Signed in as a login leaves it (the server does not check the session). */
    private static void signIn(Accounts.User a) {
        // The local signed-in user gets only the account's id, nickname and gender, with empty
        // location strings.
        Screens.signIn(Screens.user(a.id, a.nickname, a.gender, "", ""));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Waits for the condition, the main looper's clock running on as the real one does (postDelayed). */
    private static void await(String what, final Callable<Boolean> condition) {
        // Each poll first runs the main looper's tasks due within the next 20 ms and then asks the
        // condition, so code that uses postDelayed moves forward while the test waits; what names
        // the wait.
        StandIn.until(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return condition.call();
            }
        });
    }

    private static void awaitText(final View v, final String text) {
        await("'" + text + "' shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // text leads the comparison, so a view whose text is still empty simply returns
                // false.
                return text.equals(text(v));
            }
        });
    }

    private static void awaitRows(final ListView list, final int rows) {
        await(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can be null before the list is filled, and a ListView counts header
                // and footer views as adapter items. For example, 1 header, 10 wishes and 1 footer
                // give 12 − 1 − 1 = 10 rows.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
                        - list.getFooterViewsCount() == rows;
            }
        });
    }

    /** Me opened as the signed-in user sees it, its header filled from the server. */
    private MeActivity me(Accounts.User a) {
        // The nickname appearing marks the point where the header has been filled from the server.
        MeActivity me = Screens.open(new Intent(app, MeActivity.class));
        awaitText(me.tv_nick, a.nickname);
        return me;
    }

    /** A finger pulling the list up past its end, as a user loads more. */
    private static void pullUp(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        // Selects the last data row, the one before any footer, so the list sits at its end when
        // the drag starts.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        // Runs the pending layout so the selection takes effect before the touch events arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Every event shares down time t, so the sequence forms one gesture.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Twenty moves 10 ms apart, each 15 px higher, carry the finger from y 400 to y 100, a 300
        // px drag upwards.
        for (int i = 1; i <= 20; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 15, 0));
        }
        // Lifting the finger 100 ms after the last move ends the pull and lets the list ask for
        // its next page.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** A text wish in the server's store, as publishing leaves one. */
    private Wishes.Wish post(Accounts.User by, String text) {
        // Only the fields the lists show are set; sendTime is the current time.
        Wishes.Wish w = new Wishes.Wish();
        w.uid = by.id;
        w.sceneDesc = text;
        w.nickname = by.nickname;
        w.sendTime = System.currentTimeMillis();
        // The store's monitor guards the add; the stored wish is returned.
        synchronized (server.store()) {
            return server.store().part(Wishes.class).add(w);
        }
    }

    private static String rowTitle(ListView list, int row) {
        // Offsets by the header count so that row 0 is the first data row.
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.tv_title));
    }

    @Test
    public void meShowsTheProfileAndOwnWishesPagedDeletedAndReloaded() {
        Accounts.User a = account("小新", 1);
        Accounts.User fan = account("小美", 2);
        // The city change and the follow touch the server's records, so they run under the store's
        // monitor.
        synchronized (server.store()) {
            a.city = "杭州市";
            server.store().part(Relations.class).follow(fan.id, a.id, true);
        }
        // Posts PAGE_SIZE + 1 wishes, 心声0 to 心声PAGE_SIZE, so one page fills and a single row is
        // left for the pull.
        for (int i = 0; i <= FeedRequests.PAGE_SIZE; i++) {
            post(a, "心声" + i);
        }
        // Unlike the signIn helper, this logs in through the server with the phone and password
        // and returns the intent for MainActivity.
        Intent main = StandIn.signIn(a.phone, "secret1");
        MainActivity tabs = Screens.open(main);
        // Tab index 3 hosts MeActivity, as the cast on the next line requires.
        tabs.getTabHost().setCurrentTab(3);
        MeActivity me = (MeActivity) tabs.getCurrentActivity();
        // The count of 1 comes from the follow stored above.
        awaitText(me.tv_mine_fance, "粉丝（ 1 ）");
        assertEquals("小新", text(me.tv_nick));
        assertEquals("杭州市", text(me.tv_location));
        assertEquals("双子座", text(me.tv_xingzuo));
        assertEquals("关注（ 0 ）", text(me.tv_mine_attentioned));

        final ListView list = me.ptrLv.getRefreshableView();
        awaitRows(list, FeedRequests.PAGE_SIZE);
        // Newest first: the first row is the last wish posted, and the assertion that it is 心声10
        // fixes FeedRequests.PAGE_SIZE at 10.
        assertEquals("心声10", rowTitle(list, 0));
        pullUp(me.ptrLv);
        awaitRows(list, FeedRequests.PAGE_SIZE + 1);
        // After the pull, the extra row at index PAGE_SIZE is the oldest wish.
        assertEquals("心声0", rowTitle(list, FeedRequests.PAGE_SIZE));

        // Deletes the first row, 心声10, and confirms in the dialog; the list drops back to
        // PAGE_SIZE rows with 心声9 first.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        awaitRows(list, FeedRequests.PAGE_SIZE);
        assertEquals("删除成功", StandIn.lastToast());
        assertEquals("心声9", rowTitle(list, 0));

        post(a, "新的心声");
        // The reload is set off by a PublishEvent on the default NotificationCenter, as after
        // publishing, and it picks up the wish just stored.
        NotificationCenter.defaultCenter().publish(new PublishEvent());
        await("the list is reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "新的心声".equals(rowTitle(list, 0));
            }
        });
    }

    @Test
    public void profileDetailSavesHometownAndNickname() {
        Accounts.User a = account("小新", 1);
        signIn(a);
        MeActivity me = me(a);
        Intent detailIntent = Screens.tap(me, me.layout_head);
        final MineDetailActivity detail = Screens.open(detailIntent);
        // An account with empty location strings shows 未设置.
        assertEquals("未设置", text(detail.tv_location));

        Screens.tap(detail, detail.findViewById(R.id.layout_area));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((AbstractWheel) picker.findViewById(R.id.province)).setCurrentItem(11);
        picker.findViewById(R.id.btn_ok).performClick();
        awaitText(detail.tv_location, "浙江省 杭州市");
        // a is the server's own record, so the saved city is read from it directly.
        assertEquals("杭州市", a.city);

        Intent nickIntent = Screens.tap(detail, detail.findViewById(R.id.layout_nick));
        final SetNickNameActivity nick = Screens.open(nickIntent);
        assertEquals("小新", text(nick.edit_nick));
        nick.edit_nick.setText("新新");
        Screens.tap(nick, nick.btn_next);
        // The nickname screen finishes once the save has been answered, which is the signal to
        // check the store.
        await("the nickname is saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nick.isFinishing();
            }
        });
        assertEquals("新新", a.nickname);
        // Robolectric does not hand a finished activity's result back by itself; receiveResult
        // passes the nickname screen's result intent to the editor's onActivityResult.
        shadowOf(detail).receiveResult(nickIntent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("新新", text(detail.tv_nick));

        // Finishing the editor sets its result, which is then passed to MeActivity the same way.
        detail.finish();
        shadowOf(me).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("新新", text(me.tv_nick));
        assertEquals("杭州市", text(me.tv_location));
    }

    @Test
    public void albumTakesAPictureCutAndUploaded() throws Exception {
        Accounts.User a = account("小新", 1);
        signIn(a);
        MeActivity me = me(a);
        final MineDetailActivity detail = Screens.open(Screens.tap(me, me.layout_head));
        // With no pictures, the grid holds only the add cell.
        assertEquals(1, detail.table_pics.getAdapter().getCount());

        View add = detail.table_pics.getAdapter().getView(0, null, detail.table_pics);
        add.findViewById(R.id.iv_img_1).performClick();
        // Option 0 of the chooser starts PhotoAlbumActivity for a result.
        Screens.choose(0);
        Intent album = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PhotoAlbumActivity.class.getName(), album.getComponent().getClassName());

        // Marks external storage mounted, then writes a real 640×480 JPEG under the cut cache
        // directory for the cut step to read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(DirectoryUtil.imagecutCacheDirectory, "taken.jpg");
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The album's answer carries the file path in the "photo" extra, and the editor then
        // starts ImageCutActivity for a result.
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("photo", picture.getPath()));
        Intent cutIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ImageCutActivity cut = Screens.open(cutIntent);
        Screens.tap(cut, cut.btn_next);
        // Handing the cut result back to the editor starts the upload.
        shadowOf(detail).receiveResult(cutIntent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());

        await("the album holds the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.table_pics.getAdapter().getCount() == 2;
            }
        });
        // The first upload fills both the wall and the head picture.
        assertEquals(1, a.portraitWall.size());
        assertEquals(a.portraitWall.get(0), a.portraitUrl);
        assertTrue(a.portraitUrl.startsWith("http://images.example/"));
        InputStream served = new URL(NetSDKConfig.mapUrl(a.portraitUrl)).openStream();
        // A JPEG file starts with the byte 0xFF, so this shows the mapped URL serves the uploaded
        // image.
        assertEquals(0xFF, served.read());
        served.close();
    }

    @Test
    public void albumLongPressMakesTheHeadOrDeletesAndHoldsAtMostEight() {
        final Accounts.User a = account("小新", 1);
        List<String> eight = new ArrayList<String>();
        // MAX_PICTURES pictures; the count of 8 asserted below shows that a full wall has no add
        // cell.
        for (int i = 0; i < ProfileRequests.MAX_PICTURES; i++) {
            eight.add("http://images.example/" + i + ".jpg");
        }
        synchronized (server.store()) {
            a.portraitWall = new ArrayList<String>(eight);
            a.portraitUrl = eight.get(0);
        }
        signIn(a);
        MeActivity me = me(a);
        final MineDetailActivity detail = Screens.open(Screens.tap(me, me.layout_head));
        assertEquals(8, detail.table_pics.getAdapter().getCount());
        assertEquals(eight.get(7), detail.table_pics.getAdapter().getItem(7));

        // Long-pressing the third picture and choosing option 0 makes it the head, moving it to
        // the front.
        detail.table_pics.getAdapter().getView(2, null, detail.table_pics).findViewById(R.id.iv_img).performLongClick();
        Screens.choose(0);
        await("the third picture is the head", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "http://images.example/2.jpg".equals(((AlbumGridAdapter) detail.table_pics.getAdapter()).getData().get(0));
            }
        });
        List<String> headFirst = new ArrayList<String>(eight);
        // Moves index 2 to the front: [0, 1, 2, 3, …] becomes [2, 0, 1, 3, …].
        headFirst.add(0, headFirst.remove(2));
        assertEquals(headFirst, a.portraitWall);
        assertEquals(headFirst.get(0), a.portraitUrl);

        // On the head picture the same option 0 deletes instead, and the next picture becomes the
        // head.
        detail.table_pics.getAdapter().getView(0, null, detail.table_pics).findViewById(R.id.iv_img).performLongClick();
        Screens.choose(0);
        await("the head is deleted and the next picture is the head", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((AlbumGridAdapter) detail.table_pics.getAdapter()).getData().size() == 7;
            }
        });
        // [2, 0, 1, 3, …] becomes [0, 1, 3, …], with picture 0 as the new head.
        headFirst.remove(0);
        assertEquals(headFirst, a.portraitWall);
        assertEquals(headFirst.get(0), a.portraitUrl);
        // With 7 pictures, slot 7 is the add cell again.
        assertEquals(View.VISIBLE, detail.table_pics.getAdapter().getView(7, null, detail.table_pics)
                .findViewById(R.id.iv_img_1).getVisibility());
    }

    @Test
    public void anotherUsersHomeFollowsReportsAndBlocks() {
        Accounts.User a = account("小新", 1);
        final Accounts.User her = account("小美", 2);
        synchronized (server.store()) {
            her.portraitWall = new ArrayList<String>(Arrays.asList("http://images.example/h.jpg"));
            her.portraitUrl = "http://images.example/h.jpg";
            server.store().part(Relations.class).follow(a.id, her.id, true);
        }
        post(her, "她的心声");
        signIn(a);
        // The row carries only the id and sex, so the nickname and pictures shown must come from
        // the server.
        UserDetail row = new UserDetail();
        row.id = her.id;
        row.sex = her.gender;
        final OtherHomeActivity home = Screens.open(new Intent(app, OtherHomeActivity.class).putExtra("user_detail", row));
        awaitText(home.tv_nick, "小美");
        // 已关注 reflects the follow stored above.
        awaitText(home.btn_follow, "已关注");
        assertEquals(View.VISIBLE, home.table_pics.getVisibility());
        assertEquals(1, home.table_pics.getAdapter().getCount());
        awaitRows(home.ptrLv.getRefreshableView(), 1);
        assertEquals("她的心声", rowTitle(home.ptrLv.getRefreshableView(), 0));

        // Each tap flips the relation on the server, and the label follows the answer.
        Screens.tap(home, home.btn_follow);
        awaitText(home.btn_follow, "关注她");
        assertTrue(!server.store().part(Relations.class).isFollowing(a.id, her.id));
        Screens.tap(home, home.btn_follow);
        awaitText(home.btn_follow, "已关注");
        assertTrue(server.store().part(Relations.class).isFollowing(a.id, her.id));

        assertEquals(ShowImageActivity.class.getName(),
                Screens.tap(home, home.iv_head).getComponent().getClassName());
        // The visitor label is found through the fan label's parent, and its intent carries her
        // user, not the signed-in one.
        Intent visitors = Screens.tap(home, ((View) home.tv_mine_fance.getParent()).findViewById(R.id.tv_mine_visitor));
        assertEquals(her.id, ((UserDetail) visitors.getSerializableExtra("user_detail")).id);

        Screens.tap(home, home.btn_img_next);
        // From the menu, option 0 and then option 1 send a report that is stored with the reason
        // 广告骚扰.
        Screens.choose(0);
        Screens.choose(1);
        await("the report is answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功".equals(StandIn.lastToast());
            }
        });
        assertEquals("广告骚扰", server.store().part(ProfileRequests.Data.class).reports.get(0).reason);

        Screens.tap(home, home.btn_img_next);
        // Option 1 asks for a confirmation, and only OK sends the block.
        Screens.choose(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await("the block is answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "拉黑成功".equals(StandIn.lastToast());
            }
        });
        assertTrue(server.store().part(Relations.class).isBlocked(a.id, her.id));
    }

    @Test
    public void followingListPagesAndFansRowsOpenTheirHomesAndFollowBack() {
        Accounts.User a = account("小新", 1);
        List<String> followed = new ArrayList<String>();
        synchronized (server.store()) {
            Relations relations = server.store().part(Relations.class);
            // Follows PAGE_SIZE + 1 users; each time is 1000 + i, so later users are newer, and
            // adding at index 0 keeps followed newest first.
            for (int i = 0; i <= ProfileRequests.PAGE_SIZE; i++) {
                Accounts.User u = account("关注" + i, 2);
                relations.follow(a.id, u.id, true);
                // get(i) relies on follow appending, so the entry at i is the user just added.
                relations.following(a.id).get(i).time = 1000 + i;
                followed.add(0, u.id);
            }
        }
        Accounts.User fan = account("粉丝", 2);
        server.store().part(Relations.class).follow(fan.id, a.id, true);
        signIn(a);
        MeActivity me = me(a);
        // 21 is ProfileRequests.PAGE_SIZE + 1, so that page size is 20.
        awaitText(me.tv_mine_attentioned, "关注（ 21 ）");

        UserAttentionedActivity following = Screens.open(Screens.tap(me, me.tv_mine_attentioned));
        assertEquals("关注：21人", text(following.tv_titlebar_title));
        ListView list = following.ptrLv.getRefreshableView();
        awaitRows(list, ProfileRequests.PAGE_SIZE);
        // The list allows a pull from the end while more pages may follow, and it is disabled once
        // the last page comes.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, following.ptrLv.getMode());
        pullUp(following.ptrLv);
        awaitRows(list, ProfileRequests.PAGE_SIZE + 1);
        assertEquals(PullToRefreshBase.Mode.DISABLED, following.ptrLv.getMode());
        int first = list.getHeaderViewsCount();
        // The position passed counts the header, matching the adapter the ListView wraps.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        Intent row = StandIn.started(following, "the row opens a home");
        // The first row is the newest follow, the one with the highest time.
        assertEquals(followed.get(0), ((UserDetail) row.getSerializableExtra("user_detail")).id);

        UserFanceActivity fans = Screens.open(Screens.tap(me, me.tv_mine_fance));
        ListView fanList = fans.ptrLv.getRefreshableView();
        awaitRows(fanList, 1);
        fanList.getAdapter().getView(first, null, fanList).findViewById(R.id.iv_head).performClick();
        Intent home = StandIn.started(fans, "the avatar opens a home");
        assertEquals(OtherHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(fan.id, ((UserDetail) home.getSerializableExtra("user_detail")).id);
        View followBack = fanList.getAdapter().getView(first, null, fanList).findViewById(R.id.btn_follow);
        followBack.performClick();
        // The label on the follow-back button changes to 取消关注 once the server has answered.
        awaitText(followBack, "取消关注");
        assertTrue(server.store().part(Relations.class).isFollowing(a.id, fan.id));
    }

    @Test
    public void recentVisitorsListEachVisitorOnce() {
        Accounts.User host = account("小新", 1);
        Accounts.User guest = account("小美", 2);
        signIn(guest);
        UserDetail row = new UserDetail();
        row.id = host.id;
        // The guest opens the host's home twice, and the visitor list below still holds one row.
        for (int i = 0; i < 2; i++) {
            OtherHomeActivity home = Screens.open(new Intent(app, OtherHomeActivity.class).putExtra("user_detail", row));
            awaitText(home.tv_nick, "小新");
        }
        // past the homes' first wish fetches, sent under the guest's id
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.answered();

        signIn(host);
        MeActivity me = me(host);
        View visitorsLabel = ((View) me.tv_mine_fance.getParent()).findViewById(R.id.tv_mine_visitor);
        RecentVisitorActivity visitors = Screens.open(Screens.tap(me, visitorsLabel));
        assertEquals("访客：1人", text(visitors.tv_titlebar_title));
        ListView list = visitors.ptrLv.getRefreshableView();
        awaitRows(list, 1);
        View visitor = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("小美", text(visitor.findViewById(R.id.tv_nick)));
        // A visit made today is labelled 今天 看过.
        assertEquals("今天 看过", text(visitor.findViewById(R.id.tv_time)));
    }
}
