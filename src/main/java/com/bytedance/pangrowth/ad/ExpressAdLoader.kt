/*
 * Loads ads through one TTAdNative created from the constructor context and passes each outcome to
 * host callback interfaces. Full-screen video ads are loaded and then shown at once by
 * FullScreenAdLoadListener, but only if the host activity is still usable. Banner ads are loaded,
 * given interaction and dislike listeners, and rendered straight away. Feed ads take two steps:
 * preloadFeedAd fills the single expressAd slot, then showFeedAd attaches ExpressDislikeCallback
 * and ExpressInteractionCallback, renders the ad and empties the slot, so showFeedAd renders
 * something only if a preload has succeeded since the last show.
 */
package com.bytedance.pangrowth.ad

import android.app.Activity
import android.content.Context
import android.view.View
import com.bytedance.alralin.ad.AbstractAdLoader
import com.bytedance.alralin.ad.FeedAdCallback
import com.bytedance.alralin.ad.PreloadCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.util.ScreenUtils

class ExpressAdLoader(val context: Context) : AbstractAdLoader() {

    companion object

    /**
     * Created once per loader, and every load method below sends its request through this same
     * instance.
     */
    private val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(context)

    /**
     * The feed ad cache. preloadFeedAd sets it and showFeedAd renders and clears it, so the next
     * preload loads a fresh ad.
     */
    private var expressAd: TTNativeExpressAd? = null

    /**
     * Requests a full-screen video ad for code id rit, with userData serialized by extrasToJson.
     * The result arrives in FullScreenAdLoadListener, which also shows the ad, so this one call
     * both loads and displays it.
     */
    override fun loadScreenAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        rewardCallback: IScreenAdCallback?
    ) {
        Logger.d("OpenRedRewardAd", "loadInteractionAd start${rit}")
        val adSlot = AdSlot.Builder()
            .setCodeId(rit)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setUserData(extrasToJson(userData))
            .build()
        // The activity goes to the listener so that, when the asynchronous load returns, it can
        // check that the activity is still usable before showing into it.
        ttAdNative.loadFullScreenVideoAd(
            adSlot, FullScreenAdLoadListener(rewardCallback, context)
        )
    }

    /**
     * Loads one banner sized to the screen width and renders it. The caller gets the rendered view
     * through onRenderSuccess rather than through a load-success callback.
     */
    override fun loadBannerAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        rewardCallback: IBannerAdCallback?
    ) {
        Logger.d("OpenRedRewardAd", "loadBannerAd start${rit}")
        // The banner spans the full screen width in dp, and its height is 15 percent of that
        // width, so a width of 360 dp gives a 360 x 54 dp slot.
        val width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(context))
        val height = width * 0.15f

        val adSlot = AdSlot.Builder()
            .setCodeId(rit)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width.toFloat(), height)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setUserData(extrasToJson(userData))
            .build()

        ttAdNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.e("OpenRedRewardAd", "loadBannerExpressAd onError$code $message")
                rewardCallback?.onLoadFail(code, message ?: "")
            }

            override fun onNativeExpressAdLoad(ads: MutableList<out TTNativeExpressAd>?) {
                Logger.d("OpenRedRewardAd", "loadBannerExpressAd onNativeExpressAdLoad")

                // A null or empty list ends the call here, and rewardCallback is not notified.
                if (ads.isNullOrEmpty()) {
                    return
                }

                // Only the first ad is used, which matches the ad count of one set on the slot.
                ads[0].let {
                    // Sets the rotation interval in milliseconds: 30 * 1000 = 30 000, which is 30
                    // seconds.
                    it.setSlideIntervalTime(30 * 1000)
                    it.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {

                        }

                        override fun onAdShow(view: View?, type: Int) {
                        }

                        // Only the code is forwarded, and the message goes no further.
                        override fun onRenderFail(view: View?, message: String, code: Int) {
                            rewardCallback?.onRenderFail(code)
                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            // A null view is ignored, so the caller hears neither success nor
                            // failure for it. The feed path instead reports this case as a render
                            // failure.
                            if (view != null) {
                                Logger.d(
                                    "OpenRedRewardAd",
                                    "loadBannerExpressAd onRenderSuccess"
                                )
                                rewardCallback?.onRenderSuccess(view)
                            }
                        }

                        override fun onAdDismiss() {
                        }
                    })

                    // The interaction listener and the dislike callback are both set before
                    // render(), so the render result reaches the listener above.
                    bindBannerDislike(it, context, rewardCallback)

                    it.render()
                }
            }
        })
    }

    /**
     * Ties the banner's dislike dialog to the activity, and reports a chosen reason to
     * rewardCallback through BannerDislikeCallback.
     */
    private fun bindBannerDislike(
        ad: TTNativeExpressAd,
        activity: Activity,
        rewardCallback: IBannerAdCallback?
    ) {
        ad.setDislikeCallback(
            activity,
            BannerDislikeCallback(rewardCallback)
        )
    }

    override fun preloadFeedAd(
        rit: String,
        width: Int,
        height: Int,
        userData: Map<String, String>,
        viewReuse: Boolean,
        preloadCallback: PreloadCallback?
    ) {
        // Cache hit: reports onPreload(true) and sends no new request.
        if (expressAd != null) {
            preloadCallback?.onPreload(true)
            Logger.d("OpenRedRewardAd", "preLoadNativeExpressAd already hitCache true")
            return
        }
        Logger.d(
            "OpenRedRewardAd",
            "preLoadNativeExpressAd hitCache false, try to load new NativeExpressAd"
        )
        // The accepted width is the pixel width converted to dp, minus 10. For example, a width
        // that converts to 360 dp requests 350 dp, and the height is passed as 0.
        val adSlot = AdSlot.Builder()
            .setCodeId(rit)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setUserData(extrasToJson(userData))
            .setExpressViewAcceptedSize(ScreenUtils.pxToDp(width) - 10.toFloat(), 0f)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        ttAdNative.loadNativeExpressAd(
            adSlot,
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, msg: String?) {
                    preloadCallback?.onPreloadFail(code, msg)
                    Logger.e("OpenRedRewardAd", "loadNativeExpressAd onError $code $msg")
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    if (!ads.isNullOrEmpty()) {
                        // Keeps the first ad. onPreload(false) tells the caller this was a fresh
                        // load, not a cache hit.
                        expressAd = ads.first()
                        preloadCallback?.onPreload(false)
                        Logger.i(
                            "OpenRedRewardAd",
                            "loadNativeExpressAd onNativeExpressAdLoad success"
                        )
                    } else {
                        // -1 sets an empty result apart from the SDK error codes passed through in
                        // onError.
                        preloadCallback?.onPreloadFail(-1, "Load ad return empty data.")
                        Logger.e(
                            "OpenRedRewardAd",
                            "loadNativeExpressAd onNativeExpressAdLoad data empty"
                        )
                    }
                }
            }
        )
    }

    /**
     * Consumes the cached ad. Callbacks are set before render() so the render outcome reaches
     * adCallback. When nothing is cached, nothing is rendered and adCallback hears nothing.
     */
    override fun showFeedAd(
        activity: Activity,
        adCallback: FeedAdCallback?
    ) {
        expressAd?.apply {
            setFeedInteractionCallbacks(activity, this, adCallback)
            render()
        }
        // Cleared after render(), so the same ad object is never rendered twice, and the next
        // preloadFeedAd sends a new request instead of reporting a cache hit.
        expressAd = null
    }

    /**
     * Ties the dislike dialog to the activity and maps the ad's events onto adCallback. It must
     * run before render() for the render result to be delivered.
     */
    private fun setFeedInteractionCallbacks(
        activity: Activity,
        ad: TTNativeExpressAd,
        adCallback: FeedAdCallback?
    ) {
        ad.setDislikeCallback(activity, ExpressDislikeCallback(adCallback))
        ad.setExpressInteractionListener(ExpressInteractionCallback(adCallback))
    }

    /**
     * Only a selected dislike reason is reported, as onDislike. Showing or cancelling the dialog
     * is not passed on.
     */
    class ExpressDislikeCallback(private val adCallback: FeedAdCallback?) :
        TTAdDislike.DislikeInteractionCallback {
        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            adCallback?.onDislike()
        }

        override fun onCancel() {
        }

        override fun onShow() {
        }

    }

    class ExpressInteractionCallback(private val adCallback: FeedAdCallback?) :
        TTNativeExpressAd.ExpressAdInteractionListener {
        override fun onAdClicked(view: View?, type: Int) {
            adCallback?.onAdClick()
        }

        override fun onAdShow(view: View?, type: Int) {
            adCallback?.onAdShow()
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            // The SDK message may be null. It is appended after a fixed prefix, or left blank.
            adCallback?.onRenderFail(code, "Ad view render failed. ${msg ?: ""}")
            Logger.e("OpenRedRewardAd", "onRenderFail $code ${msg ?: ""}")
        }

        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            if (view != null) {
                adCallback?.onRenderSuccess(view)

                Logger.i("OpenRedRewardAd", "onRenderSuccess")
            } else {
                // -2 marks a render that reported success but gave no view, keeping it apart from
                // SDK failure codes and from the -1 used for empty loads.
                adCallback?.onRenderFail(-2, "Ad view is null on render success.")
            }
        }
    }

    /**
     * The banner counterpart of ExpressDislikeCallback: only onSelected reaches the host, as
     * onDislikeSelect.
     */
    class BannerDislikeCallback(private val rewardCallback: IBannerAdCallback?) : TTAdDislike.DislikeInteractionCallback {
        override fun onShow() {
        }

        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            rewardCallback?.onDislikeSelect()
        }

        override fun onCancel() {
        }
    }

    /**
     * Handles the result of loadScreenAd. It attaches show and close forwarding to the loaded ad,
     * then shows the ad immediately in the activity captured at load time.
     */
    class FullScreenAdLoadListener(private val rewardCallback: IScreenAdCallback?,private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {
        override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
            Logger.d("OpenRedRewardAd", "loadScreenAd onFullScreenVideoAdLoad")
            if (ttFullScreenVideoAd != null) {
                // Set before showFullScreenVideoAd so that onAdShow and onAdClose reach
                // rewardCallback. Video-complete, skip and bar-click events are not forwarded.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() {
                        rewardCallback?.onAdShow()
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                        rewardCallback?.onAdClose()
                    }

                    override fun onVideoComplete() {

                    }

                    override fun onSkippedVideo() {

                    }
                })
            }
            // The load is asynchronous, so the activity may have finished in the meantime. In that
            // case the ad is not shown and onFail is reported with code 82003.
            if (activity.isDestroyed || activity.isFinishing) {
                rewardCallback?.onFail(82003, "host activity destroyed")
                Logger.e("OpenRedRewardAd", "host activity destroyed")
            } else {
                ttFullScreenVideoAd?.showFullScreenVideoAd(activity)
                rewardCallback?.onLoadSuccess()
            }
        }

        /**
         * A null message is passed on as an empty string.
         */
        override fun onError(code: Int, message: String?) {
            rewardCallback?.onFail(code, message ?: "")
            Logger.e("OpenRedRewardAd", "loadScreenAd load onError$code $message")
        }

        override fun onFullScreenVideoCached() {

        }

        override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
            Logger.d("OpenRedRewardAd", "loadScreenAd onFullScreenVideoCached")
        }
    }
}
