/*
 * Starts local push tasks for the business layer and tracks whether one started by launch is
 * running. init schedules an InitTask on TaskScheduler, which later builds a LocalPushTask with no
 * activity, reports the delay since init was called and starts it. launch starts a task that holds
 * the activity through a weak reference and keeps it in currentTask until the task's end callback
 * clears it. init never reads or writes currentTask, so init tasks neither block launch nor are
 * blocked by it.
 */
package com.bytedance.ug.sdk.luckycat.impl.localpush

import android.app.Activity
import android.os.SystemClock
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.core.TaskScheduler
import java.lang.ref.WeakReference

/**
 * 业务层入口
 * 负责启动 & 判断和 push 的状态
 **/
object LocalPushManager {

    /**
     * Set once launch starts a task and cleared when it ends; while it is set, any later launch
     * ends at once with PUSH_DUPLICATED instead of starting another task.
     */
    private var currentTask: LocalPushTask? = null

    fun init(callback: AbsPushCallback?) {
        // Taken on the calling thread so the report in InitTask measures how long the scheduled
        // task waited: a start of 1200 ms and execution at 1450 ms report 250.
        val start = SystemClock.elapsedRealtime()
        TaskScheduler.getInstance().schedule(InitTask(callback, start))
    }

    private class InitTask(
            private val callback: AbsPushCallback?,
            private val startTime: Long) : TaskScheduler.TaskCallback {
        override fun execute() {
            val task = LocalPushTask(null, false, PushCallbackWrapper(callback))
            LocalPushReporter.report("init", SystemClock.elapsedRealtime() - startTime)
            task.start()
        }
    }

    fun launch(activity: Activity, callback: AbsPushCallback?) {
        val cb = PushCallbackWrapper(callback)
        if (currentTask != null) {
            Logger.d("LocalPush", "")
            cb.onEnd(EndStatus.PUSH_DUPLICATED)
            return
        }
        val endCb = EndCallbackAdapter(cb)
        // The weak reference lets the activity be collected while the task runs. The end callback
        // clears currentTask before forwarding the status, so a new launch made from inside the
        // forwarded callback is accepted.
        val task = LocalPushTask(WeakReference(activity), true, object : LocalPushTask.EndCallback {
            override fun onEnd(status: EndStatus) {
                currentTask = null
                endCb.onEnd(status)
            }
        })
        LocalPushReporter.report("dev", 0)
        task.start()
        currentTask = task
    }
}
