package com.rentario.xinxin.util.common;

/**
 * Addresses of local files for the image loaders (Universal Image Loader and the Fresco views).
 */
public class ImageLoaderUtil {

	/** "file://" + path; an address that already has a scheme is returned as it is, null gives "". */
	public static String getLocalUri(String path) {
		if (path == null) {
			return "";
		}
		if (path.contains("://")) {
			return path;
		}
		return "file://" + path;
	}
}
