package com.alralin.nounsdk.proguard.scene

import com.alralin.nounsdk.proguard.depend.AppLogger
import org.json.JSONObject

object AdSceneReporter {
    /**
     * Logs the scene an ad is requested for. The callers pass no page and no extra.
     */
    fun report(page: Any?, extra: Any?, scene: String) {
        AppLogger.onAppLogEvent("ad_scene", JSONObject().put("scene", scene))
    }
}
