/*
 * Runs the settings screen, where one debounced click handler dispatches six buttons. They check
 * for an update, open the about, blacklist or feedback screens, clear the image cache, or log off.
 * The update check sends a CMD_USERPROFILE/SUBCMD_CheckClientVersion request; dataHandler matches
 * the reply by that pair and hands it to showUpdateDialog. Logging off goes through a confirm
 * dialog and logOffCallBack, which clears local state and then returns to LoginActivity.
 * userDetail comes from the launch intent, may be replaced by a request-code-1 result, and goes
 * back to the caller through finish.
 */
package com.rentario.xinxin.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pritenix.view.MyToast;
import cn.pritenix.view.dialog.CustomDialog;

import com.easemob.EMCallBack;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.CheckClientVersionReq;
import com.net.protocol.CheckClientVersionRsp;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.userprofile_subcmd_types;
import com.pritenix.netsdk.NetworkEngine;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.login.LoginActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.io.File;

import okio.ByteString;

/**
 * 设置
 * 
 */
public class SettingActivity extends BaseActivity {
	
	/**
	 * Kept unchanged unless a request-code-1 result replaces it; finish always puts it back as the
	 * user_detail extra.
	 */
	private UserDetail userDetail;
	private CustomDialog dialog;
	/**
	 * Time of the last accepted click in milliseconds; 0 means no click has been accepted yet.
	 */
	private long lastClickTime;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting);
		ButterKnife.inject(this);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initHeadTitle() {
		setHeadLeftText(R.string.str_empty);
		setTitle("设置");
	}

	@Override
	protected void processLogic() {
		userDetail = (UserDetail) getIntent().getSerializableExtra("user_detail");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TMLog.e("tag", "Setting 退出");
	}

	@OnClick({R.id.btn_check_update,R.id.btn_about,R.id.btn_clear_cache,R.id.btn_black,R.id.btn_feedback,R.id.btn_logoff})
	public void onClick(View v) {
		// A click runs only if none was accepted before or at least 500 ms have passed. For
		// example, after a click accepted at 1000, a click at 1300 is dropped and one at 1500
		// runs. Dropped clicks leave lastClickTime unchanged.
		if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= 500) {
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.btn_check_update:
			checkUpdateInfo();
			break;
		case R.id.btn_about:
			Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_clear_cache:
			//清除缓存
			double sizeOfDir = CommonUitl.getDirSize(new File(DirectoryUtil.imageDirectory));
			File file = new File(DirectoryUtil.imageDirectory);
			DirectoryUtil.delete(file);
			dialog = new CustomDialog(this);
			dialog.setTitle(String.format("本次共清理了%sM的缓存",CommonUitl.getDoubleDesc(context, sizeOfDir)));
			dialog.setOkText("确认");
			dialog.show();
			break;
		case R.id.btn_black:
			startActivity(new Intent(this,BlackListActivity.class)); 
			break;
		case R.id.btn_feedback:
			startActivity(new Intent(SettingActivity.this, FeedBack.class));
			break;
		case R.id.btn_logoff:
			//退出登录
			dialog = new CustomDialog(context);
			dialog.setTitle("确认要退出吗？");
			dialog.setCallback(logOffCallBack);
			dialog.setOkText("好的");
			dialog.setCancleText("取消");
			dialog.show();
			break;
		default:
			break;
		}
		}
	}
	/**
	 * Clears the in-memory user, calls stopHello, wipes the session and shared preferences and
	 * stops the application before starting the chat logout, so local state is already gone even
	 * if that logout fails.
	 */
	private CustomDialog.CustomDialogCallBack logOffCallBack = new CustomDialog.CustomDialogCallBack() {
		@Override
		public void clickOkButton() {
			//换到LoginActivity
			MyApplication.getInst().user = null;
			NetworkEngine.getInstance().stopHello();
			CSession.getInst().clear();
			SharePrefUtil.clear();
			MyApplication.stop();
			progressDialog.show();
			MyApplication.getInst().logout(new EMCallBack() {

				@Override
				public void onSuccess() {
					progressDialog.dismiss();
					NotificationCenter.defaultCenter()
					.publish(new LogOffEvent());
					Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				
				@Override
				public void onProgress(int progress, String status) {
				}
				
				// The error path repeats the success path, so a failed remote logout still ends on
				// the login screen.
				@Override
				public void onError(int code, String message) {
					progressDialog.dismiss();
					NotificationCenter.defaultCenter()
					.publish(new LogOffEvent());
					Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			});
		}
		@Override
		public void clickCheckBox(boolean isCheck) {
			
		}

		@Override
		public void clickCancelButton() {

		}
	};
	private MessageHandler dataHandler = new MessageHandler() {
		@Override
		public void onTimeout(XinXinMessage msg) {
			progressDialog.dismiss();
		}

		@Override
		public void onMessage(XinXinMessage msg) {
			progressDialog.dismiss();
			Request req = (Request) msg.getData();
			if (req.errcode == 0) {
				final CheckClientVersionRsp rsp = (CheckClientVersionRsp) req
						.getExtension(Protocol.checkClientVersionRsp);
				// Shows the dialog through runOnUiThread so its view work runs on the main thread
				// whichever thread delivered the reply.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showUpdateDialog(rsp);
					}
				});
			} else {
				// A non-zero errcode shows the server's tipmsg text as a toast.
				MyToast.show(req.tipmsg.utf8());
			}
		}

		@Override
		public boolean match(int command, int subcmd) {
			return command == Business.CMD_USERPROFILE.getValue()
					&& subcmd == userprofile_subcmd_types.SUBCMD_CheckClientVersion.getValue();
		}
	};

	/**
	 * Sends the user's uuid and the installed app version; the progress dialog shown here is
	 * dismissed by dataHandler on reply or timeout.
	 */
	private void checkUpdateInfo() {

		CheckClientVersionReq.Builder updateBuilder = new CheckClientVersionReq.Builder();
		updateBuilder.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.clientVersion(ByteString.encodeUtf8(CommonUitl.getAppVersion(context)));
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.setExtension(com.net.protocol.Protocol.checkClientVersionReq, updateBuilder.build());
		int command = Business.CMD_USERPROFILE.getValue();
		short subcmd = (short) userprofile_subcmd_types.SUBCMD_CheckClientVersion.getValue();
		progressDialog.show();
		sendRequest(command, subcmd, reqBuilder.build(), dataHandler);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				userDetail = (UserDetail) data.getSerializableExtra("user_detail");
			}
			break;
		}
	};
	
	/**
	 * Always reports RESULT_OK with userDetail, including when finish is reached from the logout
	 * callbacks.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("user_detail", userDetail);
		setResult(RESULT_OK, intent);
		super.finish();
	}
	
	/**
	 * Builds one dialog from the reply's updateType. 0 only retitles it. 101 shows both versions,
	 * a cancel button and an OK that opens the download url. 102 shows the versions and exits the
	 * application from either button. Any other value keeps the 检查更新 title with just OK.
	 */
	private void showUpdateDialog(CheckClientVersionRsp rsp) {
		final String url = rsp.clientLatestVersionUrl.utf8();
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("检查更新");
		if (rsp.updateType == 0) {
			dialog.setTitle("已是最新版本了");
		} else if (rsp.updateType == 101) {

			dialog.setText("当前版本:" + CommonUitl.getAppVersion(context) + ",最新版本："
					+ rsp.clientLatestVersion.utf8());
			dialog.setCancleText(getString(R.string.str_cancle));
			dialog.setCallback(new CustomDialog.CustomDialogCallBack() {
				@Override
				public void clickOkButton() {
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				}
				@Override
				public void clickCheckBox(boolean isCheck) {

				}

				@Override
				public void clickCancelButton() {

				}
			});
		} else if (rsp.updateType == 102) {
			dialog.setText("当前版本:" + CommonUitl.getAppVersion(context) + ",最新版本："
					+ rsp.clientLatestVersion.utf8());
			// The from_activity flag is saved as soon as this dialog is prepared, before the user
			// picks either button.
			SharePrefUtil.saveBoolean("from_activity", true);

			dialog.setCallback(new CustomDialog.CustomDialogCallBack() {
				@Override
				public void clickOkButton() {
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					MyApplication.getInst().exit();
				}
				@Override
				public void clickCheckBox(boolean isCheck) {

				}

				@Override
				public void clickCancelButton() {
					MyApplication.getInst().exit();
				}
			});
		}
		dialog.setOkText("好的");
		dialog.show();
	}

	
}
