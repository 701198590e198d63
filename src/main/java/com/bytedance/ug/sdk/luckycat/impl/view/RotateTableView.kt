/*
 * Draws one sector per item clockwise from the top, alternating two fills, with each label and
 * icon placed along its sector's centre line. rotateTo spins the whole view with a property
 * animation, so the drawing itself never changes while the wheel turns.
 */
package com.bytedance.ug.sdk.luckycat.impl.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * The turntable wheel: one sector per item (icon and label), spun by rotateTo until the chosen
 * sector stops under the pointer at the top.
 */
class RotateTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    class RotateTableItem(val nodeNo: Int, val icon: Bitmap?, val label: String)

    interface RotateListener {
        fun onLotteryClick(view: View?)

        fun onNoChanceClick(view: View?)

        fun onRotateEnd(pos: Int)
    }

    private var listener: RotateListener? = null
    private var items: List<RotateTableItem> = emptyList()
    private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#9D301A")
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private val bounds = RectF()

    fun setListener(listener: RotateListener?) {
        this.listener = listener
    }

    fun setData(list: List<RotateTableItem>) {
        items = list
        invalidate()
    }

    /**
     * Spins four turns and stops with the sector at position (0-based) at the top, then tells the
     * listener.
     */
    fun rotateTo(position: Int) {
        // coerceAtLeast(1) avoids dividing by zero with no items. Example with 8 items: sweep is
        // 45, so rotateTo(2) animates to 1440 − 112.5 = 1327.5 degrees. That brings sector 2's
        // centre, 112.5 degrees clockwise from the top, back to the top. Reducing rotation mod 360
        // first keeps the spin to about four full turns on each call.
        val sweep = 360f / items.size.coerceAtLeast(1)
        rotation %= 360f
        animate().rotation(360f * 4 - (position + 0.5f) * sweep)
            .setDuration(3000)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { listener?.onRotateEnd(position) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no items nothing is drawn, which also keeps the sweep below from dividing by zero.
        if (items.isEmpty()) return
        // Uses the largest circle that fits the view, centred in it.
        val radius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val sweep = 360f / items.size
        items.forEachIndexed { index, item ->
            sectorPaint.color = if (index % 2 == 0) Color.parseColor("#FFE0B2") else Color.parseColor("#FFAB91")
            canvas.drawArc(bounds, -90f + index * sweep, sweep, true, sectorPaint)
            canvas.save()
            // Rotating the canvas to the sector's centre angle lets the label and icon sit
            // straight above the centre: the label baseline at 75% of the radius, the icon from
            // 70% down to 45%. restore undoes the rotation before the next sector.
            canvas.rotate((index + 0.5f) * sweep, cx, cy)
            canvas.drawText(item.label, cx, cy - radius * 0.75f, textPaint)
            item.icon?.let {
                val size = radius * 0.25f
                canvas.drawBitmap(it, null, RectF(cx - size / 2, cy - radius * 0.7f, cx + size / 2, cy - radius * 0.7f + size), null)
            }
            canvas.restore()
        }
    }
}
