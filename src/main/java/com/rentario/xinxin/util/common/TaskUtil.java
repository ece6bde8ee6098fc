package com.rentario.xinxin.util.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the main thread. Tasks run side by side, each on a thread of its own while it
 * needs one: a network request blocks its thread until the reply has come and the splash screen
 * sleeps, so no task may wait for another to finish. Idle threads end after a minute.
 */
public class TaskUtil {
    private static final AtomicInteger count = new AtomicInteger();

    private static final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskUtil-" + count.incrementAndGet());
            // The pool must not keep the process alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void executeAsync(Runnable task) {
        if (task != null) {
            pool.execute(task);
        }
    }
}
