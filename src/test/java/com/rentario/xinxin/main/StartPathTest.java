/*
 * Checks which screen the splash opens, and checks the network engine's timeout. startUp opens
 * StartUpActivity and polls for the activity it starts. saveUser stores a user the way a sign-in
 * leaves it, but with a password the test picks. The splash's automatic sign-in then either
 * succeeds and saves the server's reply, or fails and shows the server's message. The last test
 * points the engine at a closed port and restores the configured port afterwards.
 */
package com.rentario.xinxin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetUserInfoReq;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.login.LoginActivity;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import okio.ByteString;
import standin.server.Accounts;
import standin.server.StandInServer;

/** The program's start: splash, then sign-in on first use, or automatic sign-in with a saved user. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
	private StandInServer server;

	@Before
	public void startServer() {
		server = StandIn.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Returns the first activity the splash starts, polling because that start may come after the
	 * splash is set up.
	 */
	private static Intent startUp() {
		final StartUpActivity splash = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartUpActivity.class));
		final Intent[] next = new Intent[1];
		StandIn.until("the splash opens the next screen", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(splash).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** A user saved as a sign-in leaves it, with the given password. */
	private void saveUser(Accounts.User account, String password) {
		// The old nickname lets the later wait tell when the server's reply, with 小红, has replaced
		// the saved user.
		UserDetail saved = Screens.user(account.id, "旧昵称", 1, "广东省", "深圳");
		saved.account = account.account;
		saved.phoneNum = account.phone;
		saved.password = password;
		saved.hxpwd = account.hxpwd;
		Screens.signIn(saved);
		// Marks first use as over, so the splash tries the saved user instead of opening sign-in.
		SharePrefUtil.saveBoolean("first_use", false);
	}

	@Test
	public void firstUseOpensSignIn() {
		assertEquals(LoginActivity.class.getName(), startUp().getComponent().getClassName());
		// A single pass through the splash records that first use is over.
		assertEquals(false, SharePrefUtil.getBoolean("first_use", true));
	}

	@Test
	public void savedUserIsSignedInAgainAndOpensMain() {
		Accounts.User account = StandIn.account(server, 13800000001L, "secret1", "小红", 2);
		saveUser(account, "secret1");

		assertEquals(MainActivity.class.getName(), startUp().getComponent().getClassName());
		// The reply may be saved after main has started, so the test waits until the saved JSON
		// holds the server's nickname.
		StandIn.until("the server's reply is saved", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return SharePrefUtil.getString("user_detail", "").contains("小红");
			}
		});
		UserDetail user = DataUtil.changeJsonToBean(SharePrefUtil.getString("user_detail", ""), UserDetail.class);
		assertEquals(account.id, user.id);
		assertEquals(2, user.sex);
		assertEquals(account.hxpwd, user.hxpwd);
		assertEquals("小红", MyApplication.getInst().user.nickName);
	}

	@Test
	public void wrongSavedPasswordShowsTheServersMessage() {
		Accounts.User account = StandIn.account(server, 13800000002L, "secret1", "小红", 2);
		// The saved password differs from the account's, so the automatic sign-in gets the
		// server's refusal.
		saveUser(account, "changed1");
		startUp();
		StandIn.until("the server's message is shown", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "密码错误".equals(StandIn.lastToast());
			}
		});
	}

	@Test
	public void requestWithNoServerTimesOut() throws Exception {
		// Binding port 0 gets a free port. The socket is closed again so that nothing is listening
		// there when the engine connects.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		NetworkEngine.getInstance().config("127.0.0.1", port);
		final XinXinMessage[] timedOut = new XinXinMessage[1];
		final XinXinMessage[] answered = new XinXinMessage[1];
		Request req = new Request.Builder().setExtension(Protocol.getUserInfoReq, new GetUserInfoReq.Builder()
				.userID(ByteString.encodeUtf8("1")).destUserID(ByteString.encodeUtf8("1")).build()).build();
		try {
			// match returns true for every command, so this handler is the one given either the
			// reply or the timeout.
			NetworkEngine.getInstance().sendRequest(Business.CMD_USERPROFILE.getValue(), (short) 1, req, new MessageHandler() {
				@Override
				public boolean match(int cmd, int subCmd) {
					return true;
				}

				@Override
				public void onMessage(XinXinMessage message) {
					answered[0] = message;
				}

				@Override
				public void onTimeout(XinXinMessage message) {
					timedOut[0] = message;
				}
			});
			StandIn.until("the request times out", new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return timedOut[0] != null;
				}
			});
		} finally {
			// Restores the port from the SDK's PORT property even when the wait fails, so later
			// tests reach their server again.
			NetworkEngine.getInstance().config("127.0.0.1", Integer.parseInt(
					com.pritenix.netsdk.config.NetSDKConfig.getNetConfigProperties().getProperty("PORT")));
		}
		// No reply came, and the timed-out message still carries the command it was sent with.
		assertNull(answered[0]);
		assertEquals(Business.CMD_USERPROFILE.getValue(), timedOut[0].getCmd());
		assertTrue(timedOut[0].getHeader().seq.endsWith("_3_1"));
	}
}
