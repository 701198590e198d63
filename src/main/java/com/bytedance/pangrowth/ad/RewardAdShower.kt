/*
 * Adapts a mediation reward-ad service to the AdAdapter interface. loadAd does no work, and showAd
 * requests and shows a rewarded video in one call. Each listener event from the service is
 * forwarded twice: to the per-call AdShowCallback, with its flag argument false, and to the
 * constructor's adCallback, tagged with rit. When the ad shows, the service's ecpm string is
 * parsed into an EcpmInfo that is passed to onShow.
 */
package com.bytedance.pangrowth.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bytedance.pangrowth.reward.api.EcpmInfo
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.adapter.AdAdapter
import com.alralin.nounsdk.proguard.adapter.AdLoadCallback
import com.alralin.nounsdk.proguard.adapter.AdShowCallback
import com.ss.union.game.sdk.ad.LGOptAdManager
import com.ss.union.game.sdk.ad.opt.bean.LGOptMediationAdRequestReward
import com.ss.union.game.sdk.ad.opt.service.LGOptRewardAdService
import org.json.JSONObject

class RewardAdShower(context: Context, rit: String, val adCallback: AbsExcitingAdEventCallback?) :
    AdAdapter(context, rit) {
    /**
     * Nothing is preloaded here, so callers always get a success without a cache hit. The ad is
     * requested only when showAd runs.
     */
    override fun loadAd(rit: String?, extras: MutableMap<String, String>?, callback: AdLoadCallback?) {
        callback?.onSuccess(false)
    }

    override fun showAd(rit: String, context: Context, callback: AdShowCallback?) {
        // context must be an Activity. Any other Context makes this cast throw ClassCastException
        // before any request is made.
        val rewardAdRequest = LGOptMediationAdRequestReward(context as Activity, rit)

        LGOptAdManager.getOptRewardAdService()
            .showRewardAd(rewardAdRequest, object : LGOptRewardAdService.OptMediationRewardAdListener {
                override fun onRewardAdShow(gmAdEcpmInfo: String) {
                    Log.d("RedRewardAd", "onRewardAdShow gmAdEcpmInfo:$gmAdEcpmInfo")
                    var ecpmInfo: EcpmInfo? = null
                    // gmAdEcpmInfo is JSON text. Missing keys become empty strings through
                    // optString, while empty or unparsable text leaves ecpmInfo null. For example,
                    // {"ecpm":"12.5"} gives an EcpmInfo whose ecpm is "12.5" and whose other
                    // fields are empty.
                    if (gmAdEcpmInfo.isNotEmpty()) {
                        try {
                            val json = JSONObject(gmAdEcpmInfo)
                            val adnName = json.optString("adnName")
                            val slotId = json.optString("slotID")
                            val ecpm = json.optString("ecpm")
                            val adRitType = json.optString("adnRitType")
                            ecpmInfo = EcpmInfo(adnName, ecpm, slotId, adRitType)
                        } catch (e: Throwable) {
                            // unparsable info leaves ecpmInfo null
                        }
                    }
                    // extMap always carries gm_ecpm, set to an empty string when no ecpm was
                    // parsed.
                    val extMap = JSONObject()
                    try {
                        extMap.put("gm_ecpm", ecpmInfo?.ecpm ?: "")
                    } catch (e: Throwable) {
                        Logger.d("RedRewardAd", "onRewardAdShow parse gmAdEcpmInfo error")
                    }
                    callback?.onShow(extMap, false, ecpmInfo)
                    adCallback?.onAdShow(rit)
                }

                override fun onRewardAdShowFailed(code: Int, msg: String) {
                    Log.w("RedRewardAd", "onRewardAdShowFailed code = $code, msg = $msg")
                    // The service's code and message are replaced by a fixed code and text, and
                    // only the log above keeps the originals.
                    callback?.onFail(90041, "onVideoError", false)
                    adCallback?.onVideoError(rit)
                }

                override fun onRewardAdClick() {
                    Log.d("RedRewardAd", "onRewardAdClick")
                    callback?.onClickBar(false)
                    adCallback?.onAdVideoBarClick(rit)
                }

                override fun onRewardAdSkip() {
                    Log.d("RedRewardAd", "onRewardAdSkip")
                    callback?.onSkip(false)
                    adCallback?.onSkippedVideo(rit)
                }

                override fun onRewardAdClose() {
                    Log.d("RedRewardAd", "onRewardAdClose")
                    callback?.onClickClose(false)
                    adCallback?.onAdClose(rit)
                }

                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
                    Log.d(
                        "RedRewardAd",
                        "onRewardVerify rewardVerify = $rewardVerify, rewardAmount = $rewardAmount,  rewardName = $rewardName"
                    )
                    // Only a verified reward reaches onRewardSuccess, while adCallback receives
                    // every verification result, true or false.
                    if (rewardVerify) {
                        callback?.onRewardSuccess(false)
                    }
                    // toInt() truncates toward zero, so an amount of 2.9 is reported as 2.
                    adCallback?.onRewardVerify(rewardVerify, rewardAmount.toInt(), rewardName,rit)
                }
            })
    }
}
