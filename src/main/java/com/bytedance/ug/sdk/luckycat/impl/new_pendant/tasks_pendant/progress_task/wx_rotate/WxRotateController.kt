/*
 * Lets only one wheel dialog show at a time. show() sets a shared flag, wraps the caller's
 * callback, stores the controller in current and opens the dialog activity. The wrapper clears
 * both once a result arrives.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate

import android.content.Context
import com.alralin.nounsdk.proguard.model.TaskDetail
import org.json.JSONObject

/**
 * 微信转盘的唯一入口，管理转盘的弹出和状态，单例
 */
class WxRotateController(
    val context: Context,
    private val model: TaskDetail,
    val callback: WxRotateCallback
) {
    companion object {
        private var showing: Boolean = false
        var current: WxRotateController? = null

        fun show(context: Context, model: TaskDetail, callback: WxRotateCallback?) {
            // A second call while one is showing is rejected with 31001 and opens nothing.
            if (showing) {
                // 转盘已在展示中
                callback?.onResult(31001)
                return
            }
            showing = true

            val controller = WxRotateController(context, model, CallbackWrapper(callback))
            // 保存当前的controller，回调结束后清空
            current = controller
            controller.start()
        }
    }

    /**
     * Forwards the result first, then resets current and showing so the next show() can go ahead.
     */
    private class CallbackWrapper(private val callback: WxRotateCallback?) : WxRotateCallback {
        override fun onResult(code: Int, json: JSONObject?) {
            callback?.onResult(code, json)
            current = null
            showing = false
        }
    }

    fun start() {
        WxRotateDialogActivity.startActivity(context, model)
    }
}
