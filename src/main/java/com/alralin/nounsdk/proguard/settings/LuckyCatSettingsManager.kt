package com.alralin.nounsdk.proguard.settings

import org.json.JSONObject

/**
 * LuckyCat settings from the reward service's init settings (loaded by core.SettingsManager).
 */
object LuckyCatSettingsManager {
    @Volatile
    private var initData: JSONObject? = null

    val remainTip: String
        get() = initData?.optString("remain_tip") ?: ""

    fun getInitData(): JSONObject? = initData

    fun setInitData(data: JSONObject?) {
        initData = data
    }

    fun getLevelUpExp(): Int = initData?.optInt("level_up_exp") ?: 0
}
