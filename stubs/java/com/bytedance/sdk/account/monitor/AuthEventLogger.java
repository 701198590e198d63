// Stand-in for the account SDK's monitor: every event goes to AppLog.
package com.bytedance.sdk.account.monitor;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.account.api.base.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthEventLogger {
    public static void logEvent(String platform, String event, int status, String code, String message,
                                boolean cancelled, JSONObject extra) {
        try {
            AppLog.onEventV3(event, new JSONObject().put("platform", platform).put("status", status)
                    .putOpt("error_code", code).putOpt("error_msg", message).put("is_cancel", cancelled)
                    .putOpt("extra", extra));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void log(String event, ApiResponse response, JSONObject extra) {
        logWithCallback(event, null, extra, response, null);
    }

    public static void logWithCallback(String event, String authType, JSONObject extra, ApiResponse response,
                                       JSONObject callbackInfo) {
        try {
            AppLog.onEventV3(event, new JSONObject().putOpt("auth_type", authType)
                    .put("status", response.success ? 1 : 0).put("error_code", response.errorCode)
                    .putOpt("error_msg", response.errorMsg).putOpt("extra", extra).putOpt("request", callbackInfo));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
