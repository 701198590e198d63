/*
 * Sends an "app_activate" event once a view is visible enough. scheduleActivate stores a label and
 * posts message 1 to a handler on the main looper. handleMsg checks visibility against a threshold
 * that SdkConfig gives for the content style, and either reports or posts itself again one second
 * later. reportActivate can also be called directly. It drops the event when category or style is
 * empty, and otherwise builds it from params, style, category and the extras map, which stays
 * across reports.
 */
package com.alralin.nounsdk.proguard.visibility;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.utils.CallbackHandler;
import com.bytedance.sdk.dp.utils.TimeUtils;
import com.alralin.nounsdk.proguard.event.EventBuilder;
import com.alralin.nounsdk.proguard.settings.SdkConfig;
import com.alralin.nounsdk.proguard.view.VisibilityChecker;

import java.util.HashMap;
import java.util.Map;

public class ActivationReporter implements CallbackHandler.Callback {
    private final Handler handler;
    private View view;
    private String pendingLabel;
    private final Map<String, Object> params;
    private String contentStyle;
    private final Map<String, Object> extras;
    private int activateCount;
    private long lastActivateTime;
    private String category;

    public ActivationReporter(View view, String category, String contentStyle, Map<String, Object> params) {
        // The handler runs on the main looper, so visibility checks and reports in handleMsg
        // happen on the UI thread.
        this.handler = new CallbackHandler(Looper.getMainLooper(), this);
        this.extras = new HashMap<>();
        this.view = view;
        this.category = category;
        this.contentStyle = contentStyle;
        this.params = params;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void setContentStyle(String contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void scheduleActivate(String label) {
        // A later call overwrites the label before an earlier message is handled, so only the
        // newest label is reported; each call posts another message, so polls can stack.
        this.pendingLabel = label;
        handler.sendEmptyMessage(1);
    }

    public void cancelPending() {
        // Passing null removes every message and callback on this handler, which stops any polling
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    public void reportActivate(String label) {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(contentStyle)) {
            return;
        }
        // The count rises before the day check, so the first report on a new day resets it to 0,
        // not 1; a lastActivateTime of 0 means no earlier report, so no reset happens.
        activateCount++;
        if (!TimeUtils.isSameDay(System.currentTimeMillis(), lastActivateTime) && lastActivateTime != 0L) {
            activateCount = 0;
        }
        lastActivateTime = System.currentTimeMillis();
        EventBuilder eb = EventBuilder.create(category, "app_activate", label, params)
                .put("content_style", contentStyle)
                .put("category", category);
        // Only String, Long and Integer extras are copied into the event; values of any other type
        // are skipped.
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                eb.put(key, (String) value);
            } else if (value instanceof Long) {
                eb.put(key, ((Long) value).longValue());
            } else if (value instanceof Integer) {
                eb.put(key, ((Integer) value).intValue());
            }
        }
        eb.send();
    }

    // Polls once a second until the view is visible enough, then reports once.
    @Override
    public void handleMsg(Message msg) {
        if (msg.what != 1) {
            return;
        }
        int threshold = getThresholdByStyle();
        if (VisibilityChecker.isVisible(view, threshold)) {
            // Cancelling first clears other queued polls from repeated scheduleActivate calls, so
            // they do not report again.
            cancelPending();
            reportActivate(pendingLabel);
        } else {
            handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    private int getThresholdByStyle() {
        // A null or unknown style falls through to the default threshold.
        if ("immersion".equals(contentStyle) || "outside".equals(contentStyle)) {
            return SdkConfig.getInstance().getImmersiveActivateThreshold();
        }
        if ("nine_block".equals(contentStyle)) {
            return SdkConfig.getInstance().getNineBlockActivateThreshold();
        }
        return SdkConfig.getInstance().getDefaultActivateThreshold();
    }
}
