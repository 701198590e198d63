/*
 * Ad loader that serves only screen ads, through the LG interstitial service. Each loadScreenAd
 * call requests and shows one interstitial, and LgInterstitialListener turns its events into
 * screen-callback calls. Banner and feed requests fail at once with code 90045.
 */
package com.bytedance.alralin.ad

import android.app.Activity
import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import com.ss.union.game.sdk.ad.LGOptAdManager
import com.ss.union.game.sdk.ad.opt.bean.LGOptMediationAdRequestInterstitialFull

class LgAdLoader(val context: Context) : AbstractAdLoader() {
    override fun loadScreenAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: IScreenAdCallback?
    ) {
        // The service loads and shows in one call, so success is reported only when the listener
        // sees the ad shown; userData is not forwarded.
        LGOptAdManager.getOptInterstitialFullAdService()
            .showInterstitialFullAd(
                LGOptMediationAdRequestInterstitialFull(context, rit),
                LgInterstitialListener(callback)
            )
    }

    override fun loadBannerAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: IBannerAdCallback?
    ) {
        // Unsupported formats answer at once through the callback, so callers are not left
        // waiting; with a null callback the request is dropped without any signal.
        callback?.onLoadFail(90045, "not support")
    }

    override fun preloadFeedAd(
        rit: String,
        width: Int,
        height: Int,
        userData: Map<String, String>,
        viewReuse: Boolean,
        callback: PreloadCallback?
    ) {
        callback?.onPreloadFail(90045, "not support")
    }

    override fun showFeedAd(activity: Activity, callback: FeedAdCallback?) {
        callback?.onFail(90045, "not support")
    }

    companion object

}
