package com.bytedance.alralin.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * This is the render listener bound in bindFeedAd; it hands each event to the feed callback.
 */
class ExpressRenderListener(private val ad: TTFeedAd, private val callback: FeedAdCallback?) : MediationExpressRenderListener {
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        callback?.onRenderFail(code, msg)
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        callback?.onRenderSuccess(view ?: ad.adView)
    }

    override fun onAdShow() {
        callback?.onAdShow()
    }

    override fun onAdClick() {
        callback?.onAdClick()
    }
}
