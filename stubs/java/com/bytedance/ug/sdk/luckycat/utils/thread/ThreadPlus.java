// Stand-in for LuckyCat's background thread helper: one worker thread.
package com.bytedance.ug.sdk.luckycat.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPlus {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void submitRunnable(Runnable runnable) {
        EXECUTOR.submit(runnable);
    }
}
