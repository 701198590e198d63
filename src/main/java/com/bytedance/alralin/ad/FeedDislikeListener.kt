/*
 * Passes a feed ad's dislike choice on to the FeedAdCallback, if there is one; cancel and show do
 * nothing.
 */
package com.bytedance.alralin.ad

import com.bytedance.sdk.openadsdk.TTAdDislike

class FeedDislikeListener(private val callback: FeedAdCallback?) : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        callback?.onDislike()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
