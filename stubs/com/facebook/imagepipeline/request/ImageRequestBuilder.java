package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Stand-in for Fresco's ImageRequestBuilder.
 */
public class ImageRequestBuilder {
	private final Uri mSourceUri;
	private ResizeOptions mResizeOptions;

	private ImageRequestBuilder(Uri sourceUri) {
		mSourceUri = sourceUri;
	}

	public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
		return new ImageRequestBuilder(uri);
	}

	/**
	 * Ignored; Fresco stores the level.
	 */
	public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel level) {
		return this;
	}

	public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
		mResizeOptions = resizeOptions;
		return this;
	}

	/**
	 * Ignored here; Fresco uses it to choose a disk cache.
	 */
	public ImageRequestBuilder setImageType(ImageRequest.ImageType imageType) {
		return this;
	}

	Uri getSourceUri() {
		return mSourceUri;
	}

	ResizeOptions getResizeOptions() {
		return mResizeOptions;
	}

	public ImageRequest build() {
		return new ImageRequest(this);
	}
}
