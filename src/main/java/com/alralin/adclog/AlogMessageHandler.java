/*
 * Handles messages on the looper given at construction. A message with what 1 carries an
 * AsyncLog.LogItem: its content is built according to its type and passed with its level, tag,
 * thread id and timestamp to AlogDispatcher.alog, then the item is cleared and returned to
 * AsyncLog.LogItem's shared pool. A message with what 2 calls the no-argument a() on the same
 * alog. Pool changes are made only under AsyncLog.LogItem.POOL_LOCK.
 */
package com.alralin.adclog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ad.android.alog.Alog;

public class AlogMessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AsyncLog.LogItem logItem = null;
                // Any other payload type ends handling without touching the pool.
                if (msg.obj instanceof AsyncLog.LogItem) {
                    logItem = (AsyncLog.LogItem) msg.obj;
                }
                if (logItem == null) {
                    return;
                }
                // Priority is shifted down by two, so priority 2 gives level 0 and priority 6
                // gives level 4.
                int level = logItem.priority - 2;
                String content = "";
                // Without a type, a throwable is appended after the message on a new line, or
                // stands alone when the message is null; with no throwable the message is used as
                // is, even if null. A type that matches no branch leaves content empty.
                if (logItem.type == null) {
                    if (logItem.throwable != null) {
                        content = (logItem.message == null ? "" : logItem.message + "\n")
                                + AlogDispatcher.toLogString(logItem.throwable);
                    } else {
                        content = logItem.message;
                    }
                } else if (logItem.type == LogFormatter.LogType.BORDER || logItem.type == LogFormatter.LogType.JSON) {
                    content = LogFormatter.format(logItem.type, logItem.message);
                } else if (logItem.type == LogFormatter.LogType.BUNDLE) {
                    content = AlogDispatcher.bundleToString((Bundle) logItem.payload);
                } else if (logItem.type == LogFormatter.LogType.INTENT) {
                    content = ((IntentFormatter) LogFormatter.formatters.get(LogFormatter.LogType.INTENT))
                            .format((Intent) logItem.payload);
                } else if (logItem.type == LogFormatter.LogType.THROWABLE) {
                    content = LogFormatter.formatters.get(LogFormatter.LogType.THROWABLE)
                            .format((Throwable) logItem.payload);
                } else if (logItem.type == LogFormatter.LogType.THREAD) {
                    content = LogFormatter.formatters.get(LogFormatter.LogType.THREAD)
                            .format((Thread) logItem.payload);
                } else if (logItem.type == LogFormatter.LogType.STACKTRACE) {
                    content = LogFormatter.formatters.get(LogFormatter.LogType.STACKTRACE)
                            .format((StackTraceElement[]) logItem.payload);
                }
                // Reading the field once means the null check and the call use the same reference.
                Alog alog = AlogDispatcher.alog;
                if (alog != null) {
                    alog.a(level, logItem.tag, content, logItem.threadId, logItem.timestamp);
                }
                // Every reference is dropped before pooling so that a pooled item holds no tag,
                // message or payload.
                logItem.tag = null;
                logItem.message = null;
                logItem.throwable = null;
                logItem.type = null;
                logItem.payload = null;
                logItem.threadId = -1L;
                logItem.timestamp = 0L;
                logItem.next = null;
                // Recycle the cleared item into the pool
                synchronized (AsyncLog.LogItem.POOL_LOCK) {
                    // The pool is capped at 50; an item beyond that is simply not linked in.
                    if (AsyncLog.LogItem.poolSize < 50) {
                        logItem.next = AsyncLog.LogItem.sPool;
                        AsyncLog.LogItem.sPool = logItem;
                        AsyncLog.LogItem.poolSize = AsyncLog.LogItem.poolSize + 1;
                    }
                }
                break;
            case 2:
                Alog flushAlog = AlogDispatcher.alog;
                if (flushAlog != null) {
                    flushAlog.a();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The looper decides which thread runs handleMessage.
     */
    public AlogMessageHandler(Looper looper) {
        super(looper);
    }

}
