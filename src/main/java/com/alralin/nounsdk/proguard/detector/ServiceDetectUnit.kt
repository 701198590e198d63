/*
 * A public detection step that asks ServiceManager for the wallet, withdraw and withdraw-auth
 * services, and fails if any of them is missing.
 */
package com.alralin.nounsdk.proguard.detector

import android.content.Context
import com.bytedance.ug.sdk.detect.IUnit
import com.bytedance.ug.sdk.detect.IUnitResultCallback
import com.bytedance.ug.sdk.detect.StepGuide
import com.bytedance.ug.sdk.detect.Visibility
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService
import com.alralin.nounsdk.proguard.withdraw.IWithdrawService

/**
 * The wallet and withdraw services are registered.
 */
class ServiceDetectUnit : IUnit {
    override fun name() = "服务注册"

    override fun visibility() = Visibility.PUBLIC

    override fun guide(): List<StepGuide> = listOf(StepGuide("点击「${name()}」按钮"))

    override fun test(context: Context, callback: IUnitResultCallback) {
        // All three services are checked, so the failure names every missing one by its simple
        // class name, joined with commas, for example 未注册: IWithdrawService, IWithdrawAuthService.
        val missing = listOf(IWalletService::class.java, IWithdrawService::class.java, IWithdrawAuthService::class.java)
            .filter { ServiceManager.getInstance().getService(it) == null }
        if (missing.isEmpty()) callback.onSuccess("服务已注册") else callback.onFail("未注册: ${missing.joinToString { it.simpleName }}")
    }
}
