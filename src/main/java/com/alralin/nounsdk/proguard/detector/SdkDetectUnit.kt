/*
 * A public detection step that reports success or failure solely from LuckyCatSdk's isSdkReady
 * flag.
 */
package com.alralin.nounsdk.proguard.detector

import android.content.Context
import com.bytedance.ug.sdk.detect.IUnit
import com.bytedance.ug.sdk.detect.IUnitResultCallback
import com.bytedance.ug.sdk.detect.StepGuide
import com.bytedance.ug.sdk.detect.Visibility
import com.alralin.nounsdk.proguard.core.LuckyCatSdk

/**
 * The reward core has started and is ready.
 */
class SdkDetectUnit : IUnit {
    override fun name() = "SDK初始化"

    override fun visibility() = Visibility.PUBLIC

    override fun guide(): List<StepGuide> = listOf(StepGuide("点击「${name()}」按钮"))

    override fun test(context: Context, callback: IUnitResultCallback) {
        // The flag is read once per tap, so a later change shows only when the step runs again.
        if (LuckyCatSdk.getInstance().isSdkReady) callback.onSuccess("SDK已就绪") else callback.onFail("SDK未就绪，请检查初始化")
    }
}
