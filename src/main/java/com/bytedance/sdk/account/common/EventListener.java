/*
 * Receiver for named events carrying either a numeric value or JSON parameters.
 */
package com.bytedance.sdk.account.common;

import org.json.JSONObject;

public interface EventListener {
    void onEvent(long value, String event);

    void onEvent(String event, JSONObject params);
}
