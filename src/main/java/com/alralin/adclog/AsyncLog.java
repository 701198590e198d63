package com.alralin.adclog;

import android.os.HandlerThread;
import android.os.Message;

/**
 * Queues log lines for AlogMessageHandler, which formats them on its own thread and hands them to
 * AlogDispatcher.alog. Items come from a small pool that the handler refills.
 */
public class AsyncLog {
    private static AlogMessageHandler sHandler;

    public static final class LogItem {
        static final Object POOL_LOCK = new Object();
        static int poolSize;
        static LogItem sPool;

        int priority;
        String tag;
        String message;
        Throwable throwable;
        LogFormatter.LogType type;
        Object payload;
        long threadId = -1L;
        long timestamp;
        LogItem next;

        static LogItem obtain() {
            synchronized (POOL_LOCK) {
                if (sPool != null) {
                    LogItem item = sPool;
                    sPool = item.next;
                    item.next = null;
                    poolSize--;
                    return item;
                }
            }
            return new LogItem();
        }
    }

    private static synchronized AlogMessageHandler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("adclog");
            thread.start();
            sHandler = new AlogMessageHandler(thread.getLooper());
        }
        return sHandler;
    }

    /**
     * priority is an android.util.Log priority; type null logs message and throwable as they are,
     * otherwise the type's formatter renders message (BORDER, JSON) or payload (the others).
     */
    public static void log(int priority, String tag, String message, Throwable throwable,
                           LogFormatter.LogType type, Object payload) {
        LogItem item = LogItem.obtain();
        item.priority = priority;
        item.tag = tag;
        item.message = message;
        item.throwable = throwable;
        item.type = type;
        item.payload = payload;
        item.threadId = Thread.currentThread().getId();
        item.timestamp = System.currentTimeMillis();
        Message.obtain(handler(), 1, item).sendToTarget();
    }

    /** Asks the Alog to write out what it holds, after every line queued before. */
    public static void flush() {
        Message.obtain(handler(), 2).sendToTarget();
    }
}
