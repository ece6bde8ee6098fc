/*
 * Callback that KeyboardListenerLinearLayout calls when it infers the soft keyboard has been shown
 * or hidden.
 */
package cn.pritenix.view;

/**
 * 软键盘显示隐藏监听回调
 */
public interface KeyboardStateChangeCallBack {
	public void onShow();

	public void onHide();
}
