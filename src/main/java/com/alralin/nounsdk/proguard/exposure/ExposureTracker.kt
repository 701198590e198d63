package com.alralin.nounsdk.proguard.exposure

import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alralin.nounsdk.proguard.adapter2.MultiTypeAdapter

/**
 * Tracks which items of a list are on screen while started. An item entering the screen is
 * reported to onEnter; when it leaves (by scrolling, or because tracking stops) onExpose gets how
 * long it was shown this time and in total, then onLeave.
 */
class ExposureTracker {

    abstract class ExposureListener {
        abstract fun onEnter(item: Any?, position: Int)
        open fun onExpose(item: Any?, duration: Long, totalDuration: Long) {}
        abstract fun onLeave(item: Any?, position: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var listener: ExposureListener? = null
    private var started = false
    /** Position to the time it entered the screen, for the items on screen now. */
    private val shown = HashMap<Int, Long>()
    private val totals = HashMap<Any, Long>()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { update() }

    fun bind(recyclerView: RecyclerView, listener: ExposureListener) {
        this.recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        this.recyclerView = recyclerView
        this.listener = listener
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun start() {
        started = true
        update()
    }

    fun stop() {
        started = false
        update()
    }

    fun onScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
        update()
    }

    private fun update() {
        val rv = recyclerView ?: return
        val manager = rv.layoutManager as? LinearLayoutManager
        val visible = if (started && manager != null && manager.findFirstVisibleItemPosition() >= 0) {
            manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()
        } else {
            IntRange.EMPTY
        }
        val now = SystemClock.elapsedRealtime()
        for (position in shown.keys.filter { it !in visible }) {
            val item = itemAt(rv, position)
            val duration = now - shown.remove(position)!!
            val total = (item?.let { totals[it] } ?: 0L) + duration
            item?.let { totals[it] = total }
            listener?.onExpose(item, duration, total)
            listener?.onLeave(item, position)
        }
        for (position in visible) {
            if (position !in shown) {
                shown[position] = now
                listener?.onEnter(itemAt(rv, position), position)
            }
        }
    }

    private fun itemAt(rv: RecyclerView, position: Int): Any? =
        (rv.adapter as? MultiTypeAdapter)?.getItems()?.getOrNull(position)
}
