// Stand-in for LuckyCat's fly-in overlay: moves a bullet image from the entry view to the pendant.
package com.bytedance.ug.sdk.luckycat.impl.wallet.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class WalletPendantBulletView(context: Context) : FrameLayout(context) {

    /**
     * Starts the flight and returns true, or returns false when either view is not on screen.
     * end runs once the bullet has arrived.
     */
    fun a(entry: View, target: View, drawableId: Int?, end: () -> Unit): Boolean {
        if (!entry.isAttachedToWindow || !target.isAttachedToWindow) return false
        val from = IntArray(2).also { entry.getLocationOnScreen(it) }
        val to = IntArray(2).also { target.getLocationOnScreen(it) }
        val bullet = ImageView(context)
        if (drawableId != null) bullet.setImageResource(drawableId) else bullet.setBackgroundColor(Color.RED)
        addView(bullet, LayoutParams(entry.width.coerceAtLeast(1), entry.height.coerceAtLeast(1)))
        bullet.x = from[0].toFloat()
        bullet.y = from[1].toFloat()
        bullet.animate().x(to[0].toFloat()).y(to[1].toFloat()).setDuration(600).withEndAction { end() }
        return true
    }
}
