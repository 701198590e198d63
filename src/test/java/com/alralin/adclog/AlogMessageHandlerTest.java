/*
 * Tests the asynchronous logger: entries queued with AsyncLog.log are formatted by their type and,
 * only when AlogDispatcher.alog is set, come out where Robolectric's ShadowLog captures them,
 * while used items go back to a pool capped at 50. Delivery happens on a worker, so each test
 * queues, flushes and then polls ShadowLog or the pool size instead of asserting at once.
 */
package com.alralin.adclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import com.ad.android.alog.Alog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlogMessageHandlerTest {
    @After
    public void tearDown() {
        // The Alog is static and shared, so it is cleared after each test; otherwise one test's
        // lines would be delivered during the next.
        AlogDispatcher.alog = null;
    }

    /**
     * Polls every 20 ms, at most 250 times (about 5 s), until count lines exist for the tag, and
     * then returns whatever is there, so a shortfall fails the size assertion rather than hanging.
     */
    private static List<ShadowLog.LogItem> flushed(String tag, int count) throws InterruptedException {
        AsyncLog.flush();
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
            Thread.sleep(20);
        }
        return ShadowLog.getLogsForTag(tag);
    }

    @Test
    public void queuedLinesAreFormattedAndHandedToAlog() throws Exception {
        AlogDispatcher.alog = new Alog();
        AsyncLog.log(Log.INFO, "T", "{\"a\":1}", null, LogFormatter.LogType.JSON, null);
        AsyncLog.log(Log.ERROR, "T", "failed", new IllegalStateException("boom"), null, null);
        AsyncLog.log(Log.DEBUG, "T", null, null, LogFormatter.LogType.INTENT, new Intent("go"));
        AsyncLog.log(Log.WARN, "T", "line", null, LogFormatter.LogType.BORDER, null);
        List<ShadowLog.LogItem> lines = flushed("T", 4);
        assertEquals(4, lines.size());
        assertEquals(Log.INFO, lines.get(0).type);
        // JSON messages are pretty-printed with a four-space indent and end with the formatted
        // body.
        assertTrue(lines.get(0).msg.endsWith("{\n    \"a\": 1\n}"));
        assertEquals(Log.ERROR, lines.get(1).type);
        // A throwable is appended on the line after the message as its class name and text.
        assertTrue(lines.get(1).msg.contains("failed\njava.lang.IllegalStateException: boom"));
        assertTrue(lines.get(2).msg.contains("Intent { action=go"));
        assertTrue(lines.get(3).msg.contains("║ line"));
    }

    @Test
    public void itemsReturnToAPoolOfAtMostFifty() throws Exception {
        // With no Alog set the lines go nowhere, but every item still goes back to the pool.
        // Holding the pool keeps the worker from handing items back while the 60 are queued.
        synchronized (AsyncLog.LogItem.POOL_LOCK) {
            for (int i = 0; i < 60; i++) {
                AsyncLog.log(Log.INFO, "P", "x" + i, null, null, null);
            }
        }
        // Waits up to about 5 s for 50 returned items; the extra 100 ms gives any surplus returns
        // time to push the size above 50 before it is checked.
        for (int i = 0; i < 250 && AsyncLog.LogItem.poolSize < 50; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        synchronized (AsyncLog.LogItem.POOL_LOCK) {
            assertEquals(50, AsyncLog.LogItem.poolSize);
        }
        // No Alog was set, so none of the 60 lines reach the log.
        assertEquals(0, ShadowLog.getLogsForTag("P").size());
    }
}
