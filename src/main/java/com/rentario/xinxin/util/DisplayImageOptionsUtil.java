/*
 * Builds preset Universal Image Loader DisplayImageOptions for image views. Each static method
 * starts a fresh Builder, chains its settings and returns the built options, so no state is shared
 * between calls. Every preset turns on both memory and disk caching. The presets differ in three
 * ways: the drawable shown while loading, on failure and for an empty URI; whether a
 * RoundedBitmapDisplayer rounds the corners, and by how many pixels; and the decoded bitmap
 * config.
 */
package com.rentario.xinxin.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.rentario.xinxin.R;

public class DisplayImageOptionsUtil {

	/**
	 * Avatar preset: the default head drawable fills all three placeholder slots, and the
	 * displayer rounds corners with a 10 px radius.
	 */
	public static DisplayImageOptions getOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnFail(R.drawable.ic_user_head_default)
				.showImageOnLoading(R.drawable.ic_user_head_default)
				.showImageForEmptyUri(R.drawable.ic_user_head_default).cacheInMemory(true)
				.cacheOnDisk(true);
		RoundedBitmapDisplayer display = new RoundedBitmapDisplayer(10);
		builder.displayer(display);
		return builder.build();
	}
	
	/**
	 * The caller's drawable fills all three placeholder slots. No displayer is set, so corners are
	 * not rounded.
	 */
	public static DisplayImageOptions getOptionsForDrawable(int resID) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnFail(resID)
				.showImageOnLoading(resID)
				.showImageForEmptyUri(resID).cacheInMemory(true)
				.cacheOnDisk(true);
		return builder.build();
	}

	/**
	 * Same as getOptions() but with a caller-chosen corner radius; getOptions(10) gives the same
	 * settings as getOptions().
	 */
	public static DisplayImageOptions getOptions(int round) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true)
				.showImageOnFail(R.drawable.ic_user_head_default)
				.showImageOnLoading(R.drawable.ic_user_head_default)
				.showImageForEmptyUri(R.drawable.ic_user_head_default).cacheOnDisk(true);
		RoundedBitmapDisplayer display = new RoundedBitmapDisplayer(round);
		builder.displayer(display);
		return builder.build();
	}

	/**
	 * Uses the generic default image as placeholder, with no rounding.
	 */
	public static DisplayImageOptions getOptionsIntegral(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.ic_default_image)
				.showImageOnLoading(R.drawable.ic_default_image)
				.showImageForEmptyUri(R.drawable.ic_default_image);
		return builder.build();
	}
	/**
	 * Chains exactly the same settings as getOptionsIntegral.
	 */
	public static DisplayImageOptions getOptionsOfImage(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.ic_default_image)
				.showImageOnLoading(R.drawable.ic_default_image)
				.showImageForEmptyUri(R.drawable.ic_default_image);
		return builder.build();
	}
	
	/**
	 * Sets no placeholder drawables at all. A radius of 0 still passes the bitmap through the
	 * rounding displayer, but the corners stay square.
	 */
	public static DisplayImageOptions getOptionsIntegralChange(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true)
				.cacheOnDisk(true);
		
		RoundedBitmapDisplayer display = new RoundedBitmapDisplayer(0);
		builder.displayer(display);
		return builder.build();
	}
	
	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel. EXACTLY scales the
	 * decoded image to the target size, and a 60 px radius gives strongly rounded corners.
	 */
	public static DisplayImageOptions getHeadIconOption() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(60))
				.showImageOnFail(R.drawable.ic_launcher)
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher);
		return builder.build();
	}

	/**
	 * Same settings as getOptionsForDrawable(resID), only chained in a different order.
	 */
	public static DisplayImageOptions getOptionForReource(int reourceID) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).showImageForEmptyUri(reourceID)
				.showImageOnFail(reourceID)
				.showImageOnLoading(reourceID)
				.cacheOnDisk(true);
		return builder.build();
	}

	/**
	 * Like the one-argument overload, plus corner rounding with a radius of pixel pixels.
	 */
	public static DisplayImageOptions getOptionForReource(int reourceID,
			int pixel) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).showImageForEmptyUri(reourceID)
				.showImageOnFail(reourceID)
				.showImageOnLoading(reourceID)
				.cacheOnDisk(true);

		RoundedBitmapDisplayer display = new RoundedBitmapDisplayer(pixel);
		builder.displayer(display);
		return builder.build();
	}

	/**
	 * Caches in both memory and disk and decodes as RGB_565 to halve memory use; it sets no
	 * placeholders and no rounding.
	 */
	public static DisplayImageOptions getPhotoOption() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true);
		return builder.build();

	}
}
