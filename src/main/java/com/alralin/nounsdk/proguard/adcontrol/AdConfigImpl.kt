/*
 * Connects the lucky-cat ad config interface to ad providers for reward video, banner, screen and
 * feed ads. The start methods check their activity, ask a provider cache for a loader, and build
 * request headers holding a fresh random request id and the device id. They wrap the caller's
 * callback so timings and results are logged through AdLogger before being passed on. Reward video
 * runs in two steps: loadRewardVideo loads and retries through the scene config, and then
 * startExcitingVideoAdV2 calls showAd with a second callback that maps each show event to a
 * numbered RewardData. The playing flag is shared by those callbacks and a main-thread timer, and
 * it rejects a second start while one is in progress. Feed ads follow the same load-then-show path
 * through two wrapper classes that share a one-element cache flag.
 */
package com.alralin.nounsdk.proguard.adcontrol

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import com.bytedance.alralin.ad.AbstractAdLoader
import com.bytedance.alralin.ad.FeedAdCallback
import com.bytedance.alralin.ad.PreloadCallback
import com.bytedance.pangrowth.reward.api.EcpmInfo
import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.INativeExpressAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.NetworkUtils
import com.alralin.nounsdk.proguard.adapter.AdLoadCallback
import com.alralin.nounsdk.proguard.adapter.AdShowCallback
import com.alralin.nounsdk.proguard.abtest.AbManager
import com.alralin.nounsdk.proguard.ads.AdProviderCache
import com.alralin.nounsdk.proguard.ads.EcpmCallbackRegistry
import com.alralin.nounsdk.proguard.ads.ExcitingAdCache
import com.alralin.nounsdk.proguard.scene.AdSceneReporter

import java.util.HashMap
import java.util.UUID

import org.json.JSONObject

/**
 * 广告配置实现
 */
class AdConfigImpl : ILuckyCatADConfig {

    /**
     * Posts the delayed reset of playing onto the main looper, 800 ms after startExcitingVideoAdV2
     * sets it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 防止双击重复触发激励视频广告的标记
    private var playing = false

    init {
        // The show config saved by the last updateConfig applies from the start.
        AdConfigManager.loadConfigFromPref()
    }

    /**
     * 是否使用聚合
     */
    override fun useMediation(): Boolean {
        // useMediation 与 isMediationSdk 同时为 true 时才返回 true
        return RewardCoreHelper.getAdConfig()?.isUseMediation() == true && RewardCoreHelper.getAdConfig()?.isMediationSdk() == true
    }

    /**
     * 加载激励视频广告
     */
    override fun loadExcitingVideoAd(context: Context, adRit: String?, callback: IRewardVideoAdCallback?) {
        // Load only, with no show: on success the caller gets RewardData type 1. Failures report
        // 80004 (no activity), 80005 (blank id), 80006 (preload off) or 80000 after retries.
        Logger.d("AdConfig", "loadExcitingVideoAd $adRit")

        // ContextUtils.getActivity resolves the context, so a context with no activity behind it
        // is rejected with 80004.
        val activity = ContextUtils.getActivity(context)
        if (activity == null) {
            Logger.e("AdConfig", "context == null")
            callback?.onRewardFail(80004, "context null")
            return
        }
        // isNullOrBlank also rejects an id made only of spaces. The banner and screen paths use
        // isNullOrEmpty, which lets such an id through.
        if (adRit.isNullOrBlank()) {
            Logger.d("AdConfig", "rit == null")
            callback?.onRewardFail(80005, "rit null")
            return
        }

        // 检查预加载开关
        val config = AdConfigManager.instance.getConfig(AdScene.EXCITATION)
        // A missing EXCITATION config does not block the load. Only a present config whose
        // shouldPreload returns false for the current Wi-Fi state stops it.
        if (config != null && !config.shouldPreload(NetworkUtils.isWifi(RewardCoreHelper.getContext()))) {
            Logger.d("AdConfig", "settings disable preload")
            callback?.onRewardFail(80006, "settings disable preload")
            return
        }

        AdSceneReporter.report(null, null, "reward_ad")
        // The retry count starts at 0 here, so the config's retry limit counts from the first
        // attempt.
        loadRewardVideo(activity, adRit, callback, 0)
    }

    /**
     * Each attempt makes one provider load. On failure the attempt calls itself with retryCount +
     * 1 until canRetry refuses, and only the last failure reaches the callback.
     */
    private fun loadRewardVideo(context: Context, adRit: String?, callback: IRewardVideoAdCallback?, retryCount: Int) {
        // The provider is fetched again on every attempt, so a retry goes through the cache
        // instead of reusing the loader that failed.
        val provider = ExcitingAdCache.instance.getExcitingAd(context, adRit)

        // A new request id is made per attempt, so each retry is a separate request. This header
        // map carries no jf_key_info entry.
        val reqId = UUID.randomUUID().toString()
        val headers = HashMap<String, String>()
        headers["jf_req_id"] = reqId
        headers["media_did"] = AppLogProxy.getDid()

        provider.loadAd(adRit!!, headers, object : AdLoadCallback {
            override fun onSuccess(hitCache: Boolean) {
                Logger.d("AdConfig", "load onSuccess hitCache?$hitCache")
                // Type 1 marks a finished load, and hitCache tells the caller whether the ad came
                // from the provider's cache.
                callback?.onRewardSuccess(RewardData(1, false, hitCache))
            }

            override fun onFail(code: Int, message: String) {
                Logger.d("AdConfig", "load onLoadFail code = $code  msg=$message")

                // The config is read again on each failure, so a config change made during retries
                // applies to the next decision.
                val config = AdConfigManager.instance.getConfig(AdScene.EXCITATION)
                // Example: if canRetry accepts counts 0 and 1 for this code, three failing loads
                // make three attempts, and the third calls onRewardFail with 80000, the message
                // and the last provider code.
                if (config != null && config.canRetry(retryCount, code)) {
                    Logger.d("AdConfig", "retry $retryCount")
                    loadRewardVideo(context, adRit, callback, retryCount + 1)
                } else {
                    callback?.onRewardFail(80000, message, code)
                }
            }
        })
    }

    /**
     * 播放激励视频广告（支持广告流程）
     */
    override fun startExcitingVideoAdV2(context: Context?, adRit: String, callback: IRewardVideoAdCallback?) {
        Logger.d("AdConfig", "startExcitingVideoAdV2 rit=$adRit")

        // The activity is resolved before the playing check, but it is used only after that check.
        // A null context during a play therefore gets 80003, not 80005.
        val activity = context?.let { ContextUtils.getActivity(it) }

        // 防双击
        if (playing) {
            Logger.e("AdConfig", "exciting video ad already on play, avoid double click")
            callback?.onRewardFail(80003, "double click", 0)
            return
        }

        if (context == null || activity == null) {
            Logger.e("AdConfig", "context == null")
            callback?.onRewardFail(80005, "context", 0)
            return
        }

        // Trace: a tap at 0 ms sets playing, and a tap at 500 ms gets 80003. At 800 ms the timer
        // clears the flag even if the load is still running, so a tap at 900 ms starts another
        // load.
        playing = true
        mainHandler.postDelayed({ playing = false }, 800)

        AdSceneReporter.report(null, null, "reward_ad")

        val provider = ExcitingAdCache.instance.getExcitingAd(activity, adRit)

        // This one start time serves both the load time and the show time, so the logged show time
        // includes the load.
        val providerStartTime = SystemClock.elapsedRealtime()
        // Both callback objects share this one-element array. The load callback writes it before
        // calling showAd, so every show event reports the cache result of the load.
        val isFromCacheArr = booleanArrayOf(false)

        val showAdCallback = object : AdShowCallback {
            // The ecpm info is dispatched before the caller hears type 3, so registered ecpm
            // listeners see it first.
            override fun onShow(extraData: JSONObject?, isAgainAd: Boolean, info: EcpmInfo?) {
                Logger.d("AdConfig", "onShow, isAgainAd = $isAgainAd")
                playing = false

                val showTime = SystemClock.elapsedRealtime() - providerStartTime
                AdLogger.instance.logExcitingAdShow(0, adRit, showTime, isAgainAd, isFromCacheArr[0])
                AdLogger.instance.reportAdShow(adRit)

                EcpmCallbackRegistry.dispatchEcpm(info)
                callback?.onRewardSuccess(RewardData(3, isAgainAd, isFromCacheArr[0], extraData))
            }

            // Type 2 is sent on reward verification. Unlike show, skip, close and fail, this event
            // leaves playing unchanged.
            override fun onRewardSuccess(isAgainAd: Boolean) {
                Logger.d("AdConfig", "onRewardSuccess, isAgainAd = $isAgainAd")
                callback?.onRewardSuccess(RewardData(2, isAgainAd, isFromCacheArr[0]))

                AdLogger.instance.logInspireAdVerifySuccess(adRit, isAgainAd)

                AdLogger.instance.reportAdCallback(adRit)
            }

            // A skip sends type 6 and ends the play, so playing is cleared.
            override fun onSkip(isAgainAd: Boolean) {
                Logger.d("AdConfig", "onSkip, isAgainAd = $isAgainAd")
                playing = false
                callback?.onRewardSuccess(RewardData(6, isAgainAd, isFromCacheArr[0]))
            }

            // A click on the bar sends type 4 and does not end the play.
            override fun onClickBar(isAgainAd: Boolean) {
                Logger.d("AdConfig", "onClickBar, isAgainAd = $isAgainAd")
                callback?.onRewardSuccess(RewardData(4, isAgainAd, isFromCacheArr[0]))
            }

            // A close sends type 7 and clears playing.
            override fun onClickClose(isAgainAd: Boolean) {
                Logger.d("AdConfig", "onClickClose, isAgainAd = $isAgainAd")
                playing = false
                callback?.onRewardSuccess(RewardData(7, isAgainAd, isFromCacheArr[0]))
            }

            // The caller always gets 80001 with sdk code 90041, whatever the provider reported.
            // The provider's own code reaches only the show log and the show-result report.
            override fun onFail(code: Int, msg: String, isAgainAd: Boolean) {
                playing = false
                Logger.e("AdConfig", "onShowFail:$code $msg")

                val showTime = SystemClock.elapsedRealtime() - providerStartTime
                AdLogger.instance.logExcitingAdShow(code, adRit, showTime, isAgainAd, isFromCacheArr[0])
                callback?.onRewardFail(80001, "onVideoError", 90041)

                AdLogger.instance.reportAdShowResult(80001, code, "onVideoError", adRit)
            }
        }

        val loadAdCallback = object : IRewardVideoAdCallback {
            // Clears playing as soon as the load succeeds, so during the show phase the flag is
            // only set again by a new start.
            override fun onRewardSuccess(rewardData: RewardData) {
                playing = false
                Logger.d("AdConfig", "onSuccess, hitCache = ${rewardData.hitCache}")

                val loadTime = SystemClock.elapsedRealtime() - providerStartTime
                AdLogger.instance.logExcitingAdLoad(0, adRit, loadTime, rewardData.hitCache, false)

                // The caller hears type 1 before the show starts. This matches what
                // loadExcitingVideoAd reports on its own.
                callback?.onRewardSuccess(RewardData(1, false, rewardData.hitCache))

                isFromCacheArr[0] = rewardData.hitCache

                // The activity is resolved again from the original context; the activity found
                // earlier is not reused.
                provider.showAd(adRit, ContextUtils.getActivity(context), showAdCallback)
            }

            // The sdk code here is the provider code passed through by loadRewardVideo after its
            // retries ran out. A null message is reported as an empty string.
            override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
                playing = false
                Logger.e("AdConfig", "onFail:$sdkErrorCode $errorMsg")

                val loadTime = SystemClock.elapsedRealtime() - providerStartTime
                AdLogger.instance.logExcitingAdLoad(sdkErrorCode, adRit, loadTime, false, false)

                callback?.onRewardFail(80000, errorMsg, sdkErrorCode)

                AdLogger.instance.reportAdShowResult(80000, sdkErrorCode, errorMsg ?: "", adRit)
            }
        }

        // As in loadExcitingVideoAd, the count of retries starts at 0. canRetry compares it with
        // the config's max_retry_times on each failure.
        loadRewardVideo(activity, adRit, loadAdCallback, 0)

        // These request logs run after loadRewardVideo returns, so a provider that answers at once
        // would log its load result first.
        AdLogger.instance.logInspireAdLoad(adRit)
        AdLogger.instance.reportAdRequest(adRit)
    }

    override fun loadBannerAd(activity: Activity?, adRit: String?, callback: IBannerAdCallback?) {
    }

    /**
     * 播放 Banner 广告（支持广告流程）
     */
    override fun startBannerAd(activity: Activity?, adRit: String?, callback: IBannerAdCallback?) {
        // Failures before loading report 81001 when there is no activity and 81002 when the id is
        // null or empty.
        Logger.d("AdConfig", "startBannerAd")

        if (activity == null) {
            Logger.e("AdConfig", "context == null")
            callback?.onLoadFail(81001, "context null")
            return
        }

        if (adRit.isNullOrEmpty()) {
            Logger.e("AdConfig", "rit id empty")
            callback?.onLoadFail(81002, "rit empty")
            return
        }

        // When the cache has no provider for this id, the ?. call at the end skips the load and
        // the callback is never invoked.
        val provider = AdProviderCache.instance.getAdProvider(adRit)

        val reqId = UUID.randomUUID().toString()
        val headers = HashMap<String, String>()
        // The key-info entry goes in first, then the request id and device id, so the last two
        // always hold this call's values.
        getKeyInfoParams()?.let { headers.putAll(it) }
        headers["jf_req_id"] = reqId
        headers["media_did"] = AppLogProxy.getDid()

        AdLogger.instance.logBannerAdLoadStart(adRit)
        // The start time is taken after the load-start log, and both the load time and the render
        // time count from it.
        val startTime = SystemClock.elapsedRealtime()

        provider?.loadBannerAd(activity, adRit, headers, BannerCallbackWrapper(adRit, startTime, callback))
    }

    /**
     * Logs each load and render result with the elapsed milliseconds since startTime, using 0 for
     * success or the provider's code for failure, then forwards it unchanged. Dislike is forwarded
     * without a log.
     */
    class BannerCallbackWrapper(
        private val adRit: String,
        private val startTime: Long,
        private val callback: IBannerAdCallback?
    ) : IBannerAdCallback {
        override fun onLoadSuccess() {
            AdLogger.instance.logBannerAdLoadFinish(adRit, 0, SystemClock.elapsedRealtime() - startTime)
            callback?.onLoadSuccess()
        }

        override fun onLoadFail(code: Int, msg: String) {
            AdLogger.instance.logBannerAdLoadFinish(adRit, code, SystemClock.elapsedRealtime() - startTime)
            callback?.onLoadFail(code, msg)
        }

        /**
         * The render time is measured from the same start as the load, so it includes the load
         * time.
         */
        override fun onRenderSuccess(view: View) {
            AdLogger.instance.logBannerAdShow(adRit, 0, SystemClock.elapsedRealtime() - startTime)
            callback?.onRenderSuccess(view)
        }

        override fun onRenderFail(code: Int) {
            AdLogger.instance.logBannerAdShow(adRit, code, SystemClock.elapsedRealtime() - startTime)
            callback?.onRenderFail(code)
        }

        override fun onDislikeSelect() {
            callback?.onDislikeSelect()
        }
    }

    override fun loadScreenAd(activity: Activity?, adRit: String?, callback: IScreenAdCallback?) {
    }

    /**
     * 播放 Screen 广告（支持广告流程）
     */
    override fun startScreenAd(activity: Activity?, adRit: String?, callback: IScreenAdCallback?) {
        // Follows the banner flow, with codes 82001 for no activity and 82002 for an empty id. A
        // missing provider again leaves the callback silent.
        Logger.d("AdConfig", "startScreenAd")

        if (activity == null) {
            Logger.e("AdConfig", "context == null")
            callback?.onFail(82001, "context null")
            return
        }

        if (adRit.isNullOrEmpty()) {
            Logger.e("AdConfig", "rit id empty")
            callback?.onFail(82002, "rit empty")
            return
        }

        val provider = AdProviderCache.instance.getAdProvider(adRit)

        val reqId = UUID.randomUUID().toString()
        val headers = HashMap<String, String>()
        getKeyInfoParams()?.let { headers.putAll(it) }
        headers["jf_req_id"] = reqId
        headers["media_did"] = AppLogProxy.getDid()

        AdLogger.instance.logScreenAdLoadStart(adRit)
        val startTime = SystemClock.elapsedRealtime()

        provider?.loadScreenAd(activity, adRit, headers, ScreenCallbackWrapper(adRit, startTime, callback))
    }

    /**
     * Logs load results and the show with the elapsed milliseconds since startTime, then forwards
     * them. Both load success and load failure go to logScreenAdLoadFinish, with code 0 or the
     * failure code.
     */
    class ScreenCallbackWrapper(
        private val adRit: String,
        private val startTime: Long,
        private val callback: IScreenAdCallback?
    ) : IScreenAdCallback {
        override fun onLoadSuccess() {
            AdLogger.instance.logScreenAdLoadFinish(adRit, 0, SystemClock.elapsedRealtime() - startTime)
            callback?.onLoadSuccess()
        }

        override fun onFail(code: Int, msg: String) {
            AdLogger.instance.logScreenAdLoadFinish(adRit, code, SystemClock.elapsedRealtime() - startTime)
            callback?.onFail(code, msg)
        }

        override fun onAdShow() {
            AdLogger.instance.logScreenAdShow(adRit, 0, SystemClock.elapsedRealtime() - startTime)
            callback?.onAdShow()
        }

        /**
         * Close is forwarded without a timing log.
         */
        override fun onAdClose() {
            callback?.onAdClose()
        }
    }

    /**
     * 预加载信息流广告
     */
    override fun loadNativeExpressAd(rit: String?, width: Int, height: Int) {
        // This warm-up has no callback, so an empty id or a missing provider only writes a log
        // line.
        Logger.d("AdConfig", "loadNativeExpressAd")

        if (rit.isNullOrEmpty()) {
            Logger.d("AdConfig", "rit empty")
            return
        }

        val provider = AdProviderCache.instance.getAdProvider(rit)
        if (provider != null) {
            val headers = HashMap<String, String>()
            val reqId = UUID.randomUUID().toString()
            getKeyInfoParams()?.let { headers.putAll(it) }
            headers["jf_req_id"] = reqId
            headers["media_did"] = AppLogProxy.getDid()

            // Passes true where startNativeExpressAd passes false. Its results are only logged,
            // and nothing is shown.
            provider.preloadFeedAd(rit, width, height, headers, true, object : PreloadCallback {
                override fun onPreload(hitCache: Boolean) {
                    Logger.d("AdConfig", "native express ad onAdLoaded hitCache?$hitCache")
                }

                override fun onPreloadFail(code: Int, msg: String?) {
                    Logger.d("AdConfig", "native express ad onAdLoadError :$code, $msg")
                }
            })
        } else {
            Logger.e("AdConfig", "ad_rit = null")
        }
    }

    /**
     * 加载信息流广告，并渲染到 adView 上
     */
    override fun startNativeExpressAd(
        context: Activity?,
        rit: String?,
        width: Int,
        height: Int,
        callback: INativeExpressAdCallback?
    ) {
        Logger.d("AdConfig", "startNativeExpressAd")

        // Unlike banner and screen, the id is checked before the context, so a call with both
        // missing gets 83002.
        if (rit.isNullOrEmpty()) {
            Logger.d("AdConfig", "rit empty")
            callback?.onAdLoadError(83002, "rit empty")
            return
        }

        if (context == null) {
            Logger.d("AdConfig", "context null")
            callback?.onAdLoadError(83001, "context null")
            return
        }

        val provider = AdProviderCache.instance.getAdProvider(rit)

        if (provider != null) {
            val reqId = UUID.randomUUID().toString()
            val headers = HashMap<String, String>()
            getKeyInfoParams()?.let { headers.putAll(it) }
            headers["jf_req_id"] = reqId
            headers["media_did"] = AppLogProxy.getDid()

            val providerStartTime = SystemClock.elapsedRealtime()
            val isFromCacheArr = booleanArrayOf(false)
            AdLogger.instance.logExpressAdLoadStart(rit)

            // The two wrappers share isFromCacheArr and the start time. The load wrapper sets the
            // flag, and the feed wrapper reads it when the ad shows.
            val feedAdCallback = NativeExpressCallbackWrapper(callback, rit, isFromCacheArr, providerStartTime)
            val loadCallback = NativeLoadCallbackWrapper(rit, providerStartTime, isFromCacheArr, provider, context, feedAdCallback, callback)

            // On preload success the load wrapper calls showFeedAd with feedAdCallback, so one
            // start call both loads and shows the ad.
            provider.preloadFeedAd(rit, width, height, headers, false, loadCallback)
        } else {
            Logger.e("AdConfig", "ad_rit = null")
            callback?.onAdLoadError(83003, "ad loader null")
        }
    }

    /**
     * Turns a successful preload into a showFeedAd call on the stored activity. A failed preload
     * goes to the caller as 83001 with the message, and the provider code is only logged.
     */
    class NativeLoadCallbackWrapper(
        private val adRit: String,
        private val startTime: Long,
        private val isFromCacheArr: BooleanArray,
        private val provider: AbstractAdLoader,
        private val context: Activity,
        private val feedAdCallback: FeedAdCallback,
        private val callback: INativeExpressAdCallback?
    ) : PreloadCallback {
        /**
         * The cache flag is set before the load is logged and before onShow reads it.
         */
        override fun onPreload(hitCache: Boolean) {
            Logger.d("AdConfig", "native express ad onAdLoaded")
            isFromCacheArr[0] = hitCache

            val loadTime = SystemClock.elapsedRealtime() - startTime
            AdLogger.instance.logExpressAdLoadFinish(adRit, 0, loadTime, isFromCacheArr[0])

            provider.showFeedAd(context, feedAdCallback)
        }

        override fun onPreloadFail(code: Int, msg: String?) {
            Logger.d("AdConfig", "native express ad onAdLoadError :$code, $msg")
            callback?.onAdLoadError(83001, msg)

            val loadTime = SystemClock.elapsedRealtime() - startTime
            // On failure the cache flag still holds its initial false, because only onPreload
            // writes it.
            AdLogger.instance.logExpressAdLoadFinish(adRit, code, loadTime, isFromCacheArr[0])
        }
    }

    /**
     * Passes feed events to the caller's callback. A dislike reaches the caller as onAdClosed, and
     * only the show is logged with timing.
     */
    class NativeExpressCallbackWrapper(
        private val callback: INativeExpressAdCallback?,
        private val adRit: String,
        private val isFromCacheArr: BooleanArray,
        private val startTime: Long
    ) : FeedAdCallback {
        override fun onRenderSuccess(adView: View) {
            callback?.onAdRendered(adView)
        }

        override fun onRenderFail(code: Int, msg: String?) {
            callback?.onAdRenderError(code, msg)
        }

        override fun onFail(code: Int, msg: String?) {
            callback?.onAdLoadError(code, msg)
        }

        override fun onAdShow() {
            // The show time counts from the start of the preload, so it includes the load time.
            AdLogger.instance.logExpressAdShow(adRit, 0, isFromCacheArr[0], SystemClock.elapsedRealtime() - startTime)
            callback?.onAdShow()
        }

        override fun onAdClick() {
            callback?.onAdClick()
        }

        override fun onDislike() {
            callback?.onAdClosed()
        }
    }

    /**
     * 获取广告需要的头部参数，传递ab key_info
     */
    private fun getKeyInfoParams(): Map<String, String>? {
        // Returns null when AbManager has no info, and every caller then skips adding it through
        // ?.let. Any non-null value is sent under jf_key_info.
        val keyInfo = AbManager.getInfos()
        if (keyInfo != null) {
            val map = HashMap<String, String>()
            map["jf_key_info"] = keyInfo
            return map
        }
        return null
    }

    companion object

}
