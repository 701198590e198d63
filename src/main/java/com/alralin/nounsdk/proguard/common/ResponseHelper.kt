package com.alralin.nounsdk.proguard.common

import org.json.JSONObject

object ResponseHelper {
    /**
     * The reward service's string code ("RC0000" on success) and its message.
     */
    fun parseCodeAndMessage(response: JSONObject): Pair<String, String> {
        return Pair(response.optString("code"), response.optString("message"))
    }
}
