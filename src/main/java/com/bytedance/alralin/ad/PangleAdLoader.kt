/*
 * Loads ads through TTAdSdk in three formats. A full-screen video is shown as soon as it loads,
 * through FullScreenVideoListener. A single express banner is rendered and its view handed to the
 * callback. A feed ad is preloaded into feedAd and shown later. All three share adNative: screen
 * and banner loads replace it with one bound to their activity, while preloadFeedAd creates one
 * only if none exists. preloadFeedAd must fill feedAd before showFeedAd, which takes the ad out so
 * each preloaded ad is shown at most once.
 */
package com.bytedance.alralin.ad

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.util.AppContextHolder
import com.alralin.nounsdk.proguard.util.ScreenUtils

class PangleAdLoader : AbstractAdLoader() {

    /**
     * Assigned in loadScreenAd and loadBannerAd; preloadFeedAd creates one on the app context when
     * neither has run.
     */
    private lateinit var adNative: TTAdNative
    /**
     * Holds at most one preloaded express feed ad, and null means nothing is ready. It is set only
     * on a successful express load. It is cleared by a load error, by a load with no usable
     * express ad, and by showFeedAd.
     */
    private var feedAd: TTFeedAd? = null

    override fun loadScreenAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: IScreenAdCallback?
    ) {
        // Each call creates a fresh TTAdNative from this activity and replaces any earlier one;
        // later preloadFeedAd calls reuse it.
        adNative = TTAdSdk.getAdManager().createAdNative(context)
        Logger.d("MediationAdLoader", "loadInteractionAd start$rit")
        val adSlot = AdSlot.Builder()
            .setCodeId(rit)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setUserData(extrasToJson(userData))
            .build()
        adNative.loadFullScreenVideoAd(adSlot, FullScreenVideoListener(callback, context))
    }

    override fun loadBannerAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: IBannerAdCallback?
    ) {
        adNative = TTAdSdk.getAdManager().createAdNative(context)
        Logger.d("MediationAdLoader", "loadBannerAd start$rit")

        // The banner takes the screen width in dp and a height of 15% of it, e.g. a 360 dp wide
        // screen asks for 360 by 54.
        val screenWidth = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(context))
        val scaleWidth = 0.15f
        val adSlot = AdSlot.Builder()
            .setCodeId(rit)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(screenWidth.toFloat(), screenWidth * scaleWidth)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setUserData(extrasToJson(userData))
            .build()

        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.e("MediationAdLoader", "loadBannerExpressAd onError" + code + " " + message)
                callback?.onLoadFail(code, message ?: "")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                Logger.d("MediationAdLoader", "loadBannerExpressAd onNativeExpressAdLoad")
                // Only the first ad is used; a null or empty list gives no callback at all,
                // neither success nor failure.
                ads?.takeIf { it.isNotEmpty() }?.let { list ->
                    list[0].apply {
                        setSlideIntervalTime(30 * 1000)
                        // The interaction listener and dislike callback are attached before
                        // render(), so render results reach the banner callback.
                        setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                            override fun onAdClicked(view: View?, type: Int) {

                            }

                            override fun onAdShow(view: View?, type: Int) {

                            }

                            override fun onRenderFail(view: View?, msg: String, code: Int) {
                                // Only the code is passed on; the SDK message and view are
                                // dropped.
                                callback?.onRenderFail(code)
                            }

                            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                // The callback receives expressAdView, not the view argument; if
                                // that is null, no success is reported.
                                expressAdView?.let {
                                    Logger.d("MediationAdLoader", "loadBannerExpressAd onRenderSuccess")
                                    callback?.onRenderSuccess(it)
                                }
                            }

                            override fun onAdDismiss() {
                            }
                        })
                        bindDislikeCallback(this, context, callback)
                        render()
                    }
                }
            }
        })
    }

    private fun bindDislikeCallback(ad: TTNativeExpressAd, activity: Activity, callback: IBannerAdCallback?) {
        ad.setDislikeCallback(activity, BannerDislikeListener(callback))
    }

    override fun preloadFeedAd(
        rit: String,
        width: Int,
        height: Int,
        userData: Map<String, String>,
        viewReuse: Boolean,
        callback: PreloadCallback?
    ) {

        // A cached ad ends the request at once: onPreload(true) signals a cache hit, and the rit,
        // size and userData of this call are ignored.
        if (feedAd != null) {
            callback?.onPreload(true)
            Logger.d("MediationAdLoader", "preLoadNativeExpressAd already hitCache true")
            return
        }

        Logger.d("MediationAdLoader", "preLoadNativeExpressAd hitCache false, try to load new NativeExpressAd")
        // An instance left by a screen or banner load is reused as is; otherwise one is created on
        // the application context.
        if (!::adNative.isInitialized) adNative = TTAdSdk.getAdManager().createAdNative(AppContextHolder.context)

        // The accepted width is the given width in dp minus 10 with height 0, e.g. a width that
        // pxToDp turns into 300 requests 290. viewReuse picks PRELOAD over LOAD.
        val adSlot = AdSlot.Builder()
            .setCodeId(rit)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setUserData(extrasToJson(userData))
            .setExpressViewAcceptedSize(ScreenUtils.pxToDp(width) - 10, 0f)
            .setAdLoadType(if (viewReuse) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .build()

        adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                feedAd = null
                callback?.onPreloadFail(code, msg)
                Logger.e("MediationAdLoader", "loadNativeExpressAd onError $code $msg")
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // feedAd is cleared first, so a failed or non-express result leaves no stale ad.
                // Only a first ad whose mediation manager reports isExpress is kept; anything else
                // counts as empty data with code -1.
                feedAd = null
                ads?.firstOrNull()?.let {
                    if (it.mediationManager.isExpress) it else null
                }?.let {
                    feedAd = it
                    callback?.onPreload(false)
                    Logger.i("MediationAdLoader", "loadNativeExpressAd onNativeExpressAdLoad success")
                } ?: run {
                    callback?.onPreloadFail(-1, "Load ad return empty data.")
                    Logger.e("MediationAdLoader", "loadNativeExpressAd onNativeExpressAdLoad data empty")
                }
            }
        })
    }

    /**
     * A cached ad gets its listeners bound and is then rendered. feedAd is cleared either way, so
     * a call with no preloaded ad does nothing and gives no callback.
     */
    override fun showFeedAd(activity: Activity, callback: FeedAdCallback?) {
        feedAd?.let {
            bindFeedAd(activity, it, callback)
            it.render()
        }
        feedAd = null
    }

    /**
     * Both listeners must be set before showFeedAd calls render(); ExpressRenderListener falls
     * back to the ad's own view when the render view is null.
     */
    private fun bindFeedAd(activity: Activity, ad: TTFeedAd, callback: FeedAdCallback?) {
        ad.setDislikeCallback(activity, FeedDislikeListener(callback))
        ad.setExpressRenderListener(ExpressRenderListener(ad, callback))
    }

    val context: Context? = null

    companion object

}
