package host;

import android.support.v4.content.LocalBroadcastManager;

import com.easemob.chat.ChatServer;
import com.rentario.xinxin.testing.Screens;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Resets between tests what a new app process would start afresh. Robolectric calls reset() of
 * the shadow providers it finds (META-INF/services/org.robolectric.internal.ShadowProvider).
 * - The screens a test opened through Screens.open are destroyed: Robolectric keeps them, with
 *   their timers still running into the next test's server.
 * - ButterKnife's click debounce keeps one static "enabled" flag that a task posted to the main
 *   looper turns back on; Robolectric drops that queue between tests, which would leave every later
 *   click ignored.
 * - The chat stand-in, which lives in this process, forgets every user's conversations and the
 *   messages kept for later: the next test's users have the same names.
 * - The support library's LocalBroadcastManager is one static instance: a player service that a
 *   test started would stay registered on it and answer the next test's play broadcasts.
 */
public class HostResets implements ShadowProvider {
	@Override
	public void reset(ClassTracker classTracker) {
		Screens.closeAll();
		try {
			ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		for (String kept : new String[] { "conversations", "unloaded", "waiting" }) {
			((Map<?, ?>) ReflectionHelpers.getStaticField(ChatServer.class, kept)).clear();
		}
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
