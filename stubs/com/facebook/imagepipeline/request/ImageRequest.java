package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Stand-in for Fresco's ImageRequest: which image to show and at what size. It is made by
 * ImageRequestBuilder and handed to a controller builder; the stand-in loads it through Universal
 * Image Loader.
 */
public class ImageRequest {
	private final Uri mSourceUri;
	private final ResizeOptions mResizeOptions;

	ImageRequest(ImageRequestBuilder builder) {
		mSourceUri = builder.getSourceUri();
		mResizeOptions = builder.getResizeOptions();
	}

	public Uri getSourceUri() {
		return mSourceUri;
	}

	/** Null when the request names no size. */
	public ResizeOptions getResizeOptions() {
		return mResizeOptions;
	}

	/**
	 * Which disk cache the image goes to. Universal Image Loader keeps one disk cache, so both
	 * types share it.
	 */
	public enum ImageType {
		SMALL,
		DEFAULT
	}

	/**
	 * The lowest level a request may go down to. FULL_FETCH allows the network, which Universal
	 * Image Loader always does.
	 */
	public enum RequestLevel {
		FULL_FETCH
	}
}
