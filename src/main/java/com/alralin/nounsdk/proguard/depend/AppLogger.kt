/*
 * Forwards a named event and its JSON params straight to AppLog's V3 event API.
 */
package com.alralin.nounsdk.proguard.depend

import com.bytedance.applog.AppLog
import org.json.JSONObject

object AppLogger {
    fun onAppLogEvent(event: String, params: JSONObject) {
        AppLog.onEventV3(event, params)
    }
}
