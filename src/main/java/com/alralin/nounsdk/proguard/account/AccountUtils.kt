package com.alralin.nounsdk.proguard.account

import org.json.JSONObject

object AccountUtils {
    /**
     * Withdraw info given as JSON text, or a bare task key, as the JSON the withdraw request carries.
     */
    fun parseWithdrawInfo(info: String): JSONObject {
        return runCatching { JSONObject(info) }.getOrElse { JSONObject().put("task_key", info) }
    }
}
