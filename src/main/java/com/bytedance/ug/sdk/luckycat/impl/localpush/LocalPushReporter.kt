/*
 * Sends each local push stage and its cost to the event tracker as one event under a single fixed
 * event name.
 */
package com.bytedance.ug.sdk.luckycat.impl.localpush

import com.alralin.nounsdk.proguard.core.EventTracker
import org.json.JSONObject

object LocalPushReporter {
    fun report(stage: String, cost: Long) {
        EventTracker.getInstance().sendEvent("luckycat_local_push", JSONObject().put("stage", stage).put("cost", cost))
    }
}
