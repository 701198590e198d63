// Stand-in for LuckyCat's background thread pool.
package com.bytedance.ug.sdk.luckycat.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPlus {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void submitRunnable(Runnable runnable) {
        POOL.submit(runnable);
    }
}
