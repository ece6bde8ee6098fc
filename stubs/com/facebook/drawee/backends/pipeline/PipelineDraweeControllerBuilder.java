package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stand-in for Fresco's PipelineDraweeControllerBuilder, given by Fresco.newDraweeControllerBuilder().
 */
public class PipelineDraweeControllerBuilder implements SimpleDraweeControllerBuilder {
	Uri mUri;
	ResizeOptions mResizeOptions;
	Object mCallerContext;
	ControllerListener mControllerListener;
	boolean mTapToRetryEnabled;

	PipelineDraweeControllerBuilder() {
	}

	@Override
	public PipelineDraweeControllerBuilder setUri(Uri uri) {
		mUri = uri;
		mResizeOptions = null;
		return this;
	}

	public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
		mUri = imageRequest == null ? null : imageRequest.getSourceUri();
		mResizeOptions = imageRequest == null ? null : imageRequest.getResizeOptions();
		return this;
	}

	@Override
	public PipelineDraweeControllerBuilder setCallerContext(Object callerContext) {
		mCallerContext = callerContext;
		return this;
	}

	/**
	 * Fresco reuses the old controller's object; the stand-in makes a new controller each time and
	 * keeps no link to the old one.
	 */
	@Override
	public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
		return this;
	}

	public PipelineDraweeControllerBuilder setControllerListener(ControllerListener controllerListener) {
		mControllerListener = controllerListener;
		return this;
	}

	/** Universal Image Loader shows the first frame of an animated image, so nothing plays. */
	public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
		return this;
	}

	public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean tapToRetryEnabled) {
		mTapToRetryEnabled = tapToRetryEnabled;
		return this;
	}

	@Override
	public PipelineDraweeController build() {
		return new PipelineDraweeController(this);
	}
}
