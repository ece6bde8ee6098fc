package com.rentario.xinxin.notification;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: an event goes to the subscribers of its own class.
 *
 * Subscribers touch views and call finish(), while events are also published from network
 * threads; so delivery always happens on the main thread: at once when the publisher is on it,
 * otherwise posted to it. A subscriber that unsubscribes before a posted event runs does not get it.
 *
 * A plain Subscriber is held weakly (ReferenceStrength.WEAK): the screens keep theirs in a field, so
 * a screen that is gone and forgot to unsubscribe drops out by itself. A ProxySubscriber is held
 * strongly and holds its real subscriber as its getReferenceStrength() says; once its real
 * subscriber is gone, or it is unsubscribed, it is dropped and told so through proxyUnsubscribed().
 */
public class NotificationCenter {
    private static NotificationCenter defaultCenter;

    private final Map<Class<?>, List<Entry>> subscribers = new HashMap<Class<?>, List<Entry>>();
    private Handler mainHandler;

    public static synchronized NotificationCenter defaultCenter() {
        if (defaultCenter == null) {
            defaultCenter = new NotificationCenter();
        }
        return defaultCenter;
    }

    /**
     * Subscribes to events of exactly the class eventClass; subscribing the same one twice has no
     * further effect.
     */
    public <T> void subscriber(Class<T> eventClass, Subscriber<T> subscriber) {
        if (eventClass == null || subscriber == null) {
            return;
        }
        synchronized (subscribers) {
            List<Entry> list = subscribers.get(eventClass);
            if (list == null) {
                list = new ArrayList<Entry>();
                subscribers.put(eventClass, list);
            }
            for (Entry entry : list) {
                if (entry.get() == subscriber) {
                    return;
                }
            }
            list.add(new Entry(subscriber));
        }
    }

    /**
     * Stops delivery of eventClass events to the subscriber, or to the proxies standing for it.
     */
    public <T> void unsubscribe(Class<T> eventClass, Subscriber<T> subscriber) {
        if (eventClass == null || subscriber == null) {
            return;
        }
        List<ProxySubscriber> dropped = new ArrayList<ProxySubscriber>();
        synchronized (subscribers) {
            List<Entry> list = subscribers.get(eventClass);
            if (list == null) {
                return;
            }
            for (Iterator<Entry> it = list.iterator(); it.hasNext();) {
                Entry entry = it.next();
                if (entry.get() == subscriber || entry.proxies(subscriber)) {
                    it.remove();
                    if (entry.proxy != null) {
                        dropped.add(entry.proxy);
                    }
                }
            }
            if (list.isEmpty()) {
                subscribers.remove(eventClass);
            }
        }
        for (ProxySubscriber proxy : dropped) {
            proxy.proxyUnsubscribed();
        }
    }

    /**
     * Hands the event to the subscribers of its class, on the main thread.
     */
    public void publish(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void deliver(Object event) {
        List<Entry> targets = liveEntries(event.getClass());
        for (Entry entry : targets) {
            // A subscriber may unsubscribe another (or itself) while this loop runs.
            if (!isSubscribed(event.getClass(), entry)) {
                continue;
            }
            Object target = entry.get();
            if (target != null) {
                ((Subscriber) target).onEvent(event);
            }
        }
    }

    /**
     * A copy of the entries for the class, after dropping those whose subscriber is gone.
     */
    private List<Entry> liveEntries(Class<?> eventClass) {
        List<Entry> live = new ArrayList<Entry>();
        List<ProxySubscriber> dropped = new ArrayList<ProxySubscriber>();
        synchronized (subscribers) {
            List<Entry> list = subscribers.get(eventClass);
            if (list == null) {
                return live;
            }
            for (Iterator<Entry> it = list.iterator(); it.hasNext();) {
                Entry entry = it.next();
                if (entry.get() == null) {
                    it.remove();
                    if (entry.proxy != null) {
                        dropped.add(entry.proxy);
                    }
                } else {
                    live.add(entry);
                }
            }
            if (list.isEmpty()) {
                subscribers.remove(eventClass);
            }
        }
        for (ProxySubscriber proxy : dropped) {
            proxy.proxyUnsubscribed();
        }
        return live;
    }

    private boolean isSubscribed(Class<?> eventClass, Entry entry) {
        synchronized (subscribers) {
            List<Entry> list = subscribers.get(eventClass);
            return list != null && list.contains(entry);
        }
    }

    /**
     * One subscription: a weak reference to a plain subscriber, or a strong one to a proxy.
     */
    private static class Entry {
        final WeakReference<Object> weak;
        final ProxySubscriber proxy;

        Entry(Object subscriber) {
            if (subscriber instanceof ProxySubscriber) {
                proxy = (ProxySubscriber) subscriber;
                weak = null;
            } else {
                proxy = null;
                weak = new WeakReference<Object>(subscriber);
            }
        }

        /**
         * The subscriber to call, or null once it is gone (for a proxy: once its real one is).
         */
        Object get() {
            if (proxy != null) {
                return proxy.getProxiedSubscriber() == null ? null : proxy;
            }
            return weak.get();
        }

        boolean proxies(Object subscriber) {
            return proxy != null && proxy.getProxiedSubscriber() == subscriber;
        }
    }
}
