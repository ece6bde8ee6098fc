/*
 * About screen. The version line is filled from the app name and version, and the user-agreement
 * dialog is prepared once. The intro button builds a fresh version-info dialog on every tap, while
 * the agreement link reuses the prepared one.
 */
package com.rentario.xinxin.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pritenix.view.dialog.CustomDialog;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.util.CommonUitl;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
	private CustomDialog userAgentDialog;
	@InjectView(R.id.tv_version)
	TextView tv_version;//客户端版本号

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_about);
		ButterKnife.inject(this);

	}

	@Override
	protected void processLogic() {
		// processLogic relies on tv_version having been injected in loadViewLayout.
		setHeadLeftText(R.string.str_empty);
		setTitle("关于心心");
		String appName = getString(R.string.app_name);
		// The text is the app name, two spaces, V, two spaces, then the version string.
		tv_version.setText(String.format("%s  V  %s", appName, CommonUitl.getAppVersion(context)));
		//用户协议内容
		userAgentDialog = new CustomDialog(context);
		userAgentDialog.setTitle("用户协议");
		userAgentDialog.setText(getString(R.string.user_agreement));
		userAgentDialog.setOkText(getString(R.string.str_ok));
	}

	 
	@OnClick({R.id.btn_intro, R.id.tv_user_agent})
	public void onClick(View view) {
		 switch(view.getId()){
			 case R.id.btn_intro:
				 CustomDialog dialog = new CustomDialog(context);
				 dialog.setText(getString(R.string.str_app_version));
				 dialog.setOkText(getString(R.string.str_ok));
				 dialog.setTitle(getString(R.string.dialog_app_version_title));
				 dialog.show();
				 break;
			 case R.id.btn_contact_us:
				 startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
				 break;
			 case R.id.tv_user_agent:
				 // This needs processLogic to have run first, because userAgentDialog is only
				 // created there.
				 userAgentDialog.show();
				 break;
			 default:
				 break;
		 }
	}

}
