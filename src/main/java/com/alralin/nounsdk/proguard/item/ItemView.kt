package com.alralin.nounsdk.proguard.item

import android.view.View
import androidx.annotation.LayoutRes

abstract class ItemView<T>(val data: T) {

    private var unbound = false
    /**
     * layoutId is read once, on first viewType access, and stays fixed after that.
     */
    private val viewTypeLazy = lazy { layoutId }

    open fun onItemViewCreated(view: View) {}
    abstract fun onBind(holder: ItemViewHolder)
    fun bind(holder: ItemViewHolder, payloads: List<Any>) {
        this.unbound = false
        onBind(holder)
    }

    fun unbind(holder: ItemViewHolder) {
        this.unbound = true
    }

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Serves as both the RecyclerView view type and the layout to inflate, so items sharing a
     * layout share holders.
     */
    val viewType: Int
        get() = viewTypeLazy.value

    open fun onBindAtPosition(holder: ItemViewHolder, bindPosition: Int) {}

    /**
     * return true being consumed
     */
    fun onHolderLongClick(holder: ItemViewHolder, bindPosition: Int): Boolean {
        return false
    }
}
