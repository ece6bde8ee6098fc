/*
 * Checks the typed phone and password, builds a LoginAndRegOnlineReq with account, password, MAC
 * address and app version, and sends it with loginHandler. The handler's replies and timeouts are
 * moved to the UI thread in onReply. A failure dismisses the dialog and shows a toast. On success,
 * signIn builds the UserDetail, stores it in CSession, MyApplication and SharePrefUtil, and starts
 * the hello loop. It then signs in to the chat account, and either result leads to enterMain.
 * doLogin sets the phone and password fields, and signIn reads them back.
 */
package com.rentario.xinxin.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.pritenix.view.MyToast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.LoginAndRegOnlineReq;
import com.net.protocol.LoginAndRegOnlineRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.main.MainActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.log.TMLog;

import okio.ByteString;

/**
 * 登录：手机号 + 密码. Sends the sign-in request StartUpActivity sends at each start (CMD_LOGIN
 * sub 4, account type 0 = phone), keeps the user as StartUp and RegInfo do, signs in to the chat
 * account "run_<id>" and opens the main screen. Also leads to registration (cmd 10) and to the
 * password reset (cmd 11).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText edit_login_phone;
	private EditText edit_login_password;

	/** The phone and password of the request under way; the saved user keeps them. */
	private long phone;
	private String password;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_login);
		edit_login_phone = (EditText) findViewById(R.id.edit_login_phone);
		edit_login_password = (EditText) findViewById(R.id.edit_login_password);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void initHeadTitle() {
		setTitle("登录");
	}

	@Override
	protected void setListener() {
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			doLogin();
			break;
		case R.id.tv_register:
			Intent reg = new Intent(this, RegAndResetActivity.class);
			reg.putExtra("cmd", RegAndResetActivity.CMD_REG);
			startActivity(reg);
			break;
		case R.id.tv_forget_password:
			Intent reset = new Intent(this, RegAndResetActivity.class);
			reset.putExtra("cmd", RegAndResetActivity.CMD_RESET);
			// A typed number goes along (the reset screen locks it), so the code can be asked for
			// at once.
			String typed = edit_login_phone.getText().toString().trim();
			// Only a valid number is passed on. Otherwise the reset screen opens without a phone.
			if (CommonUitl.isValidMobiNumber(typed))
				reset.putExtra("phone", Long.parseLong(typed));
			startActivity(reset);
			break;
		}
	}

	private void doLogin() {
		String phoneText = edit_login_phone.getText().toString().trim();
		String pwd = edit_login_password.getText().toString().trim();
		// The checks run in order: phone empty, phone invalid, password empty, password invalid.
		// The first one that fails shows its toast, and nothing is sent.
		if (TextUtils.isEmpty(phoneText)) {
			MyToast.show("亲，请输入手机号");
			return;
		} else if (!CommonUitl.isValidMobiNumber(phoneText)) {
			MyToast.show("亲，请输入有效的手机号");
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			MyToast.show(R.string.toast_pass_is_null);
			return;
		} else if (!CommonUitl.isValidPasword(pwd)) {
			MyToast.show("亲，请输入6到16位的字母或数字作为密码");
			return;
		}
		// These are stored only after validation, so signIn saves exactly the pair that this
		// request carried.
		phone = Long.parseLong(phoneText);
		password = pwd;

		// A missing MAC address is sent as an empty string instead of null.
		String mac = CommonUitl.getMacAddress(context);
		LoginAndRegOnlineReq req = new LoginAndRegOnlineReq.Builder().account(ByteString.encodeUtf8(phoneText))
				.accountType(0)
				.pwd(ByteString.encodeUtf8(pwd))
				.macaddress(ByteString.encodeUtf8(mac == null ? "" : mac))
				.version(ByteString.encodeUtf8(CommonUitl.getAppVersion(context)))
				.build();
		// The dialog stays up until onReply reports an error or enterMain runs.
		progressDialog.show();
		sendRequest(Business.CMD_LOGIN.getValue(), 4,
				new Request.Builder().setExtension(Protocol.loginAndRegOnlineReq, req).build(), loginHandler);
	}

	/** Replies come on a network thread; they are handled on the UI thread. */
	private MessageHandler loginHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			// A timeout is handled like a missing reply, which shows the network-error toast.
			onReply(null);
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			onReply(msg.getData());
		}

		@Override
		public boolean match(int cmd, int subcmd) {
			// Only replies with the same command and sub-command the request used (CMD_LOGIN, 4)
			// reach this handler.
			return cmd == Business.CMD_LOGIN.getValue() && subcmd == 4;
		}
	};

	private void onReply(final Request req) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If the screen has already finished, the late reply is dropped.
				if (isFinishing())
					return;
				if (req == null || req.errcode != 0) {
					progressDialog.dismiss();
					if (req == null)
						MyToast.show(R.string.toast_network_error);
					else
						MyToast.show(req.tipmsg.utf8());
					return;
				}
				signIn(req.getExtension(Protocol.loginAndRegOnlineRsp));
			}
		});
	}

	/** Keeps the signed-in user as StartUpActivity does, then signs in to the chat account. */
	private void signIn(LoginAndRegOnlineRsp rsp) {
		UserDetail info = DataUtil.parseUserInfo(rsp.userInfo);
		info.hxpwd = rsp.huanxinPwd.utf8();
		info.serverTime = rsp.serverTime;
		info.encrykey = rsp.encrykey.utf8();
		info.ticket = rsp.ticket.utf8();
		info.ticketLifeTime = rsp.ticketLifeTime;
		info.ticketTime = System.currentTimeMillis();
		// TIME_DIF is the local time minus the server time at sign-in. For example, a ticketTime
		// of 5000 and a serverTime of 4200 save 800.
		SharePrefUtil.saveLong("TIME_DIF", info.ticketTime - info.serverTime);
		// The password and phone come from doLogin's fields, not from the reply.
		info.password = password;
		info.accountType = rsp.accountType;
		info.account = rsp.account.utf8();
		info.phoneNum = phone;

		CSession session = CSession.getInst();
		session.setDatas(info.id, info.phoneNum, info.nickName, info.password, info.hxpwd, info.headUrl, info.ticket,
				info.birthday);
		session.setGender(info.sex);
		MyApplication.getInst().user = info;
		SharePrefUtil.saveString("user_detail", DataUtil.changeBean2Json(info));
		SharePrefUtil.saveBoolean("first_use", false);
		// startHello runs only after the session and the saved user are in place.
		NetworkEngine.getInstance().startHello();

		// As at start-up, a failed chat sign-in does not keep the user out of the app.
		EMChatManager.getInstance().login(String.format("run_%s", info.id), info.hxpwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				// After a successful chat sign-in, groups and conversations are loaded and the
				// nickname is updated before the main screen opens.
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
				EMChatManager.getInstance().updateCurrentUserNick(CSession.getInst().getmNick());
				enterMain();
			}

			@Override
			public void onError(int code, String message) {
				TMLog.e(TAG, "登录环信失败:" + message);
				// A chat sign-in error is logged, and the app is still entered.
				enterMain();
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private void enterMain() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// This is posted to the UI thread because the chat sign-in callbacks call it.
				progressDialog.dismiss();
				NotificationCenter.defaultCenter().publish(new LoginRegEvent());
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				// Finishing removes the login screen, so Back from the main screen does not return
				// to it.
				finish();
			}
		});
	}
}
