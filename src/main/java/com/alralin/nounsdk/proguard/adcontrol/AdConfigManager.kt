/*
 * Turns a show-config JSON object into one AdConfig per ad scene and keeps them in memory.
 * loadConfigFromPref rebuilds the map from the stored copy. updateConfig parses the show_config of
 * fresh data and then stores it. getConfig returns null for a scene until one of them has supplied
 * it.
 */
package com.alralin.nounsdk.proguard.adcontrol

import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper
import org.json.JSONArray
import org.json.JSONObject

object AdConfigManager {
    @JvmField
    val instance = this


    private val configs = mutableMapOf<AdScene, AdConfig>()

    fun loadConfigFromPref() {
        // 从 SP 中读取并解析配置
        val config: JSONObject = SharePrefHelper.getInstance().getPref("ad_show_config", JSONObject())
        parseConfigs(config)
    }

    fun updateConfig(data: JSONObject) {
        // 解析 data 中的 show_config 并保存到 SP
        val config = data.optJSONObject("show_config") ?: return
        parseConfigs(config)
        SharePrefHelper.getInstance().setPref("ad_show_config", config)
    }

    fun getConfig(type: AdScene): AdConfig? {
        return configs[type]
    }

    /**
     * Only screen_ad, express_ad and excitation_ad are read, and other keys are skipped. Entries
     * are overwritten but never removed, so a scene missing from new data keeps its earlier
     * config.
     */
    private fun parseConfigs(config: JSONObject) {
        val keys = config.keys()
        while (keys.hasNext()) {
            val key = keys.next() ?: continue
            when (key) {
                "screen_ad" -> {
                    configs[AdScene.SCREEN] = parseAdConfig(config.optJSONObject(key))
                }

                "express_ad" -> {
                    configs[AdScene.EXPRESS] = parseAdConfig(config.optJSONObject(key))
                }

                "excitation_ad" -> {
                    configs[AdScene.EXCITATION] = parseAdConfig(config.optJSONObject(key))
                }
            }
        }
    }

    /**
     * Every missing field falls back to a default, and a null config gives all defaults. For
     * example, {"ad_reload_retry_config":{"max_retry_times":3}} yields preload on for "all"
     * networks, retry on, 3 retries and no reasons. A non-string entry in retry_when throws
     * ClassCastException.
     */
    private fun parseAdConfig(config: JSONObject?): AdConfig {
        return AdConfig(
            preloadEnable = config?.optJSONObject("ad_preload_config")?.optBoolean("enable", true) ?: true,
            preloadNetwork = config?.optJSONObject("ad_preload_config")?.optString("network_type", "all") ?: "all",
            retryEnable = config?.optJSONObject("ad_reload_retry_config")?.optBoolean("is_retry_enable", true) ?: true,
            retryCount = config?.optJSONObject("ad_reload_retry_config")?.optInt("max_retry_times", 1) ?: 1,
            retryReasons = config?.optJSONObject("ad_reload_retry_config")?.optJSONArray("retry_when")?.mapArray{ it as String } ?: listOf()
        )
    }

    private inline fun <reified R> JSONArray.mapArray(transform: (Any) -> R): List<R> {
        return List(length()) { index ->
            transform(this[index])
        }
    }
}
