package com.rentario.xinxin.util.common;

import android.content.Context;

import java.io.File;

/**
 * The app's directories, under its own files directory on external storage (its internal files
 * directory when there is none). init(Context) sets the paths; MyApplication.onCreate calls it before
 * mkAllDirs(). logDirectory, imageDirectory and imagecutCacheDirectory end with "/" (callers append
 * a file name); cacheDirectory does not (callers append "/" and a name).
 */
public class DirectoryUtil {
	public static String logDirectory;
	public static String imageDirectory;
	public static String imagecutCacheDirectory;
	public static String cacheDirectory;

	public static void init(Context context) {
		File external = context.getExternalFilesDir(null);
		String root = (external != null ? external : context.getFilesDir()).getAbsolutePath();
		logDirectory = root + "/log/";
		imageDirectory = root + "/image/";
		imagecutCacheDirectory = root + "/imagecut/";
		cacheDirectory = root + "/cache";
	}

	/** Makes every directory that is missing. */
	public static void mkAllDirs() {
		String[] dirs = { logDirectory, imageDirectory, imagecutCacheDirectory, cacheDirectory };
		for (String dir : dirs) {
			new File(dir).mkdirs();
		}
	}

	/**
	 * Deletes a file, or everything inside a directory; the directory itself stays, since the app
	 * goes on writing into it.
	 */
	public static void delete(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
					child.delete();
				}
			}
		} else {
			file.delete();
		}
	}
}
