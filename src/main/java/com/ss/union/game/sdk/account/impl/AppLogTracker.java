/*
 * Passes account-library events to AppLog: event name and JSON go to onEventV3, and the numeric id
 * is set as AppLog's user id.
 */
package com.ss.union.game.sdk.account.impl;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

public class AppLogTracker implements com.bytedance.sdk.account.t.f {

    @Override
    public void a(String eventName, JSONObject jsonObject) {
        AppLog.onEventV3(eventName, jsonObject);
    }

    @Override
    public void a(long aid, String newuserId) {
        AppLog.setUserID(aid);
    }
}
