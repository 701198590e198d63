/*
 * A public detection step that reads EventTracker and fails on the first missing value, checking
 * the device id first and then the WeChat auth app id.
 */
package com.alralin.nounsdk.proguard.detector

import android.content.Context
import com.bytedance.ug.sdk.detect.IUnit
import com.bytedance.ug.sdk.detect.IUnitResultCallback
import com.bytedance.ug.sdk.detect.StepGuide
import com.bytedance.ug.sdk.detect.Visibility
import com.alralin.nounsdk.proguard.core.EventTracker

/**
 * The start configuration names a device and a WeChat app id.
 */
class ConfigDetectUnit : IUnit {
    override fun name() = "配置检查"

    override fun visibility() = Visibility.PUBLIC

    override fun guide(): List<StepGuide> = listOf(StepGuide("点击「${name()}」按钮"))

    override fun test(context: Context, callback: IUnitResultCallback) {
        val tracker = EventTracker.getInstance()
        when {
            tracker.deviceId.isNullOrEmpty() -> callback.onFail("缺少设备ID")
            // A null WXAuthConfig counts as a missing app id through the safe call, so it reports
            // the same failure message.
            tracker.wxAuthConfig?.appId.isNullOrEmpty() -> callback.onFail("未配置微信AppId")
            else -> callback.onSuccess("配置完整")
        }
    }
}
