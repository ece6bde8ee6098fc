package com.facebook.drawee.generic;

/**
 * Stand-in for Fresco's RoundingParams: a circle, or corners of one radius in pixels. The stand-in
 * rounds the loaded image with Universal Image Loader's circle and rounded-corner displayers.
 */
public class RoundingParams {
	private boolean mRoundAsCircle;
	private float mCornersRadius;

	public static RoundingParams asCircle() {
		RoundingParams params = new RoundingParams();
		params.mRoundAsCircle = true;
		return params;
	}

	public static RoundingParams fromCornersRadius(float radius) {
		RoundingParams params = new RoundingParams();
		params.mCornersRadius = radius;
		return params;
	}

	public boolean getRoundAsCircle() {
		return mRoundAsCircle;
	}

	public float getCornersRadius() {
		return mCornersRadius;
	}
}
