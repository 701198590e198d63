// Stand-in for LuckyCat's crash handler: logs uncaught exceptions before the previous handler.
package com.bytedance.ug.sdk.luckycat.utils;

public class CrashHandler {
    public static final CrashHandler INSTANCE = new CrashHandler();
    private boolean installed;

    public synchronized void init() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Logger.e("luckycat", "crash in " + thread.getName() + ": " + throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
