package com.bytedance.ug.sdk.luckycat.impl.localpush

import com.bytedance.ug.sdk.luckycat.api.push.EndStatus

/**
 * For launched pushes: reports how the push ended, then hands it on.
 */
class EndCallbackAdapter(private val wrapper: PushCallbackWrapper) : LocalPushTask.EndCallback {
    override fun onEnd(status: EndStatus) {
        LocalPushReporter.report("end_${status.name.lowercase()}", 0)
        wrapper.onEnd(status)
    }
}
