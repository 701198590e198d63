/*
 * Shows a one-button alert with the reward as its title and the next requirement as its message.
 * It reports the show, and a confirm click, to PopupTracker under popupName.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task

import android.app.AlertDialog
import android.content.Context
import com.alralin.nounsdk.proguard.tracker.PopupTracker

/**
 * Tells the reward just received and what the next one needs.
 */
class RewardSuccessDialog(
    private val context: Context,
    private val content: String,
    private val remain: String,
    private val popupName: String
) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(content)
            .setMessage(remain)
            .setPositiveButton("好的") { _, _ -> PopupTracker.onPopupClick(popupName, "confirm") }
            .show()
        PopupTracker.onPopupShow(popupName)
    }
}
