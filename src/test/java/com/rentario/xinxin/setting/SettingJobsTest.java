/*
 * Runs the settings jobs against a fresh server per test: @Before creates the account, builds the
 * main screen from a sign-in intent, switches to tab 3 and taps its settings button, leaving the
 * settings screen in setting for each test. The tests check the update check, clearing the image
 * cache, the about dialogs, feedback and the paged blacklist through their dialogs, started
 * intents, toasts and the server's store. dialogAfter pairs a tap with a wait for a new
 * CustomDialog, since many replies come back on other threads. After each test the main screen is
 * taken down and the looper runs for a second before the server stops.
 */
package com.rentario.xinxin.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.pritenix.view.dialog.CustomDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.common.DirectoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.Accounts;
import standin.server.Relations;
import standin.server.SettingRequests;
import standin.server.StandInServer;

/** The settings jobs, from the Me tab's settings button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
	private StandInServer server;
	private Accounts.User me;
	private ActivityController<MainActivity> main;
	private Activity setting;

	@Before
	public void openSettings() {
		server = StandIn.start();
		me = StandIn.account(server, 13800000001L, "abc123", "小新", 1);
		// setup takes the main activity through create, start and resume, signing in from the
		// intent.
		main = Robolectric.buildActivity(MainActivity.class, StandIn.signIn(13800000001L, "abc123")).setup();
		main.get().getTabHost().setCurrentTab(3);
		Activity home = main.get().getCurrentActivity();
		// Screens.tap returns the intent the button started, which Screens.open turns into the
		// settings activity.
		setting = Screens.open(Screens.tap(home, home.findViewById(R.id.btn_img_next)));
	}

	/** Also runs what the screens left queued (layout passes), while the app is still there. */
	@After
	public void stopServer() {
		main.pause().stop().destroy();
		// Moving the looper a second runs the queued layout passes before the server goes away.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		server.stop();
	}

	private static String text(View view, int id) {
		// Throws ClassCastException if the id does not name a TextView.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps and waits for the CustomDialog that the tap or its reply shows. */
	private static Dialog dialogAfter(Activity screen, View button) {
		// Remembered so that an older dialog still on screen cannot satisfy the wait.
		final Dialog before = ShadowDialog.getLatestDialog();
		Screens.tap(screen, button);
		StandIn.until("a dialog", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// Only a new, showing CustomDialog counts, so other dialogs shown along the way
				// are ignored.
				return d != before && d instanceof CustomDialog && d.isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void checkForUpdatesAnswersUpToDateOptionalOrForced() {
		View check = setting.findViewById(R.id.btn_check_update);
		// With no newer release on the server, the check answers that the app is up to date.
		assertEquals("已是最新版本了", text(dialogAfter(setting, check).getWindow().getDecorView(), R.id.tv_title));

		SettingRequests.Data release = server.store().part(SettingRequests.Data.class);
		// A latest version of 1.2 above the app's 1.0 gives an update dialog with a cancel button.
		release.latestVersion = "1.2";
		View optional = dialogAfter(setting, check).getWindow().getDecorView();
		assertEquals("当前版本:1.0,最新版本：1.2", text(optional, R.id.tv_text));
		assertEquals(View.VISIBLE, optional.findViewById(R.id.btn_cancle).getVisibility());
		// OK opens the download URL in a VIEW intent and leaves the settings screen open.
		optional.findViewById(R.id.btn_ok).performClick();
		Intent download = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(release.latestVersionUrl, download.getDataString());
		assertFalse(setting.isFinishing());

		// With the oldest allowed version 1.1 above 1.0 the update is forced: there is no cancel
		// button, and OK also finishes the screen.
		release.oldestAllowedVersion = "1.1";
		View forced = dialogAfter(setting, check).getWindow().getDecorView();
		assertEquals("当前版本:1.0,最新版本：1.2", text(forced, R.id.tv_text));
		assertEquals(View.GONE, forced.findViewById(R.id.btn_cancle).getVisibility());
		forced.findViewById(R.id.btn_ok).performClick();
		assertEquals(release.latestVersionUrl, shadowOf(setting).getNextStartedActivity().getDataString());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void clearCacheShowsTheSizeAndEmptiesTheImageDirectory() throws IOException {
		File picture = new File(DirectoryUtil.imageDirectory, "a.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// 3 * 512 * 1024 = 1572864 bytes, which is 1.5 × 1048576 and so shows as 1.50M.
		out.write(new byte[3 * 512 * 1024]);
		out.close();
		Dialog done = dialogAfter(setting, setting.findViewById(R.id.btn_clear_cache));
		assertEquals("本次共清理了1.50M的缓存", text(done.getWindow().getDecorView(), R.id.tv_title));
		assertFalse(picture.exists());
		// Clearing deletes the files but keeps the image directory itself.
		assertTrue(new File(DirectoryUtil.imageDirectory).isDirectory());
	}

	@Test
	public void aboutShowsTheIntroAndTheUserAgreement() {
		Activity about = Screens.open(Screens.tap(setting, setting.findViewById(R.id.btn_about)));
		// The intro and the user agreement each come up as a CustomDialog filled from string
		// resources.
		View intro = dialogAfter(about, about.findViewById(R.id.btn_intro)).getWindow().getDecorView();
		assertEquals(about.getString(R.string.dialog_app_version_title), text(intro, R.id.tv_title));
		assertEquals(about.getString(R.string.str_app_version), text(intro, R.id.tv_text));
		View agreement = dialogAfter(about, about.findViewById(R.id.tv_user_agent)).getWindow().getDecorView();
		assertEquals("用户协议", text(agreement, R.id.tv_title));
		assertEquals(about.getString(R.string.user_agreement), text(agreement, R.id.tv_text));
	}

	@Test
	public void feedbackIsStoredAndBlankFeedbackRefused() {
		final Activity feedback = Screens.open(Screens.tap(setting, setting.findViewById(R.id.btn_feedback)));
		EditText content = (EditText) feedback.findViewById(R.id.edit_content);
		// Text made only of spaces counts as blank and is refused with a toast.
		content.setText("   ");
		Screens.tap(feedback, feedback.findViewById(R.id.btn_next));
		StandIn.until("the refusal", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "亲，请输入反馈内容".equals(StandIn.lastToast());
			}
		});
		// A refused submit keeps the feedback screen open.
		assertFalse(feedback.isFinishing());

		content.setText("希望能发语音");
		Screens.tap(feedback, feedback.findViewById(R.id.btn_next));
		StandIn.until("the thanks", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return feedback.isFinishing();
			}
		});
		assertEquals("谢谢您的反馈", StandIn.lastToast());
		// The first stored feedback is this one, with the signed-in user's id and the text as
		// typed.
		SettingRequests.Feedback kept = server.store().part(SettingRequests.Data.class).feedbacks.get(0);
		assertEquals(me.id, kept.userId);
		assertEquals("希望能发语音", kept.content);
	}

	@Test
	public void blacklistPagesToTheEndAndUnblockRemovesTheRowAndTheBlock() {
		final Relations relations = server.store().part(Relations.class);
		// One more block than a page, so a second, short page has to follow.
		int blocked = SettingRequests.PAGE_SIZE + 1;
		synchronized (server.store()) {
			for (int i = 0; i < blocked; i++) {
				// Each blocked user is a new account with phone 13900000000 + i and nick 黑 + i.
				relations.block(me.id, StandIn.account(server, 13900000000L + i, "abc123", "黑" + i, 2).id, true);
				// Block times one minute apart, rising with i, so the last blocked user is the
				// newest; indexing blocks by i assumes the list started empty and grew in order.
				relations.blocks.get(i).time = 1500000000000L + i * 60000L;
			}
		}
		final Activity black = Screens.open(Screens.tap(setting, setting.findViewById(R.id.btn_black)));
		final PullToRefreshListView ptr = (PullToRefreshListView) black.findViewById(R.id.listview);
		final ListView list = ptr.getRefreshableView();
		StandIn.until("the first page", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// A full first page keeps pulling from the end open.
		assertEquals(SettingRequests.PAGE_SIZE, rows.getCount());
		assertEquals(Mode.PULL_FROM_END, ptr.getMode());
		View row = rows.getView(0, null, list);
		// Newest first, so row 0 is the user blocked last.
		assertEquals("黑" + (blocked - 1), text(row, R.id.tv_nick));
		assertTrue(text(row, R.id.tv_time).endsWith(" 拉黑"));

		// a pull up at the end of the list brings the last, short page, and pulling stops there
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long down = SystemClock.uptimeMillis();
		// A synthetic drag from y 350 to y 50 in 20 moves of 15 px over 300 ms, pulling up at the
		// end of the list.
		ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 350, 0));
		for (int i = 1; i <= 20; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, 350 - i * 15, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 100, 50, 0));
		StandIn.until("the last page", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getCount() == SettingRequests.PAGE_SIZE + 1;
			}
		});
		// A short last page turns pulling off altogether.
		assertEquals(Mode.DISABLED, ptr.getMode());
		// The oldest block, i = 0, ends the list.
		assertEquals("黑0", text(rows.getView(blocked - 1, null, list), R.id.tv_nick));

		// The account created with i = 20, the blocked user the test expects in row 0.
		final String newest = server.store().part(Accounts.Data.class).byAccount("13900000020").id;
		// The row's cancel button unblocks; the row leaves the list once the server replies.
		rows.getView(0, null, list).findViewById(R.id.btn_cancle).performClick();
		StandIn.until("the row removed", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getCount() == SettingRequests.PAGE_SIZE;
			}
		});
		// The server's block is gone too, not just the row.
		assertFalse(relations.isBlocked(me.id, newest));
		assertEquals("移除黑名单成功", StandIn.lastToast());
	}
}
