/*
 * Checks NotificationCenter's dispatch: an event reaches the subscribers registered for its class,
 * stops reaching one after it unsubscribes, and when published off the main thread it is queued to
 * the main looper rather than delivered at once.
 */
package com.rentario.xinxin.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationCenterTest {

    /**
     * Two unrelated event classes show that subscriptions are kept apart by type.
     */
    static class Ping {}
    static class Pong {}

    /**
     * The two lists run in parallel: entry i of each comes from the same delivery.
     */
    static class Recorder<T> implements Subscriber<T> {
        final List<T> events = new ArrayList<T>();
        final List<Thread> threads = new ArrayList<Thread>();

        @Override
        public void onEvent(T t) {
            events.add(t);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void eventReachesSubscribersOfItsTypeOnlyUntilUnsubscribed() {
        // A fresh center rather than the default one, so subscriptions cannot carry over between
        // tests.
        NotificationCenter center = new NotificationCenter();
        Recorder<Ping> ping1 = new Recorder<Ping>();
        Recorder<Ping> ping2 = new Recorder<Ping>();
        Recorder<Pong> pong = new Recorder<Pong>();
        center.subscriber(Ping.class, ping1);
        center.subscriber(Ping.class, ping2);
        center.subscriber(Pong.class, pong);

        Ping first = new Ping();
        center.publish(first);
        assertEquals(1, ping1.events.size());
        assertSame(first, ping2.events.get(0));
        assertEquals(0, pong.events.size());

        // After unsubscribing, ping1 stays at 1 while ping2 reaches 2.
        center.unsubscribe(Ping.class, ping1);
        center.publish(new Ping());
        assertEquals(1, ping1.events.size());
        assertEquals(2, ping2.events.size());
    }

    @Test
    public void eventFromAnotherThreadArrivesOnTheMainThread() throws Exception {
        final NotificationCenter center = new NotificationCenter();
        Recorder<Ping> ping = new Recorder<Ping>();
        center.subscriber(Ping.class, ping);

        Thread network = new Thread(new Runnable() {
            @Override
            public void run() {
                center.publish(new Ping());
            }
        });
        network.start();
        // join makes sure publish has returned, so 0 events here shows delivery was queued rather
        // than run on the publishing thread.
        network.join();
        assertEquals(0, ping.events.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ping.events.size());
        // Delivery ran on the thread that owns the main looper.
        assertSame(Looper.getMainLooper().getThread(), ping.threads.get(0));
    }
}
