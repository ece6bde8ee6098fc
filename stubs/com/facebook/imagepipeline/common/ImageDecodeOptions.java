package com.facebook.imagepipeline.common;

/**
 * Stand-in for Fresco's ImageDecodeOptions. Universal Image Loader decodes the first frame of an
 * image only, so the option is kept and does not change what is shown.
 */
public class ImageDecodeOptions {
	public final boolean useLastFrameForPreview;

	private ImageDecodeOptions(Builder builder) {
		useLastFrameForPreview = builder.mUseLastFrameForPreview;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private boolean mUseLastFrameForPreview;

		private Builder() {
		}

		public Builder setUseLastFrameForPreview(boolean useLastFrameForPreview) {
			mUseLastFrameForPreview = useLastFrameForPreview;
			return this;
		}

		public ImageDecodeOptions build() {
			return new ImageDecodeOptions(this);
		}
	}
}
