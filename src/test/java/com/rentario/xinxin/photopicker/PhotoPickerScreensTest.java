/*
 * Fills a media provider registered for the test with three JPEG rows in two folders and drives
 * the photo picker the way its two callers open it. With "muti" false, the album grid groups the
 * pictures by folder, an album opens its pictures without a send button, and tapping one finishes
 * with its path under "photo". With "muti" true, PhotoSelectActivity takes already chosen items
 * under "album", puts a camera cell before every picture, and its next button returns the chosen
 * items under "photos", earlier choices first.
 */
package com.rentario.xinxin.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rentario.xinxin.R;
import com.rentario.xinxin.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The photo picker as its callers open it: one picture for a head, several for a wish. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerScreensTest {
    /**
     * The Robolectric application, whose content resolver reaches the provider that the test
     * registers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Adds one image row holding only a MIME type and a file path; the path's folder decides the
     * album, which is why two paths under DCIM/Camera make one album of two.
     */
    private void insert(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        values.put(MediaStore.Images.Media.DATA, path);
        // This only works after the provider has been set up under MediaStore.AUTHORITY, so the
        // test must register it before its first insert.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in the cell.
     */
    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void albumGridReturnsOnePictureAndSelectionReturnsSeveral() {
        // Routes media store queries and inserts to the test provider; it has to come before the
        // inserts that follow.
        Robolectric.setupContentProvider(AlbumHelperTest.MediaProvider.class, MediaStore.AUTHORITY);
        // One picture in Pictures and two in DCIM/Camera give the two albums counted below.
        insert("/sdcard/Pictures/c.jpg");
        insert("/sdcard/DCIM/Camera/a.jpg");
        insert("/sdcard/DCIM/Camera/b.jpg");

        // MineDetailActivity picks one head picture: albums, then one album's pictures
        PhotoAlbumActivity albums = Screens.open(new Intent(app, PhotoAlbumActivity.class).putExtra("muti", false));
        GridView albumGrid = (GridView) albums.findViewById(R.id.gv_album);
        assertEquals(2, albumGrid.getCount());
        // Asks the adapter for a new cell at position 0 rather than using an on-screen child; this
        // cell is the Camera album with its two pictures.
        View camera = albumGrid.getAdapter().getView(0, null, albumGrid);
        assertEquals("Camera", text(camera, R.id.tv_name));
        assertEquals("2张", text(camera, R.id.tv_count));
        albumGrid.performItemClick(camera, 0, 0);
        // Robolectric starts nothing by itself, so the intent the album click queued is taken and
        // opened here.
        PhotoGridActivity pictures = Screens.open(shadowOf(albums).getNextStartedActivity());
        assertEquals(View.GONE, pictures.findViewById(R.id.btn_send).getVisibility());
        GridView pictureGrid = (GridView) pictures.findViewById(R.id.gv_image);
        assertEquals(2, pictureGrid.getCount());
        // The first cell holds b.jpg, as the result checked below shows, and a tap on its image
        // picks it and ends the screen.
        pictureGrid.getAdapter().getView(0, null, pictureGrid).findViewById(R.id.iv_image).performClick();
        assertTrue(pictures.isFinishing());
        assertEquals("/sdcard/DCIM/Camera/b.jpg", shadowOf(pictures).getResultIntent().getStringExtra("photo"));

        // PublishPicActivity adds to the pictures it has: camera cell first, then every picture
        List<ImageItem> all = AlbumHelper.getHelper(app).getAllImage(true);
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        // all.get(2) is the c.jpg row, the picture returned first under "photos" below.
        chosen.add(all.get(2));
        Intent selectIntent = new Intent(app, PhotoSelectActivity.class).putExtra("muti", true)
                .putParcelableArrayListExtra("album", chosen);
        PhotoSelectActivity select = Screens.open(selectIntent);
        GridView selectGrid = (GridView) select.findViewById(R.id.gv_image);
        // Four cells are the camera cell plus all three pictures.
        assertEquals(4, selectGrid.getCount());
        // Next is already enabled because one picture arrived preselected through the intent.
        assertTrue(select.btn_next.isEnabled());
        // Position 1 is the first picture after the camera cell; its check box adds b.jpg as the
        // second choice.
        selectGrid.getAdapter().getView(1, null, selectGrid).findViewById(R.id.isselected).performClick();
        // The title counts the preselected picture plus the tapped one.
        assertEquals("已选2/3", select.tv_titlebar_title.getText().toString());
        select.btn_next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        ArrayList<ImageItem> photos = shadowOf(select).getResultIntent().getParcelableArrayListExtra("photos");
        assertEquals("/sdcard/Pictures/c.jpg", photos.get(0).imagePath);
        assertEquals("/sdcard/DCIM/Camera/b.jpg", photos.get(1).imagePath);
    }
}
