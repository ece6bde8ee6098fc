package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for Fresco's PipelineDraweeController: shows its image in the view it is set on through
 * Universal Image Loader's displayImage, with the options of the view's hierarchy, at the request's
 * resize size when it names one. When tap-to-retry is on, a tap on a failed image loads it again.
 */
public class PipelineDraweeController implements DraweeController {
	private final String mId;
	private final ResizeOptions mResizeOptions;
	private final Object mCallerContext;
	private final ControllerListener mControllerListener;
	private final boolean mTapToRetryEnabled;
	private SimpleDraweeView mView;
	private boolean mFailed;

	PipelineDraweeController(PipelineDraweeControllerBuilder builder) {
		Uri uri = builder.mUri;
		// The URI string doubles as the id passed to the listener; Fresco gives each controller a
		// counter-based id instead.
		mId = uri == null ? "" : uri.toString();
		mResizeOptions = builder.mResizeOptions;
		mCallerContext = builder.mCallerContext;
		mControllerListener = builder.mControllerListener;
		mTapToRetryEnabled = builder.mTapToRetryEnabled;
	}

	@Override
	public void onAttach(SimpleDraweeView view) {
		mView = view;
		load();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mFailed || !mTapToRetryEnabled || mView == null) {
			return false;
		}
		// Each tap that ends after a failure loads again, with no limit; Fresco's tap-to-retry
		// allows only four attempts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			load();
		}
		return true;
	}

	private void load() {
		mFailed = false;
		ImageSize size = null;
		if (mResizeOptions != null && mResizeOptions.width > 0 && mResizeOptions.height > 0) {
			size = new ImageSize(mResizeOptions.width, mResizeOptions.height);
		}
		Fresco.getImageLoader(mView.getContext()).displayImage(mId, new ImageViewAware(mView),
				mView.getHierarchy().toDisplayImageOptions(), size, mLoadingListener, null);
	}

	private final ImageLoadingListener mLoadingListener = new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			if (mControllerListener != null) {
				mControllerListener.onSubmit(mId, mCallerContext);
			}
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			mFailed = true;
			if (mControllerListener != null) {
				mControllerListener.onFailure(mId, failReason == null ? null : failReason.getCause());
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (mControllerListener != null) {
				mControllerListener.onFinalImageSet(mId, loadedImage);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	};
}
