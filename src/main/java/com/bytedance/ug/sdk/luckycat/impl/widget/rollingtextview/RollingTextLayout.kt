/*
 * Lays out and draws a row of rolling character columns, one RollingColumn per character, sharing
 * one Paint, its font metrics and a cache of character widths. setText builds or updates the
 * columns from CharOrderManager's orders and keeps a copy of each column's chars in charOrders,
 * which layoutColumns then passes back to the manager.
 */
package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.max

class RollingTextLayout(
        private val textPaint: Paint,
        private val charOrderManager: CharOrderManager
) {
    /**
     * Columns in left-to-right text order, so column i holds character i of currentText.
     */
    private val columns: MutableList<RollingColumn> = mutableListOf()
    private val charWidths = LinkedHashMap<Char, Float>(36)
    private var charOrders: List<List<Char>> = listOf()

    var offsetX = 0
    var offsetY = 0

    var textHeight = 0F
        private set

    var baseline = 0F
        private set

    var charSpacing: Int = 0

    init {
        updateMetrics()
    }

    /**
     * The cache is keyed by character only, not by Paint, so a width stays until updateMetrics
     * clears the cache; the NUL char always measures 0.
     */
    fun measureCharWidth(c: Char, textPaint: Paint): Float {
        if (c == 0.toChar()) {
            return 0F
        }
        return charWidths.getOrPut(c) {
            textPaint.measureText(c.toString())
        }
    }

    fun updateMetrics() {
        charWidths.clear()
        val fm = textPaint.fontMetrics
        // top is negative, so with top -40 and bottom 10 the height is 50 and the baseline sits 40
        // below the top.
        textHeight = fm.run { bottom - top }
        baseline = -fm.top

        columns.forEach {
            it.updateMetrics()
        }
    }

    fun layoutColumns(startX: Float) {
        var state = ColumnState(0, 0.0, startX)

        // Walks right to left, passing the ColumnState that each column's place returns into the
        // offset computation for the column to its left.
        for (index in columns.indices.reversed()) {
            val column = columns[index]

            val place = charOrderManager.computeOffset(state, index, charOrders, column.currentOrder())

            state = column.place(place.index, place.offset, place.scale)
        }
    }

    fun stopAnimation() {
        columns.forEach {
            it.stopAnimation()
        }
        charOrderManager.reset()
    }

    fun draw(canvas: Canvas) {

        columns.forEach {
            it.draw(canvas, offsetX, offsetY)
            // The translations add up and are not undone, so after this call the canvas stays
            // shifted by the full row width.
            canvas.translate(it.width() + charSpacing, 0f)
        }
    }

    fun getTotalWidth(): Float {
        val spaceWidth = charSpacing * max(0, columns.size - 1)
        return columns.fold(0f) { total, column -> total + column.width() } + spaceWidth
    }

    fun setText(targetText: CharSequence) {
        val currentText = currentText

        val currentTextString = String(currentText)
        val items = max(currentTextString.length, targetText.length)

        charOrderManager.prepare(currentTextString, targetText)

        for (index in 0 until items) {
            val (orders, direction) = charOrderManager.charOrdersAt(currentTextString, targetText, index)

            // Existing columns are right-aligned. Going from "99" to "100", items is 3: index 0
            // inserts a new column, and indices 1 and 2 update the old columns, which the insert
            // shifted right. A shorter target updates every column and removes none.
            if (index >= items - currentTextString.length) {
                val column = columns[index]
                column.update(orders, direction)
            } else {
                val rollingColumn = RollingColumn(this, textPaint, orders, direction)
                columns.add(index, rollingColumn)
            }
        }

        charOrders = columns.map { it.chars() }
    }


    val currentText: CharArray
        get() {
            val chars = CharArray(columns.size)

            for (index in chars.indices) {
                chars[index] = columns[index].currentChar()
            }
            return chars
        }

    companion object
}
