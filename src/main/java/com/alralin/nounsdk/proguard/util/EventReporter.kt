/*
 * Sends named events to RewardSDK and the debug log, and forwards drama logs to DPSdk once it has
 * a factory.
 */
package com.alralin.nounsdk.proguard.util

import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.sdk.dp.DPDramaLog
import com.bytedance.sdk.dp.DPSdk
import com.alralin.nounsdk.api.utils.NounLogger
import org.json.JSONObject

/**
 * 统一的事件上报工具。
 *
 * DPSdk 未初始化时不上报短剧日志。
 */
object EventReporter {
    @JvmField
    val instance = this

    /**
     * 上报短剧业务事件
     */
    fun uploadDramaLog(log: DPDramaLog?) {
        // A null log, or DPSdk without a factory yet, drops the log silently.
        if (log == null || DPSdk.factory() == null) return
        DPSdk.factory().uploadDramaHomeLog(log)
    }

    /**
     * 上报通用事件
     */
    fun logEvent(eventName: String, obj: JSONObject? = null) {
        // Every event also goes to the debug log, with its JSON or null.
        RewardSDK.onEvent(eventName, obj)
        NounLogger.d("NounEvent", "event: $eventName==${obj?.toString()}")
    }
}
