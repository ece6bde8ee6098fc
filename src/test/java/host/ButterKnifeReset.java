package host;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * ButterKnife's click debounce keeps one static "enabled" flag that a task posted to the main
 * looper turns back on. On a device that task always runs; between two tests Robolectric drops the
 * looper's queue, so a test that ends right after a click would leave every later click ignored.
 * Robolectric calls this resetter between tests, as a new app process would start. Applied by
 * robolectric.properties.
 */
@Implements(className = "butterknife.internal.DebouncingOnClickListener", isInAndroidSdk = false)
public class ButterKnifeReset {
	@Resetter
	public static void reset() {
		try {
			ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
