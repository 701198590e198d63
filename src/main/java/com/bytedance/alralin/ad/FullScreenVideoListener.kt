/*
 * Handles the full-screen video load started by loadScreenAd. On success it connects show and
 * close events to the screen callback and shows the video at once on the host activity. A load
 * error, or an activity that is gone by then, ends in onFail.
 */
package com.bytedance.alralin.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import com.bytedance.ug.sdk.luckycat.utils.Logger

class FullScreenVideoListener(
    private val callback: IScreenAdCallback?,
    private val activity: Activity,
) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String?) {
        // A null message is passed on as an empty string, and the error is logged after the
        // callback runs.
        callback?.onFail(code, message ?: "")
        Logger.e("MediationAdLoader", "loadScreenAd load onError$code $message")
    }

    override fun onFullScreenVideoAdLoad(video: TTFullScreenVideoAd?) {
        Logger.d("MediationAdLoader", "loadScreenAd onFullScreenVideoAdLoad")
        // The interaction listener is attached before the video is shown, so the first onAdShow
        // reaches the callback; clicks, completion and skips are ignored.
        video?.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                callback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
            }

            override fun onAdClose() {
                callback?.onAdClose()
            }

            override fun onVideoComplete() {
            }

            override fun onSkippedVideo() {
            }
        })
        // The activity is checked after loading ends, because it can be destroyed while the load
        // runs; in that case the video is not shown and code 82003 is reported instead of
        // onLoadSuccess.
        if (activity.isDestroyed || activity.isFinishing) {
            callback?.onFail(82003, "host activity destroyed")
            Logger.e("MediationAdLoader", "host activity destroyed")
        } else {
            video?.showFullScreenVideoAd(activity)
            callback?.onLoadSuccess()
        }
    }

    override fun onFullScreenVideoCached(video: TTFullScreenVideoAd?) {
        Logger.d("MediationAdLoader", "loadScreenAd onFullScreenVideoCached")
    }

    override fun onFullScreenVideoCached() {

    }
}
