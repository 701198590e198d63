package com.bytedance.alralin.ad

import android.view.View

/**
 * The events of a preloaded feed ad once it is shown.
 */
interface FeedAdCallback {
    fun onFail(code: Int, msg: String?)

    fun onRenderSuccess(view: View)

    fun onRenderFail(code: Int, msg: String?)

    fun onAdShow()

    fun onAdClick()

    fun onDislike()
}
