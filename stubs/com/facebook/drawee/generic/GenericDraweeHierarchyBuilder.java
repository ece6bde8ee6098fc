/*
 * Keeps only scale type, placeholder and rounding; Fresco's builder also sets failure and progress
 * images.
 */
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Stand-in for Fresco's GenericDraweeHierarchyBuilder.
 */
public class GenericDraweeHierarchyBuilder {
	final Resources mResources;
	ScalingUtils.ScaleType mActualImageScaleType;
	Drawable mPlaceholderImage;
	RoundingParams mRoundingParams;

	public GenericDraweeHierarchyBuilder(Resources resources) {
		mResources = resources;
	}

	public GenericDraweeHierarchyBuilder setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
		mActualImageScaleType = scaleType;
		return this;
	}

	public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable placeholderDrawable) {
		mPlaceholderImage = placeholderDrawable;
		return this;
	}

	public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams roundingParams) {
		mRoundingParams = roundingParams;
		return this;
	}

	public GenericDraweeHierarchy build() {
		return new GenericDraweeHierarchy(this);
	}
}
