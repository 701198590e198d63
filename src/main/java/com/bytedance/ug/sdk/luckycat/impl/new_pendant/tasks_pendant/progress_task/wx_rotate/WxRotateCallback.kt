package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate

import org.json.JSONObject

/**
 * Result of a turntable: 0 drawn, 31001 already showing, 31002 could not open, 31003 closed.
 */
interface WxRotateCallback {
    fun onResult(code: Int, data: JSONObject? = null)
}
