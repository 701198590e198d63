/*
 * Base for one list row: holds the row's data, exposes its layout id as the view type, and
 * receives create, bind, click and recycle callbacks from the adapter and holder.
 */
package com.alralin.nounsdk.proguard.item

import android.view.View
import androidx.annotation.LayoutRes

abstract class BaseItemBinder<T>(@JvmField val data: T) {

    private var unbound = false
    /**
     * Reads layoutId once, on the first viewType access, and caches it.
     */
    private val viewTypeLazy = lazy { layoutId }

    open fun onViewCreated(view: View?) {}
    open fun bindData(holder: ItemViewHolder?) = bind(holder)
    open fun bind(holder: ItemViewHolder?) {}
    /**
     * Payloads are ignored here, so this still does a full bindData.
     */
    fun bind(holder: ItemViewHolder, payloads: List<Any>) {
        this.unbound = false
        bindData(holder)
    }

    fun unbind(holder: ItemViewHolder) {
        this.unbound = true
        onRecycle(holder)
    }

    @get:LayoutRes
    abstract val layoutId: Int

    val viewType: Int
        get() = viewTypeLazy.value

    open fun onItemClick(holder: ItemViewHolder?, bindPosition: Int) {}

    open fun onRecycle(holder: ItemViewHolder?) {}

    /**
     * return true being consumed
     */
    fun onHolderLongClick(holder: ItemViewHolder, bindPosition: Int): Boolean {
        return false
    }
}
