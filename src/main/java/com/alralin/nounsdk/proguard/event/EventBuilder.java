/*
 * Collects an event name and a JSON params object built from the category, an optional label and
 * extra entries. Chainable put methods add more fields, and send logs the event through
 * AppLogProxy.
 */
package com.alralin.nounsdk.proguard.event;

import android.text.TextUtils;

import com.bytedance.pangrowth.reward.helper.AppLogProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 组装一条埋点事件并通过AppLog上报。
 */
public class EventBuilder {
    private final String event;
    private final JSONObject params = new JSONObject();

    private EventBuilder(String category, String event, String label, Map<String, Object> extra) {
        this.event = event;
        put("category_name", category);
        // A null or empty label is left out, so the field appears only when it is set.
        if (!TextUtils.isEmpty(label)) {
            put("label", label);
        }
        if (extra != null) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                try {
                    // Extra entries go in after category and label, so an extra keyed
                    // category_name or label replaces them.
                    params.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static EventBuilder create(String category, String event, String label, Map<String, Object> extra) {
        return new EventBuilder(category, event, label, extra);
    }

    public EventBuilder put(String key, String value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventBuilder put(String key, long value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventBuilder put(String key, int value) {
        // Ints are widened to long, so both numeric puts store the same JSON number.
        return put(key, (long) value);
    }

    public void send() {
        AppLogProxy.onEventV3(event, params);
    }
}
