/*
 * Sends a named event off the calling thread: the task is submitted to ThreadPlus and, when it
 * runs, posts the data to the reward/customer/event path.
 */
package com.alralin.nounsdk.proguard.ab

import com.bytedance.pangrowth.reward.core.helper.i
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus

import org.json.JSONObject

object AsyncEventReporter {
    /**
     * 异步上报事件
     */
    fun reportEventAsync(eventName: String, data: JSONObject?) {
        ThreadPlus.submitRunnable(EventPostTask(data, eventName))
    }

    /**
     * 异步上报事件
     */
    private class EventPostTask(val data: JSONObject?, val eventName: String) :
        Runnable {
        override fun run() {
            val baseURL = i.a.a()
            var data = data
            if (data == null) {
                data = JSONObject()
            }
            // The event name is written into the payload and replaces any event_name key the
            // caller set.
            data.put("event_name", eventName)
            i.a.a(
                1024,
                "$baseURL/reward/customer/event",
                data, null
            )
        }
    }
}
