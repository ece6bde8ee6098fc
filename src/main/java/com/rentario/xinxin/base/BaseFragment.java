/*
 * Base for the app's fragments, with the same header handling as BaseActivity. The lifecycle sets
 * the order. onCreate captures the host activity, its screen width and a loading dialog.
 * onCreateView gets the root from initView and wires the optional title-bar views to this fragment
 * as click listener, and onActivityCreated then calls initData. onClick debounces clicks, sends
 * header buttons to onHeadLeftButton or onHeadRightButton and sends any other view id to
 * processClick. Network requests are dropped after onDestroy.
 */
package com.rentario.xinxin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.pritenix.view.dialog.LoadingDialog;

import com.net.handlers.MessageHandler;
import com.net.protocol.Request;
import com.pritenix.netsdk.NetworkEngine;
import com.rentario.xinxin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
	public Button btn_back, btn_next;
	public ImageButton btn_img_next;
	public TextView tv_titlebar_title;
	/**
	 * Root view returned by initView; it is set in onCreateView and is null before that.
	 */
	public View rootView;
	protected boolean allowD = true;
	protected LoadingDialog progressDialog;
	protected int screenWidth;
	protected Context context;
	private boolean isDestroyed = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so initData can use rootView and the header views.
		initData(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		isDestroyed = false;
		// The fragment is attached by the time onCreate runs, so the host activity is available
		// for the context, the width and the dialog.
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		progressDialog = new LoadingDialog(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = initView(inflater, container);
		// Header views are searched only inside rootView and are null when the layout has none;
		// the null checks below keep their wiring optional.
		tv_titlebar_title = (TextView) rootView.findViewById(R.id.tv_titlebar_title);
		btn_back = (Button) rootView.findViewById(R.id.btn_back);
		btn_next = (Button) rootView.findViewById(R.id.btn_next);
		btn_img_next = (ImageButton) rootView.findViewById(R.id.btn_img_next);

		if (btn_back != null)
			btn_back.setOnClickListener(this);
		if (btn_next != null)
			btn_next.setOnClickListener(this);
		if (btn_img_next != null)
			btn_img_next.setOnClickListener(this);
		return rootView;
	}

	/**
	 * 获取视图对象
	 * 
	 * @return
	 */
	public View getRootView()
	{
		return rootView;
	}

	/**
	 * 初始化视图
	 * 
	 * @param inflater
	 * @param container
	 */
	abstract protected View initView(LayoutInflater inflater, ViewGroup container);

	/**
	 * 初始化数据
	 * 
	 * @param savedInstanceState
	 */
	abstract protected void initData(Bundle savedInstanceState);

	protected void initHeadTitle(View v)
	{

	}

	/**
	 * 点击时间回调方法
	 * 
	 * @param v
	 */
	abstract protected void processClick(View v);

	long lastClickTime = 0;

	@Override
	public void onClick(View v)
	{
		// Same 500 ms debounce as BaseActivity, shared by every view using this listener, so a
		// quick tap on any one of them also blocks the others.
		if (0 == lastClickTime || (System.currentTimeMillis() - lastClickTime) >= 500)
		{
			lastClickTime = System.currentTimeMillis();
			switch (v.getId())
			{
			case R.id.btn_back:
				onHeadLeftButton(v);
				break;
			case R.id.btn_next:
				onHeadRightButton(v);
				break;
			case R.id.btn_img_next:
				onHeadRightButton(v);
				break;
			// Views other than the header buttons reach processClick only if the subclass
			// registers this fragment as their listener.
			default:
				processClick(v);
				break;
			}
		}

	}

	/**
	 * Unlike BaseActivity, the default header handlers do nothing, so back closes nothing unless a
	 * subclass overrides it.
	 */
	protected void onHeadLeftButton(View v)
	{
	}

	protected void onHeadRightButton(View v)
	{

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		isDestroyed = true;
		// The dialog is dismissed before its reference is cleared.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
		context = null;
		btn_back = null;
		tv_titlebar_title = null;
		btn_img_next = null;
	}

	public void setTitle(CharSequence title)
	{
		if (tv_titlebar_title != null)
		{
			tv_titlebar_title.setVisibility(View.VISIBLE);
			// The title is shown even when the text is empty, and the earlier text is kept.
			if (!TextUtils.isEmpty(title))
				tv_titlebar_title.setText(title);
		}
	};

	public void setTitle(int titleId)
	{
		if (tv_titlebar_title != null)
		{
			tv_titlebar_title.setVisibility(View.VISIBLE);
			tv_titlebar_title.setText(titleId);
		}
	};

	protected void setHeadLeftText(CharSequence text)
	{
		if (btn_back != null)
		{
			btn_back.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(text))
				btn_back.setText(text);
		}
	}

	protected void setHeadLeftText(int resid)
	{
		if (btn_back != null)
		{
			btn_back.setVisibility(View.VISIBLE);
			btn_back.setText(resid);
		}
	}

	protected void setHeadRightText(CharSequence text)
	{
		if (btn_next != null)
		{
			btn_next.setVisibility(View.VISIBLE);
			// Only non-empty text re-enables the button.
			if (!TextUtils.isEmpty(text))
			{
				btn_next.setText(text);
				btn_next.setEnabled(true);
			}
		}
	}

	protected void setHeadRightText(int resid)
	{
		if (btn_next != null)
		{
			btn_next.setVisibility(View.VISIBLE);
			btn_next.setText(resid);
		}
	}

	protected void setHeadRightImage(int resid)
	{
		if (btn_img_next != null)
		{
			btn_img_next.setVisibility(View.VISIBLE);
			btn_img_next.setImageResource(resid);
		}
	}

	protected void sendRequest(int command, short version, Request request, MessageHandler msgHandler)
	{
		// Expects NetworkEngine to be initialized already; unlike the activity's sendRequest, this
		// method does not create it.
		if (!isDestroyed)
			NetworkEngine.getInstance().sendRequest(command, version, request, msgHandler);
	}

	protected void onEvent(Context context, String id, HashMap<String, String> params, int start)
	{
		// Changes the caller's map, which must not be null, by adding the start value under
		// "__ct__".
		params.put("__ct__", String.valueOf(start));
		MobclickAgent.onEvent(context, id, params);

	}

	protected void sendEvent2Umeng(Context context, String id, HashMap<String, String> params,long start)
	{
		// start is cast to int, so values outside int range do not pass through unchanged.
		onEvent(context, id, params, (int) start);
	}
}
