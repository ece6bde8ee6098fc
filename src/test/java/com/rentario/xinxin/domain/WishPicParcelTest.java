/*
 * Checks that a WishPic put into an Intent extra keeps its fields after the Intent is written to a
 * Parcel and read back, as happens when it crosses to another screen.
 */
package com.rentario.xinxin.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A wish's pictures travel between screens as a Parcelable made by Postman from WishPic$$Parceler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WishPicParcelTest {

    @Test
    public void picturesSurviveAParcelInsideAnIntent() {
        WishPic pic = new WishPic();
        pic.type = 1;
        pic.width = 640;
        pic.height = 480;
        pic.urlList = new ArrayList<String>(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"));

        Intent sent = new Intent().putExtra("KEY_WISH_PIC", pic);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        Intent got = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are unparcelled on first access with this class loader, so WishPic's Parcelable
        // creator can be found.
        got.setExtrasClassLoader(WishPic.class.getClassLoader());

        WishPic back = got.getParcelableExtra("KEY_WISH_PIC");
        assertEquals(pic.urlList, back.urlList);
        // thumbUrlList was never set and comes back null, not as an empty list.
        assertNull(back.thumbUrlList);
        assertEquals(1, back.type);
        assertEquals(640, back.width);
        assertEquals(480, back.height);
    }
}
