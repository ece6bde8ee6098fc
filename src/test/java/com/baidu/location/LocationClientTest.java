/*
 * Sets up a location client with the same options the app uses, then feeds a GPS fix into
 * Robolectric's shadow LocationManager. It checks that the registered listener gets the fix with
 * latitude, longitude and accuracy carried over unchanged. The main looper is run by hand, so
 * fixes can reach the listener only while the test idles the looper or waits through
 * MainLooperWait.
 */
package com.baidu.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.rentario.xinxin.testing.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The location stand-in set up as the app sets it up, with the place set on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationClientTest {

    @Test
    public void deliversTheDevicesFixToTheListenerUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        final List<BDLocation> fixes = new ArrayList<BDLocation>();
        LocationClient client = new LocationClient(app);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fixes.add(location);
            }
        });
        client.start();
        // Running the queued main-thread work first lets any early fix arrive before the list is
        // checked for emptiness.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no fix before the device has one", fixes.isEmpty());

        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(31.2304);
        place.setLongitude(121.4737);
        place.setAccuracy(35f);
        place.setTime(System.currentTimeMillis());
        device.simulateLocation(place);
        // Delivery goes through the main looper, so the test runs it until the list holds one fix.
        MainLooperWait.untilSize(fixes, 1);

        BDLocation fix = fixes.get(0);
        assertEquals(31.2304, fix.getLatitude(), 1e-9);
        assertEquals(121.4737, fix.getLongitude(), 1e-9);
        // The device's accuracy in metres is expected back unchanged as the fix's radius.
        assertEquals(35f, fix.getRadius(), 0f);
        assertEquals("", fix.getCity()); // the host's Geocoder knows no place names

        client.stop();
        // A second fix after stop, followed by ten seconds of looper time (two 5000 ms scan
        // spans), must add nothing.
        device.simulateLocation(place);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("a stopped client reports nothing more", 1, fixes.size());
    }
}
