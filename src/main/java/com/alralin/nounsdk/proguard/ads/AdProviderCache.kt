/*
 * Hands out one ad loader per request id, creating it lazily and keeping it in a concurrent map
 * for later calls with that id. On a miss, createAdProvider first runs the SDK probe in getAdType
 * and then builds an LgAdLoader on the reward core's context.
 */
package com.alralin.nounsdk.proguard.ads

import android.text.TextUtils
import android.util.Log
import com.bytedance.alralin.ad.AbstractAdLoader
import com.bytedance.alralin.ad.LgAdLoader
import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper
import java.util.concurrent.ConcurrentHashMap

object AdProviderCache {
    @JvmField
    val instance = this

    private val cache = ConcurrentHashMap<String, AbstractAdLoader>()

    /**
     * Returns null for a null or empty id; otherwise repeated calls with the same id return the
     * same loader object.
     */
    fun getAdProvider(requestId: String?): AbstractAdLoader? {
        if (requestId == null || TextUtils.isEmpty(requestId)) {
            return null
        }
        var ad = cache[requestId]
        if (ad == null) {
            ad = createAdProvider()
            cache[requestId] = ad
        }
        return ad
    }

    private fun createAdProvider(): AbstractAdLoader {
        // Probes which ad SDK is present; the result is not used here
        getAdType()
        // The !! throws if the reward core has no context yet, so the reward core must be set up
        // before the first miss.
        return LgAdLoader(RewardCoreHelper.getContext()!!)
    }

    /**
     * Returns "mediation" when the reward config says so, else "open" or "oppo" for the first SDK
     * class that loads, else null; a missing class is logged, not thrown.
     */
    private fun getAdType(): String? {
        val initConfig = RewardCoreHelper.getRewardConfig()
        if (initConfig != null) {
            val adConfig = initConfig.getAdConfig()
            if (adConfig != null && adConfig.isMediationSdk()) {
                return "mediation"
            }
        }

        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative")
            return "open"
        } catch (e: ClassNotFoundException) {
            Log.d("AdTypeUtils", "do not use open ad sdk")
        }

        try {
            Class.forName("com.bykv.vk.openvk.TTVfNative")
            return "oppo"
        } catch (e: ClassNotFoundException) {
            Log.d("AdTypeUtils", "do not use oppo ad sdk")
        }

        return null
    }
}
