package com.alralin.nounsdk.proguard.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: head before the first item, space between items, tail after the
 * last one.
 */
class SpaceItemDecoration(private val head: Int, private val space: Int, private val tail: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) head else space
        outRect.right = if (position == count - 1) tail else 0
    }
}
