package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview

/**
 * Decides which characters each column rolls through. Texts are aligned on the right; a missing
 * character is 0. Digits roll upwards around 0-9 (7 to 2 passes 8, 9, 0, 1); anything else
 * switches in one step.
 */
class CharOrderManager {
    enum class Direction { SCROLL_UP, SCROLL_DOWN }

    class PlaceInfo(val index: Int, val offset: Double, val scale: Double)

    private var length = 0

    fun prepare(current: CharSequence, target: CharSequence) {
        length = maxOf(current.length, target.length)
    }

    fun reset() {
        length = 0
    }

    fun charOrdersAt(current: CharSequence, target: CharSequence, index: Int): Pair<List<Char>, Direction> {
        val from = charAt(current, index)
        val to = charAt(target, index)
        val orders = mutableListOf(from)
        if (from != to) {
            if (from.isDigit() && to.isDigit()) {
                var c = from
                while (c != to) {
                    c = if (c == '9') '0' else c + 1
                    orders.add(c)
                }
            } else {
                orders.add(to)
            }
        }
        return Pair(orders, Direction.SCROLL_DOWN)
    }

    private fun charAt(text: CharSequence, index: Int): Char {
        return text.getOrNull(index - (length - text.length)) ?: 0.toChar()
    }

    /**
     * The column shows orders[index] moving on by offset towards the next character. A column
     * that appears (starts from 0) grows with its progress; the others keep their full width.
     */
    fun computeOffset(previous: ColumnState, index: Int, charOrders: List<List<Char>>, currentOrder: Double): PlaceInfo {
        val orders = charOrders[index]
        val at = currentOrder.toInt().coerceIn(0, orders.lastIndex)
        val offset = currentOrder - at
        val appearing = orders.first() == 0.toChar() && orders.size > 1
        val scale = if (appearing) (currentOrder / orders.lastIndex).coerceIn(0.0, 1.0) else 1.0
        return PlaceInfo(at, offset, scale)
    }
}
