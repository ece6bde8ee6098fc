package com.facebook.drawee.drawable;

import android.widget.ImageView;

/**
 * Stand-in for Fresco's ScalingUtils: how the actual image is fitted into a SimpleDraweeView, which
 * in the stand-in is the ImageView scale type of the view.
 */
public class ScalingUtils {

	public enum ScaleType {
		/** Crops to fill around the focus point, which the stand-in keeps at the centre. */
		FOCUS_CROP(ImageView.ScaleType.CENTER_CROP);

		private final ImageView.ScaleType mImageViewScaleType;

		ScaleType(ImageView.ScaleType imageViewScaleType) {
			mImageViewScaleType = imageViewScaleType;
		}

		public ImageView.ScaleType toImageViewScaleType() {
			return mImageViewScaleType;
		}
	}
}
