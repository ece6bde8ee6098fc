package com.rentario.xinxin.util.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, measuring and shrinking pictures before they are uploaded. Sizes in bytes, dimensions
 * in pixels; files are written as JPEG.
 */
public class ImageCompressUtil {
	private static final int MIN_QUALITY = 10;
	private static final int QUALITY_STEP = 10;

	public static class Size {
		public int width;
		public int height;
	}

	/** The picture at path, decoded whole; null when it cannot be read. */
	public static Bitmap getBitmapByPath(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** The picture's width and height read from its header, without decoding it (0 when unreadable). */
	public static Size getBitmapSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		Size size = new Size();
		size.width = Math.max(options.outWidth, 0);
		size.height = Math.max(options.outHeight, 0);
		return size;
	}

	/**
	 * JPEG bytes of the bitmap at the highest quality (from 100 down in steps of 10) that fits in
	 * maxBytes, or at the lowest step when none fits. With recycle the bitmap is recycled after.
	 */
	public static byte[] compressByQuality(Bitmap bitmap, boolean recycle, int maxBytes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > maxBytes && quality > MIN_QUALITY) {
			quality -= QUALITY_STEP;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** Writes the bytes to the file (its directory is made if missing); false when it fails. */
	public static boolean writeBitmapToFile(byte[] bytes, String path) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(bytes);
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}

	/** Writes the bitmap to the file as a JPEG at full quality. */
	public static boolean writeBitmapToFile(Bitmap bitmap, String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return writeBitmapToFile(out.toByteArray(), path);
	}

	/**
	 * The path of a copy of the picture that is at most maxWidth x maxHeight (scaled down keeping its
	 * proportions) and at most maxBytes (JPEG quality lowered), written under
	 * DirectoryUtil.cacheDirectory; the picture's own path when it is already within both, or when
	 * it cannot be read.
	 */
	public static String getCompressedImagePath(String path, int maxBytes, int maxWidth, int maxHeight) {
		Size size = getBitmapSize(path);
		if (size.width == 0 || size.height == 0) {
			return path;
		}
		boolean tooLarge = size.width > maxWidth || size.height > maxHeight;
		if (!tooLarge && new File(path).length() <= maxBytes) {
			return path;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (size.width / (options.inSampleSize * 2) >= maxWidth
				|| size.height / (options.inSampleSize * 2) >= maxHeight) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
				(float) maxHeight / bitmap.getHeight()));
		if (scale < 1f) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		String newPath = DirectoryUtil.cacheDirectory + "/" + System.currentTimeMillis() + ".jpg";
		if (!writeBitmapToFile(compressByQuality(bitmap, true, maxBytes), newPath)) {
			return path;
		}
		return newPath;
	}
}
