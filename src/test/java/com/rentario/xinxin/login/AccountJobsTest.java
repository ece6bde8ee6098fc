/*
 * Drives the account screens from the sign-in screen under Robolectric, against the server
 * StandIn.start() runs for each test and stops afterwards. Each test types into fields, taps
 * buttons and then polls with StandIn.until for a toast, a started activity or the countdown
 * label. askCode opens the register or reset screen and asks for a code. code reads the code the
 * server stored for that purpose and phone. next waits for the activity a screen starts. The
 * assertions then check the server's account store, MyApplication's user, the saved preferences
 * and the chat login.
 */
package com.rentario.xinxin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.main.StartUpActivity;
import com.rentario.xinxin.setting.SettingActivity;
import com.rentario.xinxin.testing.Screens;
import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import standin.server.Accounts;
import standin.server.StandInServer;

/** Register, sign in, reset the password and sign out, from the sign-in screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * Used as the phone by most tests, and code() builds its lookup key from it, so a code is
	 * found only for a request made with this number.
	 */
	private static final long PHONE = 13912345678L;
	/**
	 * Created fresh for each test; every read of its store here happens inside
	 * synchronized(server.store()).
	 */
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
	 * Polls until from has started another activity and returns that intent.
	 * getNextStartedActivity removes the intent it returns, so a later call sees only a newer
	 * start. The one-element array carries the result out of the anonymous Callable, which may
	 * capture only effectively final locals.
	 */
	private static Intent next(final Activity from, String what) {
		final Intent[] next = new Intent[1];
		StandIn.until(what, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** A tap as a user makes it: the screen has drawn since the last one (ButterKnife's debounce). */
	private static void click(View v) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		v.performClick();
		// Runs what the click posted to the main looper, so the caller's next check sees its
		// effect.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Waits until the most recent toast equals text exactly; if the previous toast already had
	 * this text, the wait ends at once.
	 */
	private static void toast(final String text) {
		StandIn.until("toast " + text, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(StandIn.lastToast());
			}
		});
	}

	/**
	 * Looks the code up under purpose + ":" + PHONE, for example "reg:13912345678". The result is
	 * null when no code was issued for that key.
	 */
	private Integer code(String purpose) {
		synchronized (server.store()) {
			return server.store().part(Accounts.Data.class).codes.get(purpose + ":" + PHONE);
		}
	}

	/** Opens the register (or reset) screen from the sign-in screen and asks for a code. */
	private Activity askCode(int entry, String phone) {
		// The phone is typed on the sign-in screen as well, because the forgot-password tap passes
		// it on to the reset screen.
		Activity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		type(login, R.id.edit_login_phone, phone);
		final Activity screen = Screens.open(Screens.tap(login, login.findViewById(entry)));
		type(screen, R.id.edit_reg_phone, phone);
		// The tap only sends the request; callers then wait for its answer with countdownRuns or a
		// toast.
		click(screen.findViewById(R.id.btn_get_captcha));
		return screen;
	}

	/**
	 * Waits for the get-code button's label to turn into the countdown text; the tests read the
	 * code with code() only after this.
	 */
	private static void countdownRuns(final Activity screen) {
		StandIn.until("the countdown runs", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TextView) screen.findViewById(R.id.btn_get_captcha)).getText().toString().startsWith("重新获取(");
			}
		});
	}

	@Test
	public void registerStepOneChecksTheCodeAndOpensStepTwo() {
		Activity reg = askCode(R.id.tv_register, String.valueOf(PHONE));
		// One screen serves both modes, so the title shows which mode the register tap chose.
		assertEquals("注册", ((TextView) reg.findViewById(R.id.tv_titlebar_title)).getText().toString());
		countdownRuns(reg);
		assertNotNull(code("reg"));

		// The agreement link shows the user_agreement text in a dialog, which is dismissed so the
		// next taps reach the screen.
		click(reg.findViewById(R.id.tv_user_agent));
		assertEquals(reg.getString(R.string.user_agreement),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString());
		ShadowDialog.getLatestDialog().dismiss();

		// Register needs the agreement box checked, and the code typed is the one the server
		// issued for "reg".
		click(reg.findViewById(R.id.check_user_agent));
		type(reg, R.id.edit_reg_auth, String.valueOf(code("reg")));
		type(reg, R.id.edit_reg_password, "secret12");
		click(reg.findViewById(R.id.btn_register));
		Intent info = next(reg, "step two opens");
		assertEquals(RegInfoActivity.class.getName(), info.getComponent().getClassName());
		// Step two receives the step-one data as the parcelable "reg" extra.
		assertNotNull(info.getParcelableExtra("reg"));
	}

	@Test
	public void registerStepTwoUploadsTheHeadCreatesTheAccountAndOpensMain() throws Exception {
		Activity reg = askCode(R.id.tv_register, String.valueOf(PHONE));
		countdownRuns(reg);
		click(reg.findViewById(R.id.check_user_agent));
		type(reg, R.id.edit_reg_auth, String.valueOf(code("reg")));
		type(reg, R.id.edit_reg_password, "secret12");
		click(reg.findViewById(R.id.btn_register));
		// Step one is repeated only to reach the info screen.
		final Activity info = Screens.open(next(reg, "step two opens"));

		// Tapping the head shows a chooser. Screens.choose(0) picks its first entry, which the
		// test expects to start the album for a result.
		click(info.findViewById(R.id.layout_head));
		Screens.choose(0);
		StandIn.until("the album opens", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(info).peekNextStartedActivityForResult() != null;
			}
		});
		Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.rentario.xinxin.photopicker.PhotoAlbumActivity", album.getComponent().getClassName());
		// The album does not run. A small file is written in the cut cache directory and returned
		// as the chosen photo. Its first byte, 0xFF, is what the portrait the server serves is
		// checked against.
		File picture = new File(DirectoryUtil.imagecutCacheDirectory + "head.jpg");
		picture.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9 });
		out.close();
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("photo", picture.getPath()));
		// The returned photo starts the cut screen with the same path, and its result hands that
		// path back as the head picture.
		Intent cut = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(picture.getPath(), cut.getStringExtra("path"));
		shadowOf(info).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));

		type(info, R.id.edit_reg_nickname, "新人");
		// Picking girl is what makes the created account's gender 2, as asserted below.
		click(info.findViewById(R.id.check_sex_girl));
		click(info.findViewById(R.id.tv_birthday));
		// Pressing the birthday dialog's OK directly accepts the date it shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Drops the album and cut starts recorded so far, so next() sees only the start that
		// registration makes.
		shadowOf(info).clearNextStartedActivities();
		Screens.tap(info, info.findViewById(R.id.btn_next));
		Intent main = next(info, "registering opens the main screen");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		Accounts.User made;
		synchronized (server.store()) {
			made = server.store().part(Accounts.Data.class).byAccount(String.valueOf(PHONE));
		}
		assertEquals("新人", made.nickname);
		assertEquals(2, made.gender);
		// The portrait URL names img.example. NetSDKConfig.mapUrl turns it into an address the
		// test can open, and reading the first byte shows the uploaded file was stored.
		assertTrue(made.portraitUrl.startsWith("http://img.example/"));
		InputStream served = new URL(NetSDKConfig.mapUrl(made.portraitUrl)).openStream();
		assertEquals(0xFF, served.read());
		served.close();
		// The signed-in user, the typed password and the chat login, which is run_ plus the
		// account id, all come from this registration.
		assertEquals(made.id, MyApplication.getInst().user.id);
		assertEquals("secret12", MyApplication.getInst().user.password);
		assertEquals("run_" + made.id, com.easemob.chat.EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void registerRefusesWhatTheCodeChecks() {
		// The phone 13800000009 is already registered, so asking for a code with it gets the
		// already-registered toast.
		StandIn.account(server, 13800000009L, "secret1", "老用户", 1);
		askCode(R.id.tv_register, "13800000009");
		toast("亲，当前手机号已注册，请登陆");

		Activity reg = askCode(R.id.tv_register, String.valueOf(PHONE));
		countdownRuns(reg);
		click(reg.findViewById(R.id.check_user_agent));
		// Types a code that cannot match the issued one: 1111 when the issued code is 0000, and
		// 0000 otherwise.
		type(reg, R.id.edit_reg_auth, "0000".equals(String.valueOf(code("reg"))) ? "1111" : "0000");
		type(reg, R.id.edit_reg_password, "secret12");
		click(reg.findViewById(R.id.btn_register));
		toast("验证码错误");

		// A four-digit phone and a three-letter password are each refused with their own toast.
		type(reg, R.id.edit_reg_phone, "1234");
		click(reg.findViewById(R.id.btn_register));
		toast("亲，请输入有效的手机号");
		type(reg, R.id.edit_reg_phone, String.valueOf(PHONE));
		type(reg, R.id.edit_reg_password, "abc");
		click(reg.findViewById(R.id.btn_register));
		toast("亲，请输入6到16位的字母或数字作为密码");
	}

	@Test
	public void signInKeepsTheUserAndRefusesWrongOnes() {
		Accounts.User u = StandIn.account(server, PHONE, "secret12", "小明", 1);
		Activity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		type(login, R.id.edit_login_phone, String.valueOf(PHONE));
		// A wrong password for an existing account, and then an unknown phone with that same
		// password, get two different messages from the server.
		type(login, R.id.edit_login_password, "wrong123");
		click(login.findViewById(R.id.btn_login));
		toast("密码错误");
		type(login, R.id.edit_login_phone, "13700000000");
		click(login.findViewById(R.id.btn_login));
		toast("该账号不存在");

		// StandIn.signIn returns the intent that the successful sign-in starts.
		Intent main = StandIn.signIn(PHONE, "secret12");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// A successful sign-in saves the user as JSON under user_detail and sets the session's
		// uuid to the account id.
		assertTrue(SharePrefUtil.getString("user_detail", "").contains("\"id\":\"" + u.id + "\""));
		assertEquals(u.id, CSession.getInst().getUuid());
	}

	@Test
	public void resetPasswordSignsInWithTheNewOneOnly() {
		StandIn.account(server, PHONE, "secret12", "小明", 1);
		Activity reset = askCode(R.id.tv_forget_password, String.valueOf(PHONE));
		assertEquals("重置密码", ((TextView) reset.findViewById(R.id.tv_titlebar_title)).getText().toString());
		countdownRuns(reset);
		// Reset codes are stored under the "reset" purpose, apart from register codes.
		type(reset, R.id.edit_reg_auth, String.valueOf(code("reset")));
		type(reset, R.id.edit_reg_password, "newpass99");
		click(reset.findViewById(R.id.btn_register));
		toast("密码修改成功，请重新登录");
		assertTrue(reset.isFinishing());

		Activity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		type(login, R.id.edit_login_phone, String.valueOf(PHONE));
		type(login, R.id.edit_login_password, "secret12");
		click(login.findViewById(R.id.btn_login));
		// After the reset the old password is refused, and only the new one signs in.
		toast("密码错误");
		assertEquals(MainActivity.class.getName(), StandIn.signIn(PHONE, "newpass99").getComponent().getClassName());
	}

	@Test
	public void signOutClearsTheSessionAndTheNextStartSignsIn() {
		StandIn.account(server, PHONE, "secret12", "小明", 1);
		MainActivity main = Screens.open(StandIn.signIn(PHONE, "secret12"));
		// Tab 3 is the me tab, whose activity holds the button that opens the settings.
		main.getTabHost().setCurrentTab(3);
		Activity me = main.getCurrentActivity();
		// Lets one second of main-looper time pass, so the me screen's delayed work runs before
		// the tap.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		StandIn.answered();
		click(me.findViewById(R.id.btn_img_next));
		// The settings start is read from the application's shadow rather than from the me
		// activity's.
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
		Activity setting = Screens.open(settings);
		click(setting.findViewById(R.id.btn_logoff));
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Confirming sign-out clears MyApplication.user and the saved user_detail, finishes both
		// main and settings, and opens sign-in.
		click(confirm.findViewById(R.id.btn_ok));
		assertEquals(LoginActivity.class.getName(), next(setting, "sign-in opens").getComponent().getClassName());
		assertNull(MyApplication.getInst().user);
		assertEquals("", SharePrefUtil.getString("user_detail", ""));
		assertTrue(main.isFinishing());
		assertTrue(setting.isFinishing());

		// signed in again from the sign-in screen, the next start signs in by itself
		StandIn.signIn(PHONE, "secret12");
		// With the user saved again by this sign-in, the splash opens the main screen without
		// going through sign-in.
		StartUpActivity splash = Screens.open(new Intent(RuntimeEnvironment.getApplication(), StartUpActivity.class));
		assertEquals(MainActivity.class.getName(), next(splash, "the next start signs in").getComponent().getClassName());
	}
}
