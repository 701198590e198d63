/*
 * Maps a data object to its row binder, or to null to skip it.
 */
package com.alralin.nounsdk.proguard.item

fun interface ItemViewFactory {
    fun getItemView(data: Any): BaseItemBinder<Any>?
}
