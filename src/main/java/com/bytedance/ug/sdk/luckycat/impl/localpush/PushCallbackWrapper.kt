package com.bytedance.ug.sdk.luckycat.impl.localpush

import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus

/**
 * Hands a push's end to the host's callback, if it gave one.
 */
class PushCallbackWrapper(private val callback: AbsPushCallback?) : LocalPushTask.EndCallback {
    override fun onEnd(status: EndStatus) {
        callback?.onEnd(status)
    }
}
