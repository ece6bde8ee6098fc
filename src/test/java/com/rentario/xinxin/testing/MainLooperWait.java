package com.rentario.xinxin.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

/** Runs the main looper until work done on other threads has reported back to it. */
public final class MainLooperWait {
    private static final long TIMEOUT_MS = 10000;

    private MainLooperWait() {
    }

    /** Waits until the list, filled on the main thread, holds at least size items. */
    public static void untilSize(List<?> list, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        shadowOf(Looper.getMainLooper()).idle();
        while (list.size() < size) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited " + TIMEOUT_MS + " ms for " + size + " items, have " + list);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
