package com.bytedance.sdk.account.platform.core;

import com.bytedance.sdk.account.monitor.AuthEventLogger;

import org.json.JSONObject;

/**
 * Reports each platform auth outcome to the account monitor as the "auth" event.
 */
public class AuthReporter {
    /**
     * Nothing to prepare: events go straight to the monitor.
     */
    public static void init() {
    }

    public static void report(String provider, int status, String code, String message, boolean cancelled,
                              JSONObject extra) {
        AuthEventLogger.logEvent(provider, "auth", status, code, message, cancelled, extra);
    }
}
