package com.facebook.drawee.controller;

import android.graphics.Bitmap;

/**
 * Stand-in for Fresco's ControllerListener: told when a controller's image load starts, when the
 * image is shown and when the load fails. The id is the image's address.
 */
public interface ControllerListener {
	void onSubmit(String id, Object callerContext);

	void onFinalImageSet(String id, Bitmap image);

	void onFailure(String id, Throwable throwable);
}
