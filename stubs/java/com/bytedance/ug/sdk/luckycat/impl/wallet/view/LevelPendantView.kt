// Stand-in for LuckyCat's level pendant: a label with the experience points.
package com.bytedance.ug.sdk.luckycat.impl.wallet.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle

class LevelPendantView(val config: LevelPendantConfig, context: Context) : FrameLayout(context) {
    private val label = TextView(context).also { addView(it) }

    fun setCustomHeight(height: Int) {
        minimumHeight = height
    }

    /** Shows the data; animate gives the label a short pulse. */
    fun a(data: CurrentRewardData, refresh: Boolean, animate: Boolean) {
        label.text = "经验 ${data.gold}"
        if (refresh && animate) {
            label.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction {
                label.animate().scaleX(1f).scaleY(1f).setDuration(150)
            }
        }
    }

    fun a(style: PendantStyle) {
        label.setTextColor(if (style == PendantStyle.DARK) Color.WHITE else Color.BLACK)
        setBackgroundColor(if (style == PendantStyle.DARK) Color.parseColor("#CC000000") else Color.WHITE)
    }
}
