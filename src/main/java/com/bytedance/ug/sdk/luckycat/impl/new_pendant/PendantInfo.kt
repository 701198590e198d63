/*
 * Gives pendant views default logging, with status normal and no extra unless overridden, and
 * passes the current name, status and extra to LogHelper.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant

import android.view.View
import com.alralin.nounsdk.proguard.common.ViewClickBinder
import org.json.JSONObject

/**
 * A pendant widget that reports its click and show events.
 */
interface PendantInfo {
    val pendantName: String
    val pendantStatus: LogHelper.WidgetStatus
        get() = LogHelper.WidgetStatus.normal
    val pendantLogExtra: JSONObject? get() = null

    fun logClick() {
        LogHelper.logClick(this.pendantName, this.pendantStatus, this.pendantLogExtra)
    }

    fun bindShowLog(view: View) {
        // The show event is sent whenever ViewClickBinder runs this block, and it reads the
        // properties at that moment, not at binding time.
        ViewClickBinder.bind(view) {
            LogHelper.logShow(this.pendantName, this.pendantStatus, this.pendantLogExtra)
        }
    }
}
