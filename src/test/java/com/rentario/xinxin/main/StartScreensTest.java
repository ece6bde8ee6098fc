/*
 * Opens the start path's screens directly with Robolectric.buildActivity and checks what they show
 * and what they start. Before each test the user 7001 is saved, set on MyApplication and the
 * session, and logged into chat as ME. receive delivers a text from another user through
 * ChatServer; the main screen's chat badge and the chat screen's list then read it back. The
 * assertions use intents captured by activity shadows, view text and visibility, and locally
 * stored ChatUser records.
 */
package com.rentario.xinxin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.chat.ChatServer;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.chat.ChatAllHistoryActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.heartsound.WishTrackActivity;
import com.rentario.xinxin.login.LoginActivity;
import com.rentario.xinxin.login.RegAndResetActivity;
import com.rentario.xinxin.mine.MeActivity;
import com.rentario.xinxin.pickup.PickupOtherActivity;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * The start path's screens opened as their callers open them: sign-in, register/reset, the main
 * tabs with the pairing button and the chat badge, and a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/**
	 * The chat name of the signed-in user, run_ plus the user id 7001; receive addresses its
	 * messages to it.
	 */
	private static final String ME = "run_7001";

	/** Signed in as StartUpActivity leaves it: saved user, session and chat account. */
	@Before
	public void signIn() {
		UserDetail user = new UserDetail();
		user.id = "7001";
		user.nickName = "小明";
		user.phoneNum = 13800138000L;
		user.sex = 1;
		user.birthday = "1990-01-01";
		user.headUrl = "";
		user.location = new MyLocation();
		SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(user));
		MyApplication.getInst().user = user;
		CSession.getInst().setDatas(user.id, user.phoneNum, user.nickName, "abc123", "hx", "", "", user.birthday);
		// Creates the chat account with the password hx before logging in with that same pair.
		ChatServer.createAccount(ME, "hx");
		EMChatManager.getInstance().login(ME, "hx", null);
	}

	/** A text from another user arriving at ME, with the sender's id as the app attaches it. */
	private static void receive(String uid, String text) {
		ChatServer.createAccount("run_" + uid, "x");
		EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		msg.addBody(new TextMessageBody(text));
		msg.setFrom("run_" + uid);
		msg.setReceipt(ME);
		// The user_id and nickname attributes carry the sender's id and name; the main test later
		// finds the stored ChatUser by that id.
		msg.setAttribute("user_id", uid);
		msg.setAttribute("nickname", "小红");
		ChatServer.deliver(msg);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void loginLeadsToRegisterAndToResetWithTheTypedPhone() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("登录", login.tv_titlebar_title.getText().toString());

		login.findViewById(R.id.tv_register).performClick();
		Intent reg = shadowOf(login).getNextStartedActivity();
		assertEquals(RegAndResetActivity.class.getName(), reg.getComponent().getClassName());
		// Register passes cmd CMD_REG. Forgot-password, tapped after a phone is typed, passes
		// CMD_RESET and that phone as a long.
		assertEquals(RegAndResetActivity.CMD_REG, reg.getIntExtra("cmd", 0));

		((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800138000");
		login.findViewById(R.id.tv_forget_password).performClick();
		Intent reset = shadowOf(login).getNextStartedActivity();
		assertEquals(RegAndResetActivity.CMD_RESET, reset.getIntExtra("cmd", 0));
		assertEquals(13800138000L, reset.getLongExtra("phone", 0));
	}

	@Test
	public void registerAndResetModesAndResetNeedsNoAgreement() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegAndResetActivity.class);
		// The titles below show cmd 10 as the register mode and 11 as the reset mode.
		RegAndResetActivity reg = Robolectric.buildActivity(RegAndResetActivity.class, intent.putExtra("cmd", 10))
				.setup().get();
		assertEquals("注册", reg.tv_titlebar_title.getText().toString());
		assertEquals("下一步", text(reg.getWindow().getDecorView(), R.id.btn_register));
		assertEquals(View.VISIBLE, reg.findViewById(R.id.check_user_agent).getVisibility());

		intent = new Intent(RuntimeEnvironment.getApplication(), RegAndResetActivity.class).putExtra("cmd", 11)
				.putExtra("phone", 13800138000L);
		final RegAndResetActivity reset = Robolectric.buildActivity(RegAndResetActivity.class, intent).setup().get();
		View root = reset.getWindow().getDecorView();
		assertEquals("重置密码", reset.tv_titlebar_title.getText().toString());
		assertEquals("确认", text(root, R.id.btn_register));
		assertEquals(View.GONE, reset.findViewById(R.id.check_user_agent).getVisibility());
		assertEquals("13800138000", text(root, R.id.edit_reg_phone));
		// In reset mode the phone comes from the intent and cannot be edited.
		assertFalse(reset.findViewById(R.id.edit_reg_phone).isEnabled());

		((EditText) reset.findViewById(R.id.edit_reg_auth)).setText("1234");
		((EditText) reset.findViewById(R.id.edit_reg_password)).setText("abc123");
		reset.findViewById(R.id.btn_register).performClick();
		// the request is sent; with no server here its answer is the network error
		StandIn.until("the reset request's answer", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reset.getString(R.string.toast_network_error).equals(StandIn.lastToast());
			}
		});
	}

	@Test
	public void mainHasTheFourTabsThePairingButtonAndTheUnreadBadge() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Creating main sets MyApplication.mainActivity to it, and destroying it clears that
		// again, as checked at the end.
		assertSame(main, MyApplication.getInst().mainActivity);
		TabHost tabs = main.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		View pairing = tabs.getTabWidget().getChildTabViewAt(0);
		// Tab 0's label is the same view MyApplication keeps as bottom_text_1.
		assertSame(MyApplication.getInst().bottom_text_1, pairing.findViewById(R.id.tv_tab_label));
		assertEquals("我要配对", MyApplication.getInst().bottom_text_1.getText().toString());

		// An incoming message is kept for the chat list and counted on the chat tab.
		receive("7002", "在吗");
		assertNotNull(DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ?", "7002", "7001"));
		// The chat tab is at index 1, and one unread message gives it a badge of 1.
		assertEquals("1", text(tabs.getTabWidget().getChildTabViewAt(1), R.id.tv_tab_badge));

		Class<?>[] screens = { PickupOtherActivity.class, ChatAllHistoryActivity.class, DiscoverActivity.class,
				MeActivity.class };
		// The tabs are visited from last to first, starting away from the initial tab 0, so each
		// call switches to a different tab.
		for (int i = screens.length - 1; i >= 0; i--) {
			tabs.setCurrentTab(i);
			assertEquals(screens[i], main.getCurrentActivity().getClass());
		}

		// The pairing button offers what to publish, or while a wish is pushed opens its track.
		pairing.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// With a wish pushed and a last push message set, showNewTrackFlag marks the tab. The next
		// pairing tap then opens WishTrackActivity with that message and hides the badge.
		MyApplication.getInst().user.hasPushWish = true;
		MyApplication.getInst().lastPushMsg = new WishPushMsg();
		main.showNewTrackFlag();
		pairing.performClick();
		Intent track = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(WishTrackActivity.class.getName(), track.getComponent().getClassName());
		assertNotNull(track.getParcelableExtra("KEY_WISH_PUSH"));
		assertEquals(View.GONE, pairing.findViewById(R.id.tv_tab_badge).getVisibility());

		controller.pause().stop().destroy();
		assertEquals(null, MyApplication.getInst().mainActivity);
	}

	@Test
	public void chatShowsTheConversationReadAndSendsText() {
		receive("7003", "你好");
		ChatUser user = new ChatUser();
		user.setUserId("7003");
		user.setUserName("run_7003");
		user.setMineId("7001");
		user.setNickname("小红");
		// The conversation is saved as a ChatUser and passed as the "conversation" extra, which
		// the chat screen takes its title from.
		user.save();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("conversation", user);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		assertEquals("小红", chat.tv_titlebar_title.getText().toString());
		ListView list = (ListView) chat.findViewById(R.id.lv_messages);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("你好", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
		// Opening the chat shows the received text and marks it read, leaving the unread count at
		// 0.
		assertEquals(0, EMChatManager.getInstance().getConversation("run_7003").getUnreadMsgCount());

		((EditText) chat.findViewById(R.id.edit_message)).setText("晚上好");
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("晚上好", text(list.getAdapter().getView(1, null, list), R.id.tv_content));
		EMMessage sent = EMChatManager.getInstance().getConversation("run_7003").getLastMessage();
		// The sent message ends in status SUCCESS and carries user_id 7001, the same attribute
		// that receive sets on incoming messages.
		assertEquals(EMMessage.Status.SUCCESS, sent.status);
		assertEquals("7001", sent.getStringAttribute("user_id", null));
	}
}
