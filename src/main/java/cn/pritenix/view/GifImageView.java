/*
 * A WebView set up to display content without taking part in touch handling. Every constructor
 * calls setup(), which turns off zoom and wide-viewport layout and turns on file access, DOM
 * storage, the app cache and databases. dispatchTouchEvent is overridden so the view never
 * consumes a touch.
 */
package cn.pritenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class GifImageView extends WebView {

	public GifImageView(Context context) {
		super(context);
		setup();
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public GifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	@SuppressLint("NewApi")
	public GifImageView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
		setup();
	}

	private void setup() {
		WebSettings setting = getSettings();
		setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		setting.setBuiltInZoomControls(false);
		setting.setSupportZoom(false);
		setting.setAllowFileAccess(true);
		setting.setDomStorageEnabled(true);
		setting.setUseWideViewPort(false);
		setting.setAppCacheEnabled(true);
		setting.setAppCacheMaxSize(12328960L);
		setting.setDatabaseEnabled(true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Because this returns false without calling super, the page never receives touches, so it
		// cannot be scrolled or tapped, and the unconsumed event goes back to the parent.
		return false;
	}

}
