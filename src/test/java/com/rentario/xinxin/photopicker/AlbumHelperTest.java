/*
 * Checks AlbumHelper against a MediaStore provider registered for each test. Rows are inserted the
 * way the app inserts them, the provider fills in the added time and the folder, and the helper's
 * lists are read back newest first and grouped by folder. The last step writes an album's
 * ImageItem list to a Parcel and reads it back to check that paths and ids survive.
 */
package com.rentario.xinxin.photopicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The photo picker's lists, read from MediaStore rows inserted the way the app inserts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumHelperTest {

    /** MediaStore's images table as the device's media provider keeps it: it adds the date and the folder. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so each provider starts
            // empty.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore.Images.Media constants that the insert and the
            // helper's queries use.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                    + " datetaken TEXT, date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Takes the folder from the file path; a bare file name has no parent, and getPath
            // would then throw.
            File folder = new File(values.getAsString(MediaStore.Images.Media.DATA)).getParentFile();
            ContentValues row = new ContentValues(values);
            // MediaStore keeps date_added in seconds since the epoch, hence the division by 1000.
            row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            // The bucket id hashes the lowercased folder path, so /sdcard/DCIM/Camera/a.jpg and
            // c.jpg share one id and fall in one album.
            row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.getPath().toLowerCase().hashCode()));
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
            // The row id from the insert becomes the last segment of the returned URI.
            return ContentUris.withAppendedId(uri, db.insert("images", null, row));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // Only the images table exists; other URIs, such as thumbnail queries, get null.
                return null; // no thumbnails made
            }
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registered under MediaStore.AUTHORITY, so the content resolver routes MediaStore URIs to
        // this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private void insert(String path) {
        ContentValues values = new ContentValues();
        // datetaken is stored as the Date's text form in a TEXT column.
        values.put(MediaStore.Images.Media.DATE_TAKEN, new Date().toString());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        values.put(MediaStore.Images.Media.DATA, path);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static List<String> paths(List<ImageItem> items) {
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : items) {
            paths.add(item.imagePath);
        }
        return paths;
    }

    @Test
    public void listsPicturesNewestFirstAndGroupsThemByFolder() {
        insert("/sdcard/DCIM/Camera/a.jpg");
        insert("/sdcard/Pictures/b.jpg");
        AlbumHelper helper = AlbumHelper.getHelper(app);
        // With two pictures, b.jpg, the later insert, comes first.
        assertEquals("/sdcard/Pictures/b.jpg", helper.getAllImage(true).get(0).imagePath);

        // a picture the app has just inserted (camera, download) is the first one read back
        insert("/sdcard/DCIM/Camera/c.jpg");
        List<ImageItem> all = helper.getAllImage(true);
        // c.jpg, inserted last, leads, followed by the earlier pictures in reverse insert order.
        assertEquals(List.of("/sdcard/DCIM/Camera/c.jpg", "/sdcard/Pictures/b.jpg", "/sdcard/DCIM/Camera/a.jpg"),
                paths(all));

        List<AlbumItem> albums = helper.getImagesBucketList(false);
        // Two folders give two albums; Camera comes first and holds its pictures newest first.
        assertEquals(2, albums.size());
        assertEquals("Camera", albums.get(0).bucketName);
        assertEquals(List.of("/sdcard/DCIM/Camera/c.jpg", "/sdcard/DCIM/Camera/a.jpg"), paths(albums.get(0).imageList));
        assertEquals("Pictures", albums.get(1).bucketName);

        // the album travels to the photo grid in an intent
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(albums.get(0).imageList);
        // Rewinds the parcel to its start, because reading begins at the current position.
        parcel.setDataPosition(0);
        List<ImageItem> copy = parcel.createTypedArrayList(ImageItem.CREATOR);
        assertEquals(paths(albums.get(0).imageList), paths(copy));
        assertEquals(all.get(0).imageId, copy.get(0).imageId);
        parcel.recycle();
    }
}
