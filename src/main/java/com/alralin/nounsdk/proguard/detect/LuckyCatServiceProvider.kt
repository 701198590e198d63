/*
 * Supplies an ILuckyCatService whose wallet queries look up IWalletService in ServiceManager on
 * every call instead of caching it.
 */
package com.alralin.nounsdk.proguard.detect

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager

/**
 * 积分查询服务：实时查询LuckyCatSdk注册的钱包服务。
 */
internal object LuckyCatServiceProvider : () -> ILuckyCatService {
    override fun invoke() = ILuckyCatService { callback ->
        ServiceManager.getInstance().getService(IWalletService::class.java).queryWallet(callback)
    }
}
