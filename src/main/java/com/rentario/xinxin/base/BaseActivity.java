/*
 * Base for the app's activities. onCreate runs a fixed setup order: it calls the subclass's
 * loadViewLayout, wires the optional title-bar views found in that layout, then calls
 * processLogic, initHeadTitle and setListener. Header button clicks are debounced and routed to
 * onHeadLeftButton or onHeadRightButton, which subclasses override. The activity registers itself
 * with MyApplication on create and unregisters on destroy. It reports session time to Umeng in
 * onResume and onPause, and sends network requests through NetworkEngine only while it is not
 * destroyed.
 */
package com.rentario.xinxin.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pritenix.view.dialog.LoadingDialog;

import com.net.handlers.MessageHandler;
import com.net.protocol.Request;
import com.pritenix.netsdk.NetworkEngine;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseActivity extends Activity {
	/**
	 * Simple name of the runtime subclass, so each screen logs under its own name rather than the
	 * base class name.
	 */
	protected final String TAG = getClass().getSimpleName();

	protected boolean allowD = true;

	protected LoadingDialog progressDialog;

	public Button btn_back, btn_next;
	public ImageButton btn_img_next;
	public TextView tv_titlebar_title;
	private InputMethodManager manager;
	/**
	 * Set true in onDestroy; sendRequest checks it to drop requests from a finished screen.
	 */
	private boolean isDestroyed = false;

	protected Context context;

	protected int screenWidth, screenHeight;

	protected NotificationManager notificationManager;

	protected void hideKeyboard() {
		// Skips the call when the window's soft input mode is the hidden state; otherwise a
		// focused view is required to supply the window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Every launched intent carries the sender's simple class name under "from_activity", so
		// the target can tell which screen opened it; startActivityForResult does the same.
		intent.putExtra("from_activity", getClass().getSimpleName());
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.putExtra("from_activity", getClass().getSimpleName());
		super.startActivityForResult(intent, requestCode);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		isDestroyed = false;
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		// Must run before the subclass sets its content in loadViewLayout, because Android rejects
		// window features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 把当面的activity加入到内存里面
		MyApplication.getInst().addActvity(this);
		loadViewLayout();
		buttomClick = new ButtomClick();
		// These lookups come after loadViewLayout so the views exist. Each is null when the layout
		// has no title bar, which is why every header method checks for null.
		tv_titlebar_title = (TextView) super.findViewById(R.id.tv_titlebar_title);
		btn_back = (Button) super.findViewById(R.id.btn_back);
		btn_next = (Button) super.findViewById(R.id.btn_next);
		btn_img_next = (ImageButton) super.findViewById(R.id.btn_img_next);
		if (btn_back != null)
			btn_back.setOnClickListener(buttomClick);
		if (btn_next != null)
			btn_next.setOnClickListener(buttomClick);
		if (btn_img_next != null)
			btn_img_next.setOnClickListener(buttomClick);
		// context, screen size and progressDialog are all set before processLogic, so the subclass
		// can use them there.
		context = this;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		progressDialog = new LoadingDialog(context);
		// processLogic runs before initHeadTitle and setListener, so title setup and listener
		// wiring see whatever state it prepared.
		processLogic();
		initHeadTitle();
		setListener();
	}

	protected void setListener()
	{
		
	}

	protected void initHeadTitle() {}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	protected abstract void loadViewLayout();

	protected abstract void processLogic();

	protected void onHeadLeftButton(View v) {
		// By default the back button closes the screen; subclasses override this to change it.
		finish();
	}

	protected void onHeadRightButton(View v) {}

	/**
	 * The title view is shown even for empty or null text, in which case the previous text stays.
	 */
	public void setTitle(CharSequence title) {
		if (tv_titlebar_title != null) {
			tv_titlebar_title.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(title))
				tv_titlebar_title.setText(title);
		}
	};

	public void setTitle(int titleId) {
		if (tv_titlebar_title != null) {
			tv_titlebar_title.setVisibility(View.VISIBLE);
			tv_titlebar_title.setText(titleId);
		}
	};

	protected void setHeadLeftText(CharSequence text) {
		if (btn_back != null) {
			btn_back.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(text))
				btn_back.setText(text);
		}
	}

	protected void setHeadLeftText(int resid) {
		if (btn_back != null) {
			btn_back.setVisibility(View.VISIBLE);
			btn_back.setText(resid);
		}
	}

	protected void setHeadRightText(CharSequence text) {
		if (btn_next != null) {
			btn_next.setVisibility(View.VISIBLE);
			// Only non-empty text also re-enables the button; the resource-id variant leaves the
			// enabled state unchanged.
			if (!TextUtils.isEmpty(text)) {
				btn_next.setText(text);
				btn_next.setEnabled(true);
			}
		}
	}

	protected void setHeadRightText(int resid) {
		if (btn_next != null) {
			btn_next.setVisibility(View.VISIBLE);
			btn_next.setText(resid);
		}
	}

	protected void setHeadRightImage(int resid) {
		if (btn_img_next != null) {
			btn_img_next.setVisibility(View.VISIBLE);
			btn_img_next.setImageResource(resid);
		}
	}

	private ButtomClick buttomClick;

	/**
	 * Time of the last accepted header click. A value of 0 means no click yet, so the first click
	 * always passes.
	 */
	long lastClickTime = 0;

	private class ButtomClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// A click less than 500 ms after the last accepted one is ignored and does not move
			// lastClickTime. With clicks at t, t+300 and t+500, the second is dropped and the
			// third is handled.
			if (0 == lastClickTime || (System.currentTimeMillis() - lastClickTime) >= 500) {
				lastClickTime = System.currentTimeMillis();
				switch (v.getId()) {
					case R.id.btn_back:
						onHeadLeftButton(v);
						break;
					case R.id.btn_next:
						onHeadRightButton(v);
						break;
					// The image button and the text button both count as the right-hand action.
					case R.id.btn_img_next:
						onHeadRightButton(v);
						break;
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		// The dialog is dismissed before its reference is cleared, so no dialog stays showing over
		// the finished window.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
		MyApplication.getInst().removeActvity(this);
		context = null;
		btn_back = null;
		tv_titlebar_title = null;
		btn_img_next = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	/**
	 * With a nonzero start (milliseconds from System.currentTimeMillis), the elapsed time is sent
	 * as the event value; for example, a start 1500 ms ago gives 1500. With start 0, a plain event
	 * is logged instead.
	 */
	protected void onEvent(String content, HashMap<String, String> params, long start) {
		if (start != 0) {
			MobclickAgent.onEventValue(context, content, params, (int) (System.currentTimeMillis() - start));
		} else {
			MobclickAgent.onEvent(context, content, params);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	protected void sendRequest(int command, int version, Request request, MessageHandler msgHandler) {
		if (!isDestroyed) {
			// On first use the engine is initialized with the application context, not the
			// activity, so the engine does not hold this screen.
			if (NetworkEngine.getInstance() == null) {
				NetworkEngine.init(getApplicationContext(), null);
			}
			// version is narrowed to short, so values above 32767 wrap; for example, 70000 becomes
			// 4464.
			NetworkEngine.getInstance().sendRequest(command, (short) version, request, msgHandler);
		}
	}

	/**
	 * 应用统计
	 * 
	 * @param id
	 *            数据分析事件ID
	 * @param params
	 *            事件属性
	 */
	protected void onEvent(Context context, String id, HashMap<String, String> params, int start) {
		// Changes the caller's map, which must not be null: the start value is stored as a string
		// under "__ct__" before the event is sent.
		params.put("__ct__", String.valueOf(start));
		MobclickAgent.onEvent(context, id, params);

	}

	/**
	 * 友盟统计
	 * 
	 * @param id
	 *            数据分析事件ID
	 * @param params
	 *            事件属性
	 */
	protected void sendEvent2Umeng(Context context, String id, HashMap<String, String> params, long start) {
		// start is cast to int, so only values inside int range pass through unchanged.
		onEvent(context, id, params, (int) start);
	}

}
