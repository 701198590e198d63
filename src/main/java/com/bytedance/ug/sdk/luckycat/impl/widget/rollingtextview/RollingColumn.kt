/*
 * Holds one column's chars and its place among them. place stores the index, offset and scale
 * computed elsewhere and returns the resulting state. draw paints orders[index] shifted by offset
 * times the text height and, mid-roll, the next char one line further on. update swaps in new
 * orders and resets to the first char; stopAnimation jumps straight to the last char.
 */
package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview

import android.graphics.Canvas
import android.graphics.Paint

/**
 * One character slot of a RollingTextLayout, rolling through its orders.
 */
class RollingColumn(
    private val layout: RollingTextLayout,
    private val paint: Paint,
    private var orders: List<Char>,
    private var direction: CharOrderManager.Direction
) {
    private var order = 0.0
    private var index = 0
    private var offset = 0.0
    private var scale = 1.0
    private var maxWidth = 0f

    init {
        updateMetrics()
    }

    fun updateMetrics() {
        // Uses the widest of all the chars, so the column keeps a steady width while it rolls.
        // orders must not be empty, because maxOf throws on an empty list.
        maxWidth = orders.maxOf { layout.measureCharWidth(it, paint) }
    }

    fun update(orders: List<Char>, direction: CharOrderManager.Direction) {
        this.orders = orders
        this.direction = direction
        order = 0.0
        index = 0
        offset = 0.0
        updateMetrics()
    }

    fun place(index: Int, offset: Double, scale: Double): ColumnState {
        this.index = index
        this.offset = offset
        this.scale = scale
        return ColumnState(index, offset, width())
    }

    /**
     * Jumps to the last character.
     */
    fun stopAnimation() {
        order = orders.lastIndex.toDouble()
        index = orders.lastIndex
        offset = 0.0
        scale = 1.0
    }

    /**
     * Char 0 marks an absent character, so such a column takes no room. Example: maxWidth 20 at
     * scale 0.5 gives a width of 10.
     */
    fun width(): Float = if (currentChar() == 0.toChar()) 0f else (maxWidth * scale).toFloat()

    fun chars(): List<Char> = orders

    fun currentOrder(): Double = order

    fun currentChar(): Char = orders[index]

    fun draw(canvas: Canvas, x: Int, y: Int) {
        // For SCROLL_DOWN, a growing offset moves the current char up and the next char follows
        // one line below it; SCROLL_UP mirrors this.
        val step = if (direction == CharOrderManager.Direction.SCROLL_DOWN) layout.textHeight else -layout.textHeight
        val top = y + layout.baseline - (offset * step).toFloat()
        canvas.drawText(orders[index].toString(), x.toFloat(), top, paint)
        // The next char is drawn only between two chars, and never after the last one.
        if (offset > 0 && index < orders.lastIndex) {
            canvas.drawText(orders[index + 1].toString(), x.toFloat(), top + step, paint)
        }
    }
}
