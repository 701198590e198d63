/*
 * Receives either the loaded init settings with the antispam flag, or a failure without details.
 */
package com.alralin.nounsdk.proguard.reward

import org.json.JSONObject

/**
 * 初始化配置的拉取结果。
 */
interface InitSettingsCallback {
    fun onSettingsLoaded(hitCsjAntispam: Boolean, data: JSONObject)
    fun onSettingsFailed()
}
