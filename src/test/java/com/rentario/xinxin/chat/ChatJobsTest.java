/*
 * Drives the chat list tab, the chat screen and the discover tab's official chat under
 * Robolectric, with other users' texts delivered through ChatServer.deliver as their own app would
 * send them. Each test starts the StandIn server, creates three accounts, signs in the first and
 * opens MainActivity. Helpers switch to the chat tab, build list rows straight from the adapter,
 * read the tab badge and tap rows to capture the ChatActivity intent. Every screen opened through
 * open() is recorded, so the @After step can wait for pending answers, destroy the screens newest
 * first, drain the main looper and only then stop the server.
 */
package com.rentario.xinxin.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.ChatServer;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.main.DiscoverActivity;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.DataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.Accounts;
import standin.server.ChatRequests;
import standin.server.Relations;
import standin.server.StandInServer;

/**
 * The chat jobs from the main screen's chat and discover tabs, against the stand-in server and the
 * chat stand-in: other users' messages arrive as their app sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	private StandInServer server;
	/**
	 * The signed-in account; her and him only send messages to it.
	 */
	private Accounts.User me;
	private Accounts.User her;
	private Accounts.User him;
	/**
	 * Reassigned when a test signs out and signs in again.
	 */
	private MainActivity main;
	/** Opened screens, destroyed after each test so none hears the next test's events. */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void signInAndOpenMain() {
		// All three accounts exist on the server before MainActivity opens, but only the first
		// one's phone and password are used to sign in.
		server = StandIn.start();
		me = StandIn.account(server, 13800000001L, "abc123", "小新", 1);
		her = StandIn.account(server, 13800000002L, "abc123", "小美", 2);
		him = StandIn.account(server, 13800000003L, "abc123", "小强", 1);
		main = open(MainActivity.class, StandIn.signIn(13800000001L, "abc123"));
	}

	/**
	 * Waits for the answers to the requests sent, then runs what the screens left queued while the
	 * app is still there.
	 */
	@After
	public void stop() {
		// Waiting comes before tearing down, so replies are still handled while their screens
		// exist.
		StandIn.answered();
		// Newest first: a ChatActivity opened over MainActivity is destroyed before the screen it
		// was started from.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		// Runs what the teardown posted, up to a second of looper time ahead, while the server is
		// still up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		server.stop();
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible. The controller is
		// kept so stop() can destroy the screen, and the caller gets the live activity.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** A text from another user to me, sent as that user's app sends it, minutesAgo before now. */
	private void arrive(Accounts.User from, String text, int minutesAgo, WishMsg wish) {
		// Built as a send message, the way the sender's own app creates it, then addressed from
		// the sender's chat name to mine.
		EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		msg.addBody(new TextMessageBody(text));
		msg.setFrom(Accounts.chatName(from));
		msg.setReceipt(Accounts.chatName(me));
		// Example: minutesAgo 30 gives 1,800,000 ms before now. The long literal makes the product
		// long, so a large minute count cannot overflow int.
		msg.setMsgTime(System.currentTimeMillis() - minutesAgo * 60000L);
		// The sender's profile travels with the message as attributes under these keys.
		msg.setAttribute("user_id", from.id);
		msg.setAttribute("nickname", from.nickname);
		msg.setAttribute("sex", from.gender);
		msg.setAttribute("headimg", "");
		msg.setAttribute("city", "杭州市");
		// Only when a wish is given; the pinned-row test passes one and later finds a WishRecord
		// for that sender.
		if (wish != null) {
			msg.setAttribute("wish", DataUtil.changeBean2Json(wish));
		}
		// Delivers the message to the signed-in account as an incoming one; the 150 ms idle below
		// covers the list's 100 ms delay with room to spare.
		ChatServer.deliver(msg);
		// the list refreshes 100 ms after the new-message event
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
	}

	private ChatAllHistoryActivity chatTab() {
		// Tab index 1 is the chat list. Idling lets that tab's activity come up before it is
		// fetched and cast.
		main.getTabHost().setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		return (ChatAllHistoryActivity) main.getCurrentActivity();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View row(ChatAllHistoryActivity list, int position) {
		// Passing no recycled view makes the adapter build a fresh row from its current data, with
		// no layout pass needed.
		return list.inbox_list.getAdapter().getView(position, null, list.inbox_list);
	}

	private String badge() {
		// Returns the badge text only while the badge is visible; a hidden badge yields an empty
		// string.
		View label = main.getTabHost().getTabWidget().getChildTabViewAt(1).findViewById(R.id.tv_tab_badge);
		return label.getVisibility() == View.VISIBLE ? text(label, R.id.tv_tab_badge) : "";
	}

	@Test
	public void listShowsNewestFirstWithUnreadDigestAndFollowTagAndRefreshesOnArrival() {
		// The follow is set on the server before the tab opens. Its tag shows on the row only
		// later, which is why it is polled below.
		server.store().part(Relations.class).follow(me.id, her.id, true);
		final ChatAllHistoryActivity list = chatTab();
		// The empty-list placeholder shows before any message arrives.
		assertEquals(View.VISIBLE, list.tv_inbox_list_null.getVisibility());

		arrive(her, "你好", 30, null);
		arrive(her, "在吗", 20, null);
		arrive(him, "嗨", 10, null);
		// Three messages from two senders make two rows, one per conversation.
		assertEquals(2, list.inbox_list.getAdapter().getCount());
		// Newest conversation first: his message from 10 minutes ago puts his row ahead of hers
		// from 20 minutes ago.
		View first = row(list, 0);
		assertEquals("小强", text(first, R.id.tv_nick));
		assertEquals("1", text(first, R.id.tv_count));
		assertEquals("嗨", text(first, R.id.tv_content));
		View second = row(list, 1);
		assertEquals("小美", text(second, R.id.tv_nick));
		// Her row counts both unread messages and shows the later text.
		assertEquals("2", text(second, R.id.tv_count));
		assertEquals("在吗", text(second, R.id.tv_content));
		assertFalse(text(second, R.id.tv_time).isEmpty());
		// The badge sums the unread counts of all rows: 1 + 2 = 3.
		assertEquals("3", badge());
		// Polled, not asserted at once, because the follow tag shows up some time after the row
		// does.
		StandIn.until("her follow tag", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(list, 1).findViewById(R.id.tv_chat_attentioned).getVisibility() == View.VISIBLE;
			}
		});
		// He is not followed, so his row's tag stays gone.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_chat_attentioned).getVisibility());

		// reading her conversation clears its count, on the list and on the badge when the list shows again
		Intent open = openRow(list, 1);
		// The row passes the conversation as a serializable ChatUser carrying her user id.
		ChatUser conversation = (ChatUser) open.getSerializableExtra("conversation");
		assertEquals(her.id, conversation.getUserId());
		open(ChatActivity.class, open);
		// Leaving for tab 2 and coming back through chatTab() is what makes the list show again.
		main.getTabHost().setCurrentTab(2);
		chatTab();
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_count).getVisibility());
		// 3 − 2 = 1: only his unread message is left.
		assertEquals("1", badge());
	}

	/** Taps the list row as the user does and returns the chat it starts. */
	private Intent openRow(ChatAllHistoryActivity list, int position) {
		// A ListView has no child views until it is measured and laid out, so without these steps
		// getChildAt(position) would return null.
		list.inbox_list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.inbox_list.layout(0, 0, 320, 400);
		list.inbox_list.performItemClick(list.inbox_list.getChildAt(position), position, 0);
		// The intent is read from MainActivity's shadow, the screen that hosts the tab.
		Intent intent = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void pinnedRowStaysFirstAndDeleteRemovesConversationRowAndRecords() {
		ChatAllHistoryActivity list = chatTab();
		// A wish of mine sent along with her reply, so a WishRecord for her exists for the delete
		// step below.
		WishMsg mine = new WishMsg();
		mine.id = 7;
		mine.uid = me.id;
		mine.sceneText = "想去看海";
		arrive(her, "我也想去", 30, mine);
		arrive(him, "嗨", 10, null);
		// Before pinning, her older conversation is the second row.
		assertEquals("小美", text(row(list, 1), R.id.tv_nick));

		// Pinning moves her row to first place, and its button switches to the unpin label.
		row(list, 1).findViewById(R.id.tv_stick).performClick();
		assertEquals("小美", text(row(list, 0), R.id.tv_nick));
		assertEquals("取消置顶", text(row(list, 0), R.id.tv_stick));
		// A newer message from him does not lift his row above the pinned one.
		arrive(him, "人呢", 0, null);
		assertEquals("小美", text(row(list, 0), R.id.tv_nick));
		// Unpinning brings back plain newest-first order.
		row(list, 0).findViewById(R.id.tv_stick).performClick();
		assertEquals("小强", text(row(list, 0), R.id.tv_nick));
		assertEquals("置顶", text(row(list, 0), R.id.tv_stick));

		assertFalse(DataSupport.where("mineId = ? and userId = ?", me.id, her.id).find(WishRecord.class).isEmpty());
		// Deleting her row, second again after unpinning, also drops her ChatUser, her WishRecords
		// and the chat SDK conversation, as checked below.
		row(list, 1).findViewById(R.id.tv_delete).performClick();
		assertEquals(1, list.inbox_list.getAdapter().getCount());
		assertNull(DataUtil.findFirst(ChatUser.class, "mineId = ? and userId = ?", me.id, her.id));
		assertTrue(DataSupport.where("mineId = ? and userId = ?", me.id, her.id).find(WishRecord.class).isEmpty());
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(Accounts.chatName(her)));
		// Only his two unread messages are left on the badge.
		assertEquals("2", badge());
	}

	/** The server's own users (ids 9900001 to 9999998) are also told of what is sent to them. */
	@Test
	public void textSentFromTheListsConversationReachesTheOtherUserAndTheServer() {
		// Setting nextId puts the next account's id at the start of the server users' range.
		server.store().part(Accounts.Data.class).nextId = 9900001;
		Accounts.User staff = StandIn.account(server, 13800000009L, "abc123", "心叁", 2);
		ChatAllHistoryActivity list = chatTab();
		arrive(staff, "你好", 10, null);
		// The only row is the staff account's conversation, opened by tapping it as a user would.
		ChatActivity chat = open(ChatActivity.class, openRow(list, 0));
		((EditText) chat.findViewById(R.id.edit_message)).setText("晚上见");
		chat.findViewById(R.id.btn_send).performClick();

		// Signs in to the chat SDK as the staff account to look at what arrived on the receiving
		// side.
		EMChatManager.getInstance().login(Accounts.chatName(staff), staff.hxpwd, null);
		EMConversation withMe = EMChatManager.getInstance().getConversation(Accounts.chatName(me));
		EMMessage got = withMe.getLastMessage();
		assertEquals("晚上见", ((TextMessageBody) got.getBody()).getMessage());
		// The RECEIVE direction and one unread message show it arrived as incoming, with my id
		// carried as user_id.
		assertEquals(EMMessage.Direct.RECEIVE, got.direct);
		assertEquals(1, withMe.getUnreadMsgCount());
		assertEquals(me.id, got.getStringAttribute("user_id", null));
		// The report to the server comes asynchronously, so its list is polled until it has an
		// entry.
		final List<ChatRequests.Report> reports = server.store().part(ChatRequests.Data.class).reports;
		StandIn.until("the report", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !reports.isEmpty();
			}
		});
		assertEquals(staff.id, reports.get(0).destUserId);
		assertTrue(reports.get(0).contentJson.contains("晚上见"));
	}

	/** What her app sends while I am signed out reaches my list and badge once I sign in again. */
	@Test
	public void messageSentWhileSignedOutArrivesAtTheNextSignIn() {
		// The screens are destroyed here and the list is cleared, so stop() does not destroy them
		// a second time.
		for (ActivityController<?> screen : opened) {
			screen.pause().stop().destroy();
		}
		opened.clear();
		MyApplication.getInst().logout(null);
		// Delivered while no one is signed in; it must show up after the next sign-in.
		arrive(her, "你好", 5, null);
		// Goes through open(), so the new main screen is recorded for teardown.
		main = open(MainActivity.class, StandIn.signIn(13800000001L, "abc123"));
		ChatAllHistoryActivity list = chatTab();
		assertEquals(1, list.inbox_list.getAdapter().getCount());
		assertEquals("小美", text(row(list, 0), R.id.tv_nick));
		assertEquals("你好", text(row(list, 0), R.id.tv_content));
		assertEquals("1", text(row(list, 0), R.id.tv_count));
		assertEquals("1", badge());
	}

	@Test
	public void officialChatFromDiscoverHasOneWelcomeMessageAndTakesTexts() {
		main.getTabHost().setCurrentTab(2);
		DiscoverActivity discover = (DiscoverActivity) main.getCurrentActivity();
		Intent open = null;
		// Tapped twice; both taps open the official chat, yet the conversation must still hold
		// just one welcome message.
		for (int i = 0; i < 2; i++) {
			discover.findViewById(R.id.tv_offical_chat).performClick();
			open = shadowOf((Activity) main).getNextStartedActivity();
			assertEquals("心贰", ((ChatUser) open.getSerializableExtra("conversation")).getNickname());
		}
		// Looked up by the official chat's conversation name.
		EMConversation official = EMChatManager.getInstance().getConversation("xinxin_officialChat");
		assertEquals(1, official.getMsgCount());
		assertTrue(((TextMessageBody) official.getLastMessage().getBody()).getMessage().startsWith("我是心心的运营人员「心贰」"));
		ChatAllHistoryActivity list = chatTab();
		assertEquals("心贰", text(row(list, 0), R.id.tv_nick));
		assertEquals("1", text(row(list, 0), R.id.tv_count));

		// Reuses the intent captured by the last tap.
		ChatActivity chat = open(ChatActivity.class, open);
		((EditText) chat.findViewById(R.id.edit_message)).setText("你好心贰");
		chat.findViewById(R.id.btn_send).performClick();
		// The text sent to the official chat ends with status SUCCESS.
		assertEquals(EMMessage.Status.SUCCESS, official.getLastMessage().status);
	}

	@Test
	public void nowPlayingHeaderShowsTheSongAndStopsIt() {
		ChatAllHistoryActivity list = chatTab();
		arrive(her, "听听这首", 10, null);
		// Starting playback adds a now-playing header to the chat list once the looper runs.
		MyApplication.play("http://www.xiami.com/song/1.mp3", "1", "海阔天空");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.inbox_list.getHeaderViewsCount());
		assertEquals("正在播放   海阔天空", text(list.layout_play, R.id.item_name));
		// The header's play button stops the song and removes the header.
		list.layout_play.findViewById(R.id.item_play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.inbox_list.getHeaderViewsCount());
	}
}
