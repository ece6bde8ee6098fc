/*
 * Drives a phone-number screen that either registers a new account or resets a password, chosen by
 * the int extra "cmd". Typing a valid phone number enables the captcha button. A captcha request
 * that succeeds starts a 60-second countdown through a Timer feeding mHandler. The submit button
 * validates phone, code and password into the shared Register object. It then sends either a code
 * check, which opens RegInfoActivity, or a change-password request, which clears the session and
 * returns to login. periodSecond, timer, task, register and lastAuthCodeTime are shared between
 * click handling, the network handlers and the countdown.
 */
package com.rentario.xinxin.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pritenix.view.MyToast;

import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.ChangePasswdReq;
import com.net.protocol.GetForgetPasswdCheckCodeReq;
import com.net.protocol.GetRegisterCheckCodeReq;
import com.net.protocol.Protocol;
import com.net.protocol.RegLogin_subcmd_types;
import com.net.protocol.Request;
import com.net.protocol.SendCheckCodeReq;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.setting.LogOffEvent;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.UIUtils;
import com.rentario.xinxin.util.log.TMLog;
import cn.pritenix.view.dialog.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okio.ByteString;

public class RegAndResetActivity extends BaseActivity {

	@InjectView(R.id.edit_reg_password)
	EditText edit_reg_password;
	@InjectView(R.id.tv_user_agent)
	TextView tv_user_agent;
	@InjectView(R.id.check_user_agent)
	CheckedTextView check_user_agent;
	@InjectView(R.id.edit_reg_auth)
	EditText edit_reg_auth;
	@InjectView(R.id.edit_reg_phone)
	EditText edit_reg_phone;
	@InjectView(R.id.btn_register)
	Button btn_register;
	@InjectView(R.id.btn_get_captcha)
	Button btn_get_captcha;

	private Register register;

	/**
	 * A value of 0 means no phone number was passed in through the intent.
	 */
	long phonenum = 0l;

	private CustomDialog userAgentDialog;

	Timer timer;

	TimerTask task;

	/**
	 * Seconds left in the captcha countdown. The idle value is 60, and the text watcher tests for
	 * it, so the button stays disabled while a countdown runs.
	 */
	int periodSecond = 60;

	/**
	 * Screen mode read from the intent. It is CMD_REG when the extra is missing, and any value
	 * other than CMD_REG is treated as reset.
	 */
	int cmd;

	public final static int CMD_REG = 10;

	public final static int CMD_RESET = 11;

	protected static final String TAG = "RegAndResetActivity";

	/**
	 * Injection must come before any field access. In reset mode the agreement views are hidden,
	 * and the button gets a fixed 44dp height with a top margin of 100dp.
	 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_reg_and_reset);
		ButterKnife.inject(this);

		cmd = getIntent().getIntExtra("cmd", CMD_REG);
		if (cmd == CMD_REG) {
			btn_register.setText(R.string.str_next);
		} else {
			check_user_agent.setVisibility(View.GONE);
			tv_user_agent.setVisibility(View.GONE);
			btn_register.setText(R.string.str_confirm);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					UIUtils.dip2px(this, 44f));
			int hMargin = getResources().getDimensionPixelSize(R.dimen.activity_reg_horizontal_margin);
			params.setMargins(hMargin, UIUtils.dip2px(this, 100f), hMargin, 0);
			btn_register.setLayoutParams(params);
		}

		// 是否传递来手机号
		phonenum = getIntent().getLongExtra("phone", 0);
		// A passed-in phone number is shown read-only, and the captcha button is enabled without
		// running the mobile-number check.
		if (phonenum != 0) {
			edit_reg_phone.setText(phonenum + "");
			edit_reg_phone.setEnabled(false);
			btn_get_captcha.setEnabled(true);
		} else {
			btn_get_captcha.setEnabled(false);
		}
	}

	@Override
	protected void initHeadTitle() {
		// Reads cmd, which loadViewLayout sets, so the title is right only if that method has
		// already run.
		if (cmd == CMD_REG) {
			setTitle(R.string.str_reg);
			btn_next.setEnabled(true);
		} else {
			setTitle(R.string.str_reset);
		}
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void setListener() {

	}

	/**
	 * Creates the register object that docheck fills and the agreement dialog that OnClick shows.
	 * The LogOffEvent subscription made here is removed again in onDestroy.
	 */
	@Override
	protected void processLogic() {
		btn_register.setEnabled(true);
		edit_reg_phone.addTextChangedListener(myTextWatcher);

		userAgentDialog = new CustomDialog(context);
		userAgentDialog.setTitle("用户协议");
		userAgentDialog.setText(getString(R.string.user_agreement));
		userAgentDialog.setOkText(getString(R.string.str_ok));
		tv_user_agent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		tv_user_agent.getPaint().setAntiAlias(true);// 抗锯齿
		register = new Register();

		NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logoffEvent);
	}

	@Override
	public void finish() {
		hideKeyboard();
		super.finish();
	}

	@OnClick({ R.id.check_user_agent, R.id.tv_user_agent, R.id.edit_reg_password, R.id.btn_next, R.id.btn_get_captcha,
			R.id.btn_register, R.id.btn_back, R.id.edit_reg_phone, R.id.edit_reg_auth })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.check_user_agent:
			check_user_agent.setChecked(!check_user_agent.isChecked());
			break;
		case R.id.tv_user_agent:
			userAgentDialog.show();
			break;
		case R.id.edit_reg_password:
			TMLog.e(TAG, "ActionClickRegPassword");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("user_id", CSession.getInst().getUuid());
			long currenttime = System.currentTimeMillis();
			sendEvent2Umeng(context, "ActionClickRegPassword", map, currenttime);
			break;
		case R.id.btn_next:
			TMLog.e(TAG, "ActionRegNext");
			MobclickAgent.onEvent(context, "ActionRegNext");
			break;
		case R.id.btn_get_captcha:
			requestAuthCode();
			break;
		case R.id.btn_register:
			docheck();
			break;
		case R.id.btn_back:
			TMLog.e(TAG, "btn_back");
			MobclickAgent.onEvent(context, "ActionRegBack");
			break;
		}
	}

	/**
	 * Stores the request time so sendCheckCodeHander can later report the elapsed milliseconds.
	 * The phone field must hold text that Long.parseLong accepts.
	 */
	private void requestAuthCode() {
		lastAuthCodeTime = System.currentTimeMillis();
		long phonenum = Long.parseLong(edit_reg_phone.getText().toString().trim());
		int command;
		short subcmd;
		Request request;
		GetRegisterCheckCodeReq getCheckCodeReq;
		GetForgetPasswdCheckCodeReq getForgetPasswdCheckCodeReq;

		TMLog.e(TAG, "发送验证码请求,手机号：" + phonenum);
		// Both branches use the same command and the same reply handler. They differ only in the
		// subcommand and in the request extension they set.
		if (cmd == RegAndResetActivity.CMD_REG) {
			// 成员的生成来自于builder，由里及外生成，最后通过setExtension塞入外层结构。
			command = Business.CMD_RegLogin.getValue();
			subcmd = (short) RegLogin_subcmd_types.SUBCMD_GetRegisterCheckCode.getValue();
			getCheckCodeReq = new GetRegisterCheckCodeReq.Builder().phonenum(phonenum).build();
			Request.Builder builder = new Request.Builder();
			builder.setExtension(Protocol.getRegisterCheckCodeReq, getCheckCodeReq);
			request = builder.build();
			progressDialog.show();
			sendRequest(command, subcmd, request, getCheckCodeHandler);

		} else {
			command = Business.CMD_RegLogin.getValue();
			subcmd = (short) RegLogin_subcmd_types.SUBCMD_GetForgetPasswdCheckCode.getValue();
			getForgetPasswdCheckCodeReq = new GetForgetPasswdCheckCodeReq.Builder().phonenum(phonenum).build();
			Request.Builder builder = new Request.Builder();
			builder.setExtension(Protocol.getForgetPasswdCheckCodeReq, getForgetPasswdCheckCodeReq);
			request = builder.build();
			progressDialog.show();
			sendRequest(command, subcmd, request, getCheckCodeHandler);
		}
	}

	/**
	 * Matches replies to either captcha subcommand. errcode 0 starts the countdown. errcode 1
	 * means the number is already registered for a register request, or not registered for a
	 * forgot-password request. Any other code only dismisses the progress dialog.
	 */
	private MessageHandler getCheckCodeHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			progressDialog.dismiss();
			MyToast.show(R.string.toast_network_error);
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			progressDialog.dismiss();
			TMLog.e(TAG, "收到服务器返回的消息");
			Request req = msg.getData();
			int errcode = req.errcode;
			if (errcode == 0) { // 验证码发送成功
				doAuthCodeLimit();
			} else if (errcode == 1) {
				if (msg.getSubcmd() == RegLogin_subcmd_types.SUBCMD_GetRegisterCheckCode.getValue()) {
					MyToast.show("亲，当前手机号已注册，请登陆");
				} else if (msg.getSubcmd() == RegLogin_subcmd_types.SUBCMD_GetForgetPasswdCheckCode.getValue()) {
					MyToast.show("亲，当前手机号未注册，请注册");
				}
			}

		}

		@Override
		public boolean match(int command, int subcmd) {
			if (command == Business.CMD_RegLogin.getValue()
					&& (subcmd == RegLogin_subcmd_types.SUBCMD_GetRegisterCheckCode.getValue() || subcmd == RegLogin_subcmd_types.SUBCMD_GetForgetPasswdCheckCode
							.getValue())) {
				return true;
			}
			return false;
		}

	};

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and returns. The agreement
	 * box is checked only in register mode. For example, a code of "123" fails the length test,
	 * while "12345" passes it and is parsed as an int.
	 */
	private void docheck() {

		if (cmd == CMD_REG && !check_user_agent.isChecked()) {
			MyToast.show("亲，请同意阅读用户使用协议");
			return;
		}

		String phone = edit_reg_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			MyToast.show("亲，请输入手机号");
			return;
		} else if (!CommonUitl.isValidMobiNumber(phone)) {
			MyToast.show("亲，请输入有效的手机号");
			return;
		}
		String authcode = edit_reg_auth.getText().toString().trim();
		if (TextUtils.isEmpty(authcode)) {
			MyToast.show("亲，请输入验证码");
			return;
		} else if (authcode.length() < 4) {
			MyToast.show("亲，请输入4位验证码");
			return;
		}
		String password = edit_reg_password.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			MyToast.show(R.string.toast_pass_is_null);
			return;
		} else {

			if (!CommonUitl.isValidPasword(password)) {
				MyToast.show("亲，请输入6到16位的字母或数字作为密码");
				return;
			}

			// These values stay in the shared register object, which sendCheckCodeHander later
			// passes to RegInfoActivity as the "reg" extra.
			register.phone = Long.parseLong(phone);
			register.authCode = Integer.parseInt(authcode);
			register.passwrod = password;

			if (cmd == CMD_REG) {
				sendCheckAuthCode(register);
			} else {
				sendResetRequest(register);
			}
		}
	}

	/**
	 * Handles the change-password reply. Its match accepts every command and subcommand pair.
	 * Replies that arrive after the activity has started finishing are ignored.
	 */
	private MessageHandler msgHandler = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			if (!RegAndResetActivity.this.isFinishing()) {
				MyToast.show(R.string.toast_network_error);
			}
		}

		@Override
		public void onMessage(XinXinMessage msg) {

			if (!isFinishing()) {
				Request req = msg.getData();
				if (req.errcode == 0) {
					progressDialog.dismiss();
					MyToast.show("密码修改成功，请重新登录");
					// On success, the session is torn down: a LogOffEvent is published, which this
					// activity's own subscriber also listens for. The user, heartbeat, session,
					// preferences and application state are then cleared.
					NotificationCenter.defaultCenter().publish(new LogOffEvent());
					MyApplication.getInst().user = null;
					NetworkEngine.getInstance().stopHello();// 主动断开连接
					CSession.getInst().clear();
					SharePrefUtil.clear();
					MyApplication.stop();

					String from = getIntent().getStringExtra("from_activity");
					// If the screen was opened from LoginActivity, finishing returns there.
					// Otherwise a new LoginActivity is started.
					if ("LoginActivity".equals(from)) {
						finish();
					} else {
						Intent intent = new Intent(RegAndResetActivity.this, LoginActivity.class);
						startActivity(intent);
					}

				} else {
					MyToast.show(req.errmsg.utf8());
				}
			}

		}

		@Override
		public boolean match(int command, int subcmd) {
			return true;
		}

	};

	/**
	 * Accepts only CMD_REGISTER with subcommand 2, the same pair that sendCheckAuthCode sends. The
	 * analytics event records the result and the milliseconds since the last captcha request, cast
	 * to int. For example, a request sent 45 seconds earlier records 45000.
	 */
	private MessageHandler sendCheckCodeHander = new MessageHandler() {

		@Override
		public void onTimeout(XinXinMessage msg) {
			MyToast.show(R.string.toast_network_error);
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			Request req = msg.getData();
			int errcode = req.errcode;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("验证码验证状态", errcode == 0 ? "成功" : "失败");
			long currenttime = System.currentTimeMillis() - lastAuthCodeTime;
			MobclickAgent.onEventValue(context, "点击获取验证码按钮", map, (int) currenttime);
			if (errcode == 0) {
				// 验证码正确,进入完善信息界面
				Intent intent = new Intent(RegAndResetActivity.this, RegInfoActivity.class);
				intent.putExtra("reg", register);
				startActivity(intent);
			} else {
				MyToast.show(req.errmsg.utf8());
			}
		}

		@Override
		public boolean match(int command, int subcmd) {
			return command == Business.CMD_REGISTER.getValue() && subcmd == 2 ? true : false;
		}

	};

	private TextWatcher myTextWatcher = new TextWatcher() {

		// Runs after every edit of the phone field. The button is enabled only when the text is a
		// valid mobile number and no countdown is running.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (CommonUitl.isValidMobiNumber(edit_reg_phone.getText().toString()) && periodSecond == 60) {
				btn_get_captcha.setEnabled(true);
			} else {
				btn_get_captcha.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 请求修改密码
	 */
	private void sendResetRequest(Register reg) {
		// The code is sent as the UTF-8 text of the integer that docheck parsed, and the password
		// as its UTF-8 bytes.
		ChangePasswdReq changePassReq = new ChangePasswdReq.Builder()
				.checkCode(ByteString.encodeUtf8(reg.authCode + "")).newPasswd(ByteString.encodeUtf8(reg.passwrod))
				.phoneNum(reg.phone).build();
		Request request = new Request.Builder().setExtension(Protocol.changePasswdReq, changePassReq).build();
		sendRequest(Business.CMD_USERPROFILE.getValue(),
				(short) userprofile_subcmd_types.SUBCMD_ChangePasswd.getValue(), request, msgHandler);

	}

	/**
	 * 发送验证码验证请求
	 */
	private void sendCheckAuthCode(Register reg) {
		// This local cmd shadows the activity's mode field. Subcommand 2 must stay equal to the
		// value tested in sendCheckCodeHander.match.
		int cmd = Business.CMD_REGISTER.getValue();
		short subcmd = 2;
		SendCheckCodeReq.Builder builder = new SendCheckCodeReq.Builder();
		builder.checkCode(reg.authCode).phonenum(reg.phone).build();
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.setExtension(Protocol.sendCheckCodeReq, builder.build());

		sendRequest(cmd, subcmd, reqBuilder.build(), sendCheckCodeHander);
	}

	private long lastAuthCodeTime;

	/**
	 * 修改验证码重发
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Called once per Timer tick. Each call lowers periodSecond by one and shows it, so the
		// first tick shows 59. The tick that reaches 0 cancels the timer and task, re-enables the
		// button, restores the label and sets periodSecond back to 60.
		public void handleMessage(Message message) {
			super.handleMessage(message);
			periodSecond--;
			if (periodSecond == 0) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (task != null) {
					task.cancel();
					task = null;
				}
				btn_get_captcha.setEnabled(true);
				periodSecond = 60;
				btn_get_captcha.setText(R.string.reg_activity_btn_get_auth);
			} else {
				btn_get_captcha.setText(getString(R.string.str_regetauthcode) + "(" + periodSecond + ")");
			}
		};
	};

	/**
	 * The setup is posted with runOnUiThread so the button change and the timer start happen on
	 * the main thread, whatever thread delivers the reply. The task fires at once and then every
	 * 1000 ms.
	 */
	private void doAuthCodeLimit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				periodSecond = 60;
				btn_get_captcha.setEnabled(false);
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						mHandler.sendEmptyMessage(0);
					}
				};
				timer.schedule(task, 0, 1000);

			}
		});
	}

	/**
	 * Cancels the countdown so no further ticks update the button, and removes the subscription
	 * made in processLogic.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
		NotificationCenter.defaultCenter().unsubscribe(LogOffEvent.class, logoffEvent);
	}

	/****************************************************************
	 * 监听退出事件
	 *****************************************************************/
	private Subscriber<LogOffEvent> logoffEvent = new Subscriber<LogOffEvent>() {
		// Closes this screen whenever a LogOffEvent is published, including the one sent after a
		// successful password reset.
		@Override
		public void onEvent(LogOffEvent event) {
			TMLog.e(TAG, "注册1 退出");
			finish();
		}
	};
}
