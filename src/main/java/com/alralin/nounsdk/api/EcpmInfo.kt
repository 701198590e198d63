/*
 * Carries one ad's network name, eCPM price, slot ID and ad style, all as strings, and builds such
 * a value from a JSON string.
 */
package com.alralin.nounsdk.api

import org.json.JSONObject

/**
 * <p>
 * 广告的ecpm信息
 * </p>
 */
data class EcpmInfo(
    // 广告联盟名称
    val adnName: String,
    // 广告位价格
    val ecpm: String,
    // 广告位ID
    val slotId: String,
    // 广告样式
    val adRitType: String,
    val extra: JSONObject = JSONObject()
) {
    /**
     * 解析广告数据参数
     *
     * 字段：adnName、slotID、ecpm、adnRitType
     */
    companion object {
        /**
         * Returns null for null or empty input, or when parsing throws.
         */
        fun fromJSONString(info: String?): EcpmInfo? {
            if (info == null || info.isEmpty()) {
                return null
            }
            try {
                val json = JSONObject(info)
                // optString yields an empty string for a missing key, and the JSON keys slotID and
                // adnRitType differ from the property names.
                val adnName: String = json.optString("adnName")
                val slotId: String = json.optString("slotID")
                val ecpm: String = json.optString("ecpm")
                val adRitType: String = json.optString("adnRitType")
                return EcpmInfo(adnName, ecpm, slotId, adRitType)
            } catch (ignore: Throwable) {
            }
            return null
        }
    }
}
