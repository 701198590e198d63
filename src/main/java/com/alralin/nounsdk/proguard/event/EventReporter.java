/*
 * Builds a one-entry JSON object from a Kotlin Pair, using the string form of the first value as
 * the key, and logs it through EventTracker.sendEvent.
 */
package com.alralin.nounsdk.proguard.event;

import com.alralin.nounsdk.proguard.core.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;

/**
 * LuckyCat 埋点：事件名加一个参数。
 */
public class EventReporter {
    public static void report(String event, Pair<?, ?> param) {
        JSONObject params = new JSONObject();
        try {
            params.put(String.valueOf(param.getFirst()), param.getSecond());
        } catch (JSONException ignored) {
        }
        EventTracker.getInstance().sendEvent(event, params);
    }
}
