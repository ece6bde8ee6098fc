package com.facebook.fresco.sample.instrumentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stand-in for InstrumentedDraweeView from Fresco's sample app (in no published artifact): a
 * SimpleDraweeView whose listener, passed to its controllers, logs how long each image took to
 * show or to fail.
 */
public class InstrumentedDraweeView extends SimpleDraweeView {
	private static final String TAG = "InstrumentedDraweeView";

	private long mSubmitTime;

	private final ControllerListener mListener = new ControllerListener() {
		@Override
		public void onSubmit(String id, Object callerContext) {
			mSubmitTime = SystemClock.uptimeMillis();
		}

		@Override
		public void onFinalImageSet(String id, Bitmap image) {
			Log.d(TAG, "shown in " + (SystemClock.uptimeMillis() - mSubmitTime) + " ms: " + id);
		}

		@Override
		public void onFailure(String id, Throwable throwable) {
			Log.d(TAG, "failed after " + (SystemClock.uptimeMillis() - mSubmitTime) + " ms: " + id, throwable);
		}
	};

	public InstrumentedDraweeView(Context context) {
		super(context);
	}

	public InstrumentedDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ControllerListener getListener() {
		return mListener;
	}
}
