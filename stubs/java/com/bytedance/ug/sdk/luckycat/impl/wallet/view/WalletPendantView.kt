// Stand-in for LuckyCat's wallet pendant: a label with the cash balance in yuan.
package com.bytedance.ug.sdk.luckycat.impl.wallet.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig

class WalletPendantView(val config: WalletPendantConfig, context: Context) : FrameLayout(context) {
    private val label = TextView(context).also { addView(it) }

    fun setCustomHeight(height: Int) {
        minimumHeight = height
    }

    /** Shows the data; animate gives the label a short pulse. */
    fun a(data: CurrentRewardData, refresh: Boolean, animate: Boolean) {
        label.text = String.format("%.2f元", data.rmb / 100f)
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
