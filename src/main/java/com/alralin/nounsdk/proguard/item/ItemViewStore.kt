/*
 * Holds binders by adapter position, matching the adapter's items list index for index.
 */
package com.alralin.nounsdk.proguard.item

class ItemViewStore(itemViews: List<BaseItemBinder<Any>>?) {

    val itemViews: MutableList<BaseItemBinder<Any>> = ArrayList()

    init {
        if (itemViews != null) {
            this.itemViews.addAll(itemViews)
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItemView(position: Int): BaseItemBinder<Any> {
        return itemViews[position]
    }

    fun addItemViews(position: Int, itemViews: List<BaseItemBinder<Any>>) {
        this.itemViews.addAll(position, itemViews)
    }

    fun clear() {
        this.itemViews.clear()
    }
}
