package com.alralin.nounsdk.proguard.ecpm

import com.bytedance.pangrowth.reward.api.IShowEcpmCallback
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.alralin.nounsdk.api.EcpmInfo
import com.alralin.nounsdk.api.IEcpmCallback
import com.alralin.nounsdk.proguard.ads.EcpmCallbackRegistry

/**
 * Registering in init hooks this object into RewardSDK and into the ad bridge's eCPM registry the
 * first time it is referenced, once per process.
 */
object EcpmDispatcher : IShowEcpmCallback {

    private val callbacks =ArrayList<IEcpmCallback>()
    init {
        RewardSDK.registerShowEcpmCallback(this)
        EcpmCallbackRegistry.addCallback(this)
    }

    /**
     * Duplicates are skipped, so each callback receives each event at most once.
     */
    fun addCallback(callback: IEcpmCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: IEcpmCallback) {
        callbacks.remove(callback)
    }
    fun dispatchEcpm(ecpmInfo: EcpmInfo) {
        try {
            for (callback in callbacks) {
                callback.onEcpm(ecpmInfo)
            }
        } catch (e : Throwable) {

        }

    }

    /**
     * Copies the reward SDK's EcpmInfo field by field into this package's EcpmInfo before
     * dispatch.
     */
    override fun onShowEcpm(ecpmInfo: com.bytedance.pangrowth.reward.api.EcpmInfo) {
        dispatchEcpm(EcpmInfo(ecpmInfo.adnName, ecpmInfo.ecpm, ecpmInfo.slotId, ecpmInfo.adRitType, ecpmInfo.extra))
    }

}
