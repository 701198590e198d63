/*
 * Supplies the reward-video adapter for a scene, reusing one adapter per non-empty scene from a
 * concurrent map and rebinding it to the caller's context on each request. New adapters are
 * RewardAdShower objects built after AdSdkHelper.init, on the reward core's context with its
 * exciting-ad event callback.
 */
package com.alralin.nounsdk.proguard.ads

import android.content.Context
import android.text.TextUtils
import com.bytedance.pangrowth.ad.RewardAdShower
import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper
import com.alralin.nounsdk.proguard.aa.AdSdkHelper
import com.alralin.nounsdk.proguard.adapter.AdAdapter
import java.util.concurrent.ConcurrentHashMap

object ExcitingAdCache {
    @JvmField
    val instance = this

    private val cache = ConcurrentHashMap<String, AdAdapter>()

    fun getExcitingAd(context: Context, scene: String?): AdAdapter {
        // Ads without a scene are not cached
        if (TextUtils.isEmpty(scene)) {
            return DefaultAdAdapter(context, scene)
        }
        var ad = cache[scene]
        if (ad == null) {
            // The !! holds because the empty check above already returned for a null scene.
            ad = createExcitingAd(scene!!)
            cache[scene] = ad
        }
        ad.bindContext(context)
        return ad
    }

    private fun createExcitingAd(scene: String): AdAdapter {
        AdSdkHelper.init()
        return RewardAdShower(
            RewardCoreHelper.getContext()!!,
            scene,
            RewardCoreHelper.getExcitingAdEventCallback()
        )
    }
}
