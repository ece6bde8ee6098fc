package host;

import com.rentario.xinxin.testing.Screens;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * On a device, leaving the app ends its screens; between tests Robolectric keeps them, with their
 * timers still running. Robolectric calls this resetter after every test, so the screens the test
 * opened through Screens.open are destroyed. Applied by robolectric.properties.
 */
@Implements(className = "com.rentario.xinxin.testing.Screens", isInAndroidSdk = false)
public class ScreensReset {
	@Resetter
	public static void reset() {
		Screens.closeAll();
	}
}
