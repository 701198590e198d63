package com.bytedance.ug.sdk.luckycat.impl.localpush

import android.app.Activity
import android.widget.Toast
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus
import com.alralin.nounsdk.proguard.common.MainThreadExecutor
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.executor.RequestExecutor
import org.json.JSONObject

/**
 * One local push: asks the reward service for a reminder and shows it (in the activity when one is
 * given and alive, else over the app), then ends with SUCCESS, or NO_CONTENT when there is none.
 */
class LocalPushTask(
    private val activity: java.lang.ref.WeakReference<Activity>?,
    private val fromLaunch: Boolean,
    private val callback: EndCallback
) {
    interface EndCallback {
        fun onEnd(status: EndStatus)
    }

    fun start() {
        RequestExecutor.execute {
            val data = RequestExecutor.post("/reward/customer/local_push", JSONObject().put("from_launch", fromLaunch))
                .optJSONObject("data")
            MainThreadExecutor.post {
                val content = data?.optString("content") ?: ""
                if (content.isEmpty()) {
                    callback.onEnd(EndStatus.NO_CONTENT)
                    return@post
                }
                val host = activity?.get()?.takeUnless { it.isFinishing } ?: EventTracker.getInstance().context
                Toast.makeText(host, "${data?.optString("title")}：$content", Toast.LENGTH_LONG).show()
                callback.onEnd(EndStatus.SUCCESS)
            }
        }
    }
}
