/*
 * Sends widget show and click events to EventTracker under the names widget_show and widget_click.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant

import com.alralin.nounsdk.proguard.core.EventTracker
import org.json.JSONObject

object LogHelper {
    fun logShow(name: String, status: WidgetStatus, extra: JSONObject?) {
        // A non-null extra is sent as it is, without widget_name or widget_status; those two
        // fields are filled in only when extra is null.
        EventTracker.getInstance().sendEvent("widget_show", extra ?: JSONObject().also {
            it.put("widget_name", name)
            it.put("widget_status", status.name)
        })
    }

    fun logClick(name: String, status: WidgetStatus, extra: JSONObject?) {
        EventTracker.getInstance().sendEvent("widget_click", extra ?: JSONObject().also {
            it.put("widget_name", name)
            it.put("widget_status", status.name)
        })
    }

    enum class WidgetStatus {
        ongoing,
        receive,
        done,
        normal
    }
}
