/*
 * Runs the wish feed end to end under Robolectric against the StandIn server. Each test seeds
 * wishes straight into the server's Wishes store, signs in, reaches the feed through the Discover
 * tab and polls the lists until server replies arrive. Helpers unwrap header adapters to read wish
 * ids, map adapter positions to on-screen rows, scroll by half screens and fake finger drags so
 * pull-to-refresh fires as it does by touch. Other tests open MinePublishActivity directly for own
 * and kept wishes, and check hug marks kept by WishOptionCenter across a reset of its singleton.
 */
package com.rentario.xinxin.heartsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.music.service.PlayerService;
import com.net.protocol.Business;
import com.net.protocol.FavoriteWishReq;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DistanceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okio.ByteString;

import standin.server.Accounts;
import standin.server.FeedRequests;
import standin.server.Relations;
import standin.server.StandInServer;
import standin.server.Wishes;

/**
 * The wish feed and what a user does with wishes, from the app's start (sign-in, MainActivity's
 * Discover tab, the feed) against the stand-in server, and the own/kept wish lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
	private StandInServer server;
	private Accounts.User me;
	private Accounts.User her;
	private Accounts.User him;

	@Before
	public void setUp() {
		// Three accounts with distinct passwords; signIn() uses the first one's.
		server = StandIn.start();
		me = StandIn.account(server, 13900000001L, "secret1", "小明", 1);
		her = StandIn.account(server, 13900000002L, "secret2", "小红", 2);
		him = StandIn.account(server, 13900000003L, "secret3", "小刚", 1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A text wish in the server's store, as publishing leaves one, sent from the given place. */
	private Wishes.Wish post(Accounts.User by, String text, double longitude, double latitude) {
		// The wish goes in as already published, with no request from the app; the returned wish
		// carries the id the store gives it.
		Wishes.Wish w = new Wishes.Wish();
		w.uid = by.id;
		w.sceneDesc = text;
		w.nickname = by.nickname;
		w.gender = by.gender;
		w.city = "杭州";
		w.longitude = longitude;
		w.latitude = latitude;
		w.sendTime = System.currentTimeMillis();
		// Adds while holding the store's monitor.
		synchronized (server.store()) {
			return server.store().part(Wishes.class).add(w);
		}
	}

	private Wishes.Wish post(Accounts.User by, String text) {
		// No place given, so longitude and latitude are 0; the nearby test uses this for a wish
		// sent from nowhere.
		return post(by, text, 0, 0);
	}

	private static void idle(long ms) {
		// Runs the main looper's tasks due within ms of looper time, moving the clock forward by
		// that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private MainActivity signIn() {
		return Screens.open(StandIn.signIn(me.phone, "secret1"));
	}

	/** The feed as a user reaches it: the Discover tab's "心声" entry. */
	private HeartSoundActivity openFeed(MainActivity main) {
		// Tab 2 is Discover. Its activity is fetched by its tab tag, and tapping the feed entry
		// yields the intent that Screens.open starts.
		main.getTabHost().setCurrentTab(2);
		Activity discover = main.getLocalActivityManager().getActivity("discover");
		HeartSoundActivity feed = Screens.open(Screens.tap(discover, discover.findViewById(R.id.tv_heart_sound)));
		idle(300);
		return feed;
	}

	/** The feed opened from the main screen, once its recommended list shows the one wish there is. */
	private HeartSoundActivity feedShowing(MainActivity main, Wishes.Wish only) {
		HeartSoundActivity feed = openFeed(main);
		// The opened feed's recommended list is polled until it shows exactly that one wish.
		untilIds(feed.recommend_list.getRefreshableView(), only.id);
		return feed;
	}

	private static ListAdapter adapter(ListView list) {
		// A list with headers or footers wraps its adapter; unwrapping gives the HeartSoundAdapter
		// the rows come from.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static List<Integer> ids(ListView list) {
		// Wish ids in adapter order, or an empty list while no adapter is set.
		List<Integer> ids = new ArrayList<Integer>();
		if (adapter(list) != null) {
			for (WishMsg w : ((HeartSoundAdapter) adapter(list)).getData()) {
				ids.add(w.id);
			}
		}
		return ids;
	}

	private static void untilIds(final ListView list, final Integer... expected) {
		StandIn.until("the list shows " + Arrays.asList(expected), new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Compares whole ordered lists, so both the content and the order must match.
				return ids(list).equals(Arrays.asList(expected));
			}
		});
	}

	private static void untilCount(final ListView list, final int count) {
		StandIn.until("the list has " + count + " rows", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Counts rows only once an adapter is set.
				return adapter(list) != null && adapter(list).getCount() == count;
			}
		});
	}

	private void until(String what, Callable<Boolean> condition) {
		StandIn.until(what, condition);
	}

	/** The row on screen for the adapter position (the list laid out first). */
	private static View row(ListView list, int position) {
		// A short idle first lets a pending layout run.
		idle(50);
		// Adapter positions exclude headers, and getChildAt counts only children on screen.
		// Example: one header, position 0 and first visible 0 give child 1.
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	/** Scrolls the list to its last row, as a user's swipes up would. */
	private static void scrollToEnd(ListView list) {
		// At most 50 half-screen steps, stopping once the last row is visible; the cap ends the
		// loop even if the list never reaches its end.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
			idle(20);
		}
	}

	private static void scrollToTop(ListView list) {
		// Keeps going while the first row is partly above the top, because first visible position
		// 0 alone does not mean the list is at the top.
		for (int i = 0; i < 50 && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0); i++) {
			list.scrollListBy(-list.getHeight() / 2);
			idle(20);
		}
	}

	/** A finger drag over the pull-to-refresh widget, as in a pull down (up) to refresh. */
	private static void drag(View widget, float fromY, float toY) {
		// The finger goes down, makes twenty evenly spaced moves 10 ms apart and lifts at 300 ms.
		// Example: from 300 to 40 each move is 13 px, so the first one lands at y 287.
		long down = SystemClock.uptimeMillis();
		widget.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 20; i++) {
			float y = fromY + (toY - fromY) * i / 20;
			widget.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		widget.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void recommendedFeedReplacesThenAddsNewerOnTopAndOlderUnderneath() {
		// Twelve of her wishes and then one of mine take ids 1 to 13 in posting order, as the
		// expected lists below show.
		for (int i = 1; i <= 12; i++) {
			post(her, "心声" + i);
		}
		post(me, "我自己的心声");
		HeartSoundActivity feed = openFeed(signIn());
		ListView list = feed.recommend_list.getRefreshableView();
		// the newest page, the user's own wish included
		untilIds(list, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4);

		// pulled up at the end: the page below the oldest shown
		scrollToEnd(list);
		drag(feed.recommend_list, 300, 40);
		// The pull-up adds the three older wishes, 3 to 1, underneath.
		untilIds(list, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);

		// pulled down at the top: only what came since, on top
		post(him, "新的一条");
		// These two take ids 14 and 15.
		post(her, "又一条");
		scrollToTop(list);
		drag(feed.recommend_list, 40, 300);
		// The pull-down adds only 15 and 14, on top, and keeps the rest.
		untilIds(list, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
	}

	@Test
	public void followedFeedShowsTheWishesOfFollowedUsersOnly() {
		// Her two wishes come before and after his, so the followed list must skip the one in
		// between.
		Wishes.Wish first = post(her, "关注的人的心声");
		post(him, "没关注的人");
		Wishes.Wish second = post(her, "关注的人的第二条");
		server.store().part(Relations.class).follow(me.id, her.id, true);
		HeartSoundActivity feed = openFeed(signIn());

		// The followed tab lists only her two wishes, newest first.
		feed.tv_attention.performClick();
		idle(300);
		untilIds(feed.attention_list.getRefreshableView(), second.id, first.id);
	}

	@Test
	public void nearbyFeedUploadsTheFixPagesNearestFirstWithDistancesAndFiltersByGender() {
		// a boy's wish nearest, then eleven girl's wishes farther and farther, and one sent from nowhere
		post(him, "就在旁边", 120.155, 30.2745);
		for (int i = 0; i < 11; i++) {
			post(her, "附近" + i, 120.16, 30.28 + i * 0.001);
		}
		post(her, "不知道在哪");
		HeartSoundActivity feed = openFeed(signIn());

		// A fix just south of his wish, 30 m accurate, fed to the location manager as a GPS
		// update.
		Location place = new Location(LocationManager.GPS_PROVIDER);
		place.setLongitude(120.155);
		place.setLatitude(30.274);
		place.setAccuracy(30f);
		place.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) feed.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(place);
		ListView list = feed.nearby_list.getRefreshableView();
		// First page: the ten nearest wishes, his first.
		untilIds(list, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		StandIn.until("the upload of the fix, which has no reply handler, reaches the server", new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return me.latitude != 0;
			}
		});
		// The server's account record now holds the uploaded fix.
		assertEquals(30.274, me.latitude, 1e-9);
		assertEquals(120.155, me.longitude, 1e-9);

		feed.tv_nearby.performClick();
		// Distance from the fix to wish 2, the second-nearest row, formatted the way the row
		// should show it.
		double metres = CommonUitl.Distance(120.16, 30.28, 120.155, 30.274);
		assertEquals(DistanceUtil.getDistanceDesc((int) metres), text(row(list, 1), R.id.tv_location));

		// pulled up at the end: the page goes on after the farthest shown, to its last wish
		scrollToEnd(list);
		drag(feed.nearby_list, 300, 40);
		// Wish 13, sent from nowhere, is not listed at all.
		untilIds(list, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

		// the filter in the title bar's popup: girls only, from the nearest again
		feed.btn_img_next.performClick();
		// The popup is a private field, reached by reflection.
		PopupWindow popup = ReflectionHelpers.getField(feed, "popup");
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.tv_sex_girl).performClick();
		idle(100);
		// Girls only drops wish 1 and starts a fresh first page of ten, wishes 2 to 11.
		untilIds(list, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
	}

	@Test
	public void hugFollowsTheServerAndSurvivesARestart() {
		final Wishes.Wish wish = post(her, "抱抱我");
		MainActivity main = signIn();
		HeartSoundActivity feed = feedShowing(main, wish);
		ListView list = feed.recommend_list.getRefreshableView();

		row(list, 0).findViewById(R.id.tv_hug).performClick();
		// another tab is chosen before the reply: the count still goes to the hugged wish
		feed.findViewById(R.id.tv_nearby).performClick();
		until("the hug reaches the server", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// huggers is the server's record of who hugged the wish.
				return wish.huggers.contains(me.id);
			}
		});
		final ListView shown = list;
		until("the row shows the server's count", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "抱抱(1)".equals(text(row(shown, 0), R.id.tv_hug));
			}
		});
		// The adapter's data holds the server's count too, not only the row's text.
		assertEquals(1, ((HeartSoundAdapter) adapter(list)).getData().get(0).hugCount);

		// the app starts again: the kept hug state marks the row, and a second tap takes the hug back
		feed.finish();
		// Clearing the singleton makes WishOptionCenter load again, as on a fresh start, so the
		// check mark must come from what it stored.
		ReflectionHelpers.setStaticField(WishOptionCenter.class, "_inst", null);
		final ListView list2 = feedShowing(main, wish).recommend_list.getRefreshableView();
		assertTrue(((CheckedTextView) row(list2, 0).findViewById(R.id.tv_hug)).isChecked());
		assertEquals("抱抱(1)", text(row(list2, 0), R.id.tv_hug));
		// A second tap on a marked hug takes it back, on the server and on the row.
		row(list2, 0).findViewById(R.id.tv_hug).performClick();
		until("the hug is taken back", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return wish.huggers.isEmpty() && "抱抱(0)".equals(text(row(list2, 0), R.id.tv_hug));
			}
		});
	}

	/** Hug marks are the signed-in user's: after another user's sign-out, only mine show and are kept. */
	@Test
	public void hugMarksFollowTheSignedInUser() {
		final Wishes.Wish wish = post(him, "抱抱我");
		// Her session comes first, from her own sign-in.
		MainActivity hers = Screens.open(StandIn.signIn(her.phone, "secret2"));
		HeartSoundActivity feed = feedShowing(hers, wish);
		row(feed.recommend_list.getRefreshableView(), 0).findViewById(R.id.tv_hug).performClick();
		until("her hug reaches the server", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return wish.huggers.contains(her.id);
			}
		});
		feed.finish();
		// Tab 3 is the Me tab.
		hers.getTabHost().setCurrentTab(3);
		idle(1000); // past the Me tab's first wish fetch, as a user's taps to sign out would be
		StandIn.answered();
		Activity home = hers.getCurrentActivity();
		// The title bar's next button opens the settings screen, where sign-out is tapped and then
		// confirmed in the dialog.
		Activity setting = Screens.open(Screens.tap(home, home.findViewById(R.id.btn_img_next)));
		Screens.tap(setting, setting.findViewById(R.id.btn_logoff));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		StandIn.started(setting, "sign-out opens the sign-in screen");

		// My own sign-in and feed: her hug mark must not show on my row.
		final ListView list = feedShowing(signIn(), wish).recommend_list.getRefreshableView();
		assertFalse(((CheckedTextView) row(list, 0).findViewById(R.id.tv_hug)).isChecked());
		row(list, 0).findViewById(R.id.tv_hug).performClick();
		until("my hug's reply shows on the row", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Count 2 is her hug plus mine.
				return wish.huggers.contains(me.id) && "抱抱(2)".equals(text(row(list, 0), R.id.tv_hug));
			}
		});
		// the app starts again: my mark is kept under my id
		ReflectionHelpers.setStaticField(WishOptionCenter.class, "_inst", null);
		// After the singleton reset, my hug is still known under my id.
		assertTrue(WishOptionCenter.getInst().isHuged(wish.id));
	}

	@Test
	public void reportSendsTheReasonPickedFromTheList() {
		final Wishes.Wish wish = post(her, "广告");
		HeartSoundActivity feed = feedShowing(signIn(), wish);
		ListView list = feed.recommend_list.getRefreshableView();

		// Tapping the row's time opens the options list; the first choice reports and the second
		// reason is picked.
		row(list, 0).findViewById(R.id.tv_time).performClick();
		Screens.choose(0); // 举报
		Screens.choose(1);
		// The expected reason is entry 1 of the report_content array, the same index picked above.
		final String reason = feed.getResources().getStringArray(R.array.report_content)[1];
		until("the report reaches the server", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<FeedRequests.Report> reports = server.store().part(FeedRequests.Data.class).reports;
				// Exactly one report, with that reason, and the wish records my id as reporter.
				return reports.size() == 1 && reports.get(0).reason.equals(reason) && wish.reports.contains(me.id);
			}
		});
		assertEquals("举报成功", StandIn.lastToast());
	}

	@Test
	public void chatFromAWishRecordsItAndOpensTheConversation() {
		final Wishes.Wish wish = post(her, "聊聊吧");
		HeartSoundActivity feed = feedShowing(signIn(), wish);

		row(feed.recommend_list.getRefreshableView(), 0).findViewById(R.id.btn_chat).performClick();
		Intent chat = shadowOf(feed).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The conversation passed on has userName "run_" followed by her id.
		assertEquals("run_" + her.id, ((ChatUser) chat.getSerializableExtra("conversation")).getUserName());
		// A ChatUser row and a WishRecord for this wish are both saved locally.
		assertNotNull(DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ?", her.id, me.id));
		assertNotNull(DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?", me.id, her.id,
				String.valueOf(wish.id)));
		until("the server counts the chat", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return wish.chatters.contains(me.id);
			}
		});
	}

	@Test
	public void aRowOpensTheDetailWhereOthersWishesOfferChatProfileAndTheirSong() throws Exception {
		Wishes.Wish wish = post(her, "听这首");
		// Scene type 2 with this song JSON; the detail reads the song name from it.
		wish.sceneType = 2;
		wish.sceneContent = "{\"songName\":\"晴天\",\"singerName\":\"周杰伦\",\"musicID\":\"1770409076\","
				+ "\"albumImageUrl\":\"http://pics.example/qingtian.jpg\",\"musicFileUrl\":\"http://www.xiami.com/song/1770409076.mp3\"}";
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Records each MediaPlayer created, so the test can check that exactly one is made.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		// the player fetches the song where the setting points its host
		final DataSource song = DataSource.toDataSource(NetSDKConfig.mapUrl("http://www.xiami.com/song/1770409076.mp3"));
		ShadowMediaPlayer.addMediaInfo(song, new ShadowMediaPlayer.MediaInfo(180000, 0));
		MainActivity main = signIn();
		// the player the main screen starts
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
		HeartSoundActivity feed = feedShowing(main, wish);

		row(feed.recommend_list.getRefreshableView(), 0).findViewById(R.id.tv_title).performClick();
		ShadowActivity.IntentForResult forResult = shadowOf(feed).getNextStartedActivityForResult();
		// The detail is started for a result with request code 1.
		assertEquals(1, forResult.requestCode);
		WishActivity detail = Screens.open(forResult.intent);
		// Another user's wish: chat shows and delete is hidden.
		assertEquals(View.VISIBLE, detail.btn_chat.getVisibility());
		assertEquals(View.GONE, detail.btn_delete.getVisibility());
		assertEquals("晴天", detail.tv_song.getText().toString());

		detail.item_play.performClick();
		idle(50);
		// The play tap made one player, gave it the mapped song address and set IS_PLAYING.
		assertEquals(1, players.size());
		assertEquals(song, shadowOf(players.get(0)).getDataSource());
		assertTrue(MyApplication.IS_PLAYING);
		// opened again while the song plays: the pause button shows
		WishActivity again = Screens.open(forResult.intent);
		assertEquals(R.drawable.ic_music_pause, shadowOf(again.item_play.getDrawable()).getCreatedFromResId());
		again.item_play.performClick();
		idle(50);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

		shadowOf(feed).getNextStartedActivity(); // the detail, started for a result
		// Tapping the head opens the author's profile with her id.
		Intent profile = Screens.tap(detail, detail.iv_head);
		assertEquals(OtherHomeActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(her.id, ((UserDetail) profile.getSerializableExtra("user_detail")).id);
	}

	@Test
	public void ownWishesPageAndAreDeletedBySwipeAndFromTheDetail() {
		for (int i = 1; i <= 12; i++) {
			post(me, "我的心声" + i);
		}
		signIn();
		final List<DelWishEvent> deleted = new ArrayList<DelWishEvent>();
		// Collects the DelWishEvent posts; it is unsubscribed at the end of the test.
		Subscriber<DelWishEvent> listener = new Subscriber<DelWishEvent>() {
			@Override
			public void onEvent(DelWishEvent event) {
				deleted.add(event);
			}
		};
		NotificationCenter.defaultCenter().subscriber(DelWishEvent.class, listener);
		// CMD_USER_PUBLISH lists the given user's own wishes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinePublishActivity.class)
				.putExtra("cmd", MinePublishActivity.CMD_USER_PUBLISH).putExtra("key_user_id", me.id).putExtra("nick_name", "小明");
		MinePublishActivity mine = Screens.open(intent);
		ListView list = mine.ptrLv.getRefreshableView();
		// The first page holds ten rows.
		untilCount(list, 10);

		// scrolled to the end: the next page, older than the last row
		scrollToEnd(list);
		// The scroll-idle callback is called by hand, since scrolling alone does not report the
		// idle state here.
		mine.ptrLv.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		untilCount(list, 12);
		scrollToTop(list);

		// the swipe menu's delete on the first row (wish 12)
		row(list, 0).findViewById(R.id.tv_delete).performClick();
		untilCount(list, 11);
		// Index 11 in the store is wish 12, the twelfth one posted.
		assertTrue(server.store().part(Wishes.class).wishes.get(11).deleted);

		// the detail of an own wish offers delete, not chat
		list.performItemClick(row(list, 0), 0, 0);
		ShadowActivity.IntentForResult forResult = shadowOf(mine).getNextStartedActivityForResult();
		WishActivity detail = Screens.open(forResult.intent);
		assertEquals(View.GONE, detail.btn_chat.getVisibility());
		assertEquals(View.VISIBLE, detail.btn_delete.getVisibility());
		detail.btn_delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		final WishActivity shown = detail;
		until("the detail closes once the server deleted the wish", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown.isFinishing();
			}
		});
		// Index 10 is wish 11, whose id the delete event carries.
		assertTrue(server.store().part(Wishes.class).wishes.get(10).deleted);
		assertEquals(11, deleted.get(0).id);
		// Feeds the detail's result back to the list, which then drops that row: 11 − 1 = 10.
		shadowOf(mine).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		assertEquals(10, adapter(list).getCount());
		// Unsubscribed so later tests do not reach this listener.
		NotificationCenter.defaultCenter().unsubscribe(DelWishEvent.class, listener);
	}

	@Test
	public void keptWishesAreListedAndRemoved() {
		final Wishes.Wish wish = post(her, "值得收藏");
		// A second wish that is never kept, so the kept list must show only one row.
		post(her, "没收藏的");
		signIn();
		// nothing in the app keeps a wish: the request it would send for one
		server.answer(Business.CMD_WishMsg.getValue(),
				WishMsg_subcmd_types.SUBCMD_FavoriteWish.getValue(),
				new Request.Builder().setExtension(Protocol.favoriteWishReq,
						new FavoriteWishReq.Builder().userID(ByteString.encodeUtf8(me.id))
								.wishUserID(ByteString.encodeUtf8(her.id)).wishMsgID(wish.id).actionType(1).build())
						.build());
		// CMD_USER_MARKED lists the wishes the user keeps.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinePublishActivity.class)
				.putExtra("cmd", MinePublishActivity.CMD_USER_MARKED).putExtra("key_user_id", me.id).putExtra("nick_name", "小明");
		final MinePublishActivity kept = Screens.open(intent);
		ListView list = kept.ptrLv.getRefreshableView();
		untilCount(list, 1);
		assertEquals("值得收藏", text(row(list, 0), R.id.tv_content));
		// Loading the kept list also marks the wish as kept in WishOptionCenter.
		assertTrue(WishOptionCenter.getInst().isMarked(wish.id));

		// The swipe menu's delete on a kept wish removes it from the server's favourites, after
		// which the empty placeholder shows.
		row(list, 0).findViewById(R.id.tv_delete).performClick();
		until("the wish is no longer kept", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return wish.favoredBy.isEmpty() && kept.tv_list_null.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, adapter(list).getCount());
	}
}
