/*
 * Shows the welcome screen, which offers login or registration, and closes itself when a
 * LogOffEvent is posted. The subscription is made in processLogic and removed in onDestroy with
 * the same subscriber instance. The back key needs a second press within two seconds to exit the
 * application; the first press only shows a hint.
 */
package com.rentario.xinxin.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pritenix.view.MyToast;

import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.login.LoginActivity;
import com.rentario.xinxin.login.RegAndResetActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.setting.LogOffEvent;

public class WelcomeActivity extends BaseActivity {

	private long exitTime;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_welcome);
		ButterKnife.inject(this);
	}

	@Override
	protected void processLogic() {
		NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logoffEvent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the subscription added in processLogic, passing the very subscriber object
		// registered there.
		NotificationCenter.defaultCenter().unsubscribe(LogOffEvent.class, logoffEvent);
	}
	
	@OnClick({ R.id.btn_to_login, R.id.btn_to_reg })
	public void loginAndRegist(View v) {
		// Any id other than the login button, which here means the register button, opens
		// RegAndResetActivity with cmd set to 10.
		if (v.getId() == R.id.btn_to_login) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			Intent intent = new Intent(this, RegAndResetActivity.class);
			intent.putExtra("cmd", 10);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				MyToast.show("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				MyApplication.getInst().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Field initializers run during construction, before processLogic, so this subscriber already
	 * exists when it is registered.
	 */
	private Subscriber<LogOffEvent> logoffEvent = new Subscriber<LogOffEvent>() {
		@Override
		public void onEvent(LogOffEvent event) {
			finish();
		}
	};
}
