/*
 * A single shared instance caches two lists that load() builds together in one pass over the
 * pictures. getAllImage and getImagesBucketList each call load() when asked to refresh or when
 * nothing is cached yet, and either call replaces both lists. Thumbnail files are read first into
 * a map and joined to each picture by its id. Both getters are synchronized on the instance, so
 * only one load runs at a time.
 */
package com.rentario.xinxin.photopicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore: all of them, newest first (the most recently added,
 * so a picture the app has just inserted comes first), and grouped into albums by bucket, the album
 * of the newest picture first. The lists are kept and read again when a caller asks to refresh.
 */
public class AlbumHelper {
	private static AlbumHelper instance;

	private ContentResolver resolver;
	private List<ImageItem> allImages;
	private List<AlbumItem> buckets;

	private AlbumHelper() {
	}

	public static synchronized AlbumHelper getHelper(Context context) {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		// Rebound on every call, from the application context, so the shared instance holds on to
		// no activity.
		instance.resolver = context.getApplicationContext().getContentResolver();
		return instance;
	}

	public synchronized List<ImageItem> getAllImage(boolean refresh) {
		if (refresh || allImages == null) {
			// Reloads both lists, so refreshing here also replaces the album list.
			load();
		}
		return allImages;
	}

	public synchronized List<AlbumItem> getImagesBucketList(boolean refresh) {
		if (refresh || buckets == null) {
			load();
		}
		return buckets;
	}

	private void load() {
		Map<String, String> thumbnails = loadThumbnails();
		List<ImageItem> images = new ArrayList<ImageItem>();
		// Insertion order keeps each album where its first, newest picture appears.
		Map<String, AlbumItem> albums = new LinkedHashMap<String, AlbumItem>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
		// With a null cursor both lists end up empty, not null.
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.imagePath = cursor.getString(1);
					// Null when the thumbnail table has no row for this id.
					item.thumbnailPath = thumbnails.get(item.imageId);
					images.add(item);
					String bucketId = cursor.getString(2);
					AlbumItem album = albums.get(bucketId);
					if (album == null) {
						album = new AlbumItem();
						album.bucketName = cursor.getString(3);
						albums.put(bucketId, album);
					}
					// The same ImageItem object sits in allImages and in its album's list, so
					// isSelected set through one is seen through the other.
					album.imageList.add(item);
				}
			} finally {
				cursor.close();
			}
		}
		allImages = images;
		buckets = new ArrayList<AlbumItem>(albums.values());
	}

	/** Thumbnail file by picture id. */
	private Map<String, String> loadThumbnails() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		String[] columns = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// A later thumbnail row for the same picture id overwrites an earlier one.
					thumbnails.put(cursor.getString(0), cursor.getString(1));
				}
			} finally {
				cursor.close();
			}
		}
		return thumbnails;
	}
}
