/*
 * Maps LG interstitial events onto the screen-ad callback. A show reports onLoadSuccess and then
 * onAdShow, a close reports onAdClose, and a show failure reports onFail with a null message
 * turned empty; clicks and skips are ignored.
 */
package com.bytedance.alralin.ad

import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import com.ss.union.game.sdk.ad.opt.service.LGOptInterstitialFullAdService

class LgInterstitialListener(private val callback: IScreenAdCallback?) : LGOptInterstitialFullAdService.OptMediationInterstitialFullAdListener {
    override fun onInterstitialFullShow(message: String?) {
        callback?.onLoadSuccess()
        callback?.onAdShow()
    }

    override fun onInterstitialFullClick() {
    }

    override fun onInterstitialFullClosed() {
        callback?.onAdClose()
    }

    override fun onInterstitialFullShowFail(code: Int, message: String?) {
        callback?.onFail(code, message ?: "")
    }

    override fun onInterstitialFullSkip() {
    }
}
