/*
 * Infers whether the soft keyboard is shown from where this layout's bottom edge lands on each
 * layout pass. It compares that edge with two thirds of the screen height from UIUtils and calls
 * the registered KeyboardStateChangeCallBack. lastBottom carries the previous bottom between
 * passes, so a hide is reported only when the bottom moves back across the threshold.
 */
package cn.pritenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rentario.xinxin.util.UIUtils;

/**
 * 按视图大小监听软键盘隐藏或显示
 */
public class KeyboardListenerLinearLayout extends LinearLayout {

	private KeyboardStateChangeCallBack callback;
	int lastBottom;
	private Context context;

	public KeyboardListenerLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public KeyboardListenerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 显示软键盘
		int pool = (UIUtils.getScreenHeight(context) * 2) / 3;
		// onShow fires on every layout pass while the bottom stays below the threshold, not only
		// once. For example, with a 1920 px screen the threshold is 1280, and a bottom of 1100
		// reports a show.
		if (b < pool && callback != null) {
			callback.onShow();
		}
		//隐藏软键盘
		if (lastBottom < pool && b > pool && lastBottom > 0 && callback != null) {
			callback.onHide();
		}
		lastBottom = b;
		super.onLayout(changed, l, t, r, b);
	}

	public void setCallBack(KeyboardStateChangeCallBack callback) {
		this.callback = callback;
	}
}
