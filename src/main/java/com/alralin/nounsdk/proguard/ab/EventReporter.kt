/*
 * Adds SDK version, app id, blocking and mediation fields to the event data, then logs it and
 * passes it to AppLogProxy on the caller's thread. Null data starts from an empty object. A source
 * or jf_key_info value that the caller supplies is kept.
 */
package com.alralin.nounsdk.proguard.ab

import com.bytedance.pangrowth.reward.core.helper.c_2
import com.bytedance.pangrowth.reward.core.helper.m
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.abtest.AbManager

import org.json.JSONException
import org.json.JSONObject

object EventReporter {

    /**
     * 上报事件
     */
    fun reportEvent(eventName: String, data: JSONObject?) {
        var tempData = data
        if (tempData == null) {
            tempData = JSONObject()
        }

        // A JSONException here skips the remaining fields, but the event is still logged and sent
        // below with whatever was added before it.
        try {
            // 添加luckycat版本信息
            tempData.put("alralin_luckycat_version", "1.0.1.0")
            tempData.put(
                "alralin_luckycat_version_code",
                LuckyCatSDK.VERSION_CODE.toString()
            )
            tempData.put("alralin_luckycat_version_name", LuckyCatSDK.VERSION_NAME)
            tempData.put(
                "alralin_luckycat_plugin_version_code",
                LuckyCatSDK.getPluginVersionCode().toString()
            )
            tempData.put(
                "alralin_luckycat_plugin_version_name",
                LuckyCatSDK.getPluginVersionName()
            )
            // 添加埋点需要的appid
            tempData.put("app_id", c_2.a.a())
            // 添加来源，业务方已传入时不覆盖
            if (!tempData.has("source")) {
                tempData.put("source", "client")
            }
            // 广告是否屏蔽
            tempData.put("alralin_luckycat_is_block", m.a_5.a())

            // 是否为 mediationSDK 且使用 mediation
            val isUseMediation = (c_2.a.n()?.isMediationSdk ?: false) &&
                    (c_2.a.n()?.isUseMediation ?: false)
            // Both checks must be true. A null from either lookup counts as false, so the field is
            // always the string "true" or "false".
            tempData.put("is_use_mediation", isUseMediation.toString())

            // 未传入时补充 jf_key_info
            if (!tempData.has("jf_key_info")) {
                // The key is added only when AbManager returns non-null infos; otherwise it stays
                // absent.
                AbManager.instance.getInfos()?.let {
                    tempData.put("jf_key_info",  it)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Logging comes after the try, so it shows the final payload even when a put failed.
        Logger.d("RedPackageLog", "event name = $eventName  params = $tempData")
        AppLogProxy.onEventV3(eventName, tempData)
    }
}
