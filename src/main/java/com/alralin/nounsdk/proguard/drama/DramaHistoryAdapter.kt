/*
 * Shows watch history from the CoreBootstrap store, which DramaFeedPresenter.loadHistory fills,
 * using DramaHistoryItem binders for each DPDrama.
 */
package com.alralin.nounsdk.proguard.drama

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.core.CoreBootstrap
import com.alralin.nounsdk.proguard.adapter2.MultiTypeAdapter
import com.alralin.nounsdk.proguard.item.BaseItemBinder
import com.alralin.nounsdk.proguard.item.ItemViewFactory
import com.alralin.nounsdk.proguard.drama.item.DramaHistoryItem

class DramaHistoryAdapter(context: Context): MultiTypeAdapter(DramaHistoryItemFactory) {

    /**
     * If CoreBootstrap reports no history, the current items stay untouched. Otherwise they are
     * replaced with the stored history and the list scrolls back to the first item.
     */
    fun bindHistory(historyRecycler: RecyclerView) {
        if (CoreBootstrap.hasHistory()) {
            clearItems()
            addItems(CoreBootstrap.getHistory())
            historyRecycler.scrollToPosition(0)
        }
    }

    private object DramaHistoryItemFactory: ItemViewFactory {

        override fun getItemView(item: Any): BaseItemBinder<Any>? {
            // Items that are not DPDrama get no binder from this factory.
            return if (item is DPDrama) DramaHistoryItem(item) as BaseItemBinder<Any> else null
        }
    }

}
