// Stand-in for the LG account module's login statistics: each result goes to AppLog.
package com.ss.union.game.sdk.account.stat;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStatReporter {
    public static void reportLogin(String mode, boolean success, int code) {
        try {
            AppLog.onEventV3("account_login", new JSONObject().put("mode", mode).put("success", success).put("code", code));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
