package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Stand-in for Fresco's GenericDraweeHierarchy: how a SimpleDraweeView looks around its image. The
 * stand-in turns it into Universal Image Loader display options: the placeholder is shown while
 * loading, for an empty address and on failure (Fresco too keeps the placeholder when no failure
 * image is set), and the rounding picks UIL's circle or rounded-corner displayer (the placeholder
 * itself is not rounded).
 */
public class GenericDraweeHierarchy {
	private final Resources mResources;
	private final ScalingUtils.ScaleType mActualImageScaleType;
	private final Drawable mPlaceholderImage;
	private final RoundingParams mRoundingParams;

	GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
		mResources = builder.mResources;
		mActualImageScaleType = builder.mActualImageScaleType;
		mPlaceholderImage = builder.mPlaceholderImage;
		mRoundingParams = builder.mRoundingParams;
	}

	/** Fresco's default when none is set is to crop the image to fill the view. */
	public ImageView.ScaleType getImageViewScaleType() {
		return mActualImageScaleType == null ? ImageView.ScaleType.CENTER_CROP
				: mActualImageScaleType.toImageViewScaleType();
	}

	public RoundingParams getRoundingParams() {
		return mRoundingParams;
	}

	/**
	 * A copy of the placeholder for one view (the app shares one placeholder drawable between all
	 * hierarchies, and a drawable keeps the bounds of the view it is drawn in); null when none.
	 */
	public Drawable getPlaceholderImage() {
		if (mPlaceholderImage == null) {
			return null;
		}
		Drawable.ConstantState state = mPlaceholderImage.getConstantState();
		return state == null ? mPlaceholderImage : state.newDrawable(mResources).mutate();
	}

	/** The Universal Image Loader options that show an image the way this hierarchy says. */
	public DisplayImageOptions toDisplayImageOptions() {
		Drawable placeholder = getPlaceholderImage();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true);
		if (mRoundingParams != null) {
			if (mRoundingParams.getRoundAsCircle()) {
				builder.displayer(new CircleBitmapDisplayer());
			} else if (mRoundingParams.getCornersRadius() > 0) {
				builder.displayer(new RoundedBitmapDisplayer((int) mRoundingParams.getCornersRadius()));
			}
		}
		return builder.build();
	}
}
