package host;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Runs the host's resetters between tests. Robolectric calls the @Resetter methods only of the
 * shadow providers it finds (META-INF/services/org.robolectric.internal.ShadowProvider), not of the
 * shadows robolectric.properties adds, so ButterKnifeReset and ScreensReset are called from here.
 */
public class HostResets implements ShadowProvider {
	@Override
	public void reset(ClassTracker classTracker) {
		ScreensReset.reset();
		ButterKnifeReset.reset();
	}

	@Override
	public String[] getProvidedPackageNames() {
		return new String[0];
	}

	@Override
	public Collection<Map.Entry<String, String>> getShadows() {
		return Collections.emptyList();
	}
}
