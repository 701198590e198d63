package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task

import android.app.AlertDialog
import android.content.Context

/**
 * Tells how many more red packets a pendant's reward needs. For the level-up pendant tip is the
 * settings' hint; for the turntable it is the daily draw limit.
 */
class RemainCountDialog(
    private val context: Context,
    private val remain: Int,
    private val tip: String,
    private val levelUp: Boolean
) {
    fun show() {
        val message = if (levelUp) tip else "每日可抽${tip}次"
        AlertDialog.Builder(context)
            .setTitle("再开${remain}个红包")
            .setMessage(message)
            .setPositiveButton("知道了", null)
            .show()
    }
}
