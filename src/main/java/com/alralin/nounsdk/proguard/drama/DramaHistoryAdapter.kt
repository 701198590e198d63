package com.alralin.nounsdk.proguard.drama

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.core.CoreBootstrap
import com.alralin.nounsdk.proguard.adapter.BaseListAdapter
import com.alralin.nounsdk.proguard.binder.BaseItemBinder
import com.alralin.nounsdk.proguard.binder.ItemFactory
import com.alralin.nounsdk.proguard.drama.item.DramaHistoryItem

class DramaHistoryAdapter(context: Context): BaseListAdapter(DramaHistoryItemFactory) {

    fun bindHistory(historyRecycler: RecyclerView) {
        // Without saved history the current items are left as they are.
        if (CoreBootstrap.hasHistory()) {
            setItems(CoreBootstrap.getHistory())
            // Scrolls back to the first item after the list is replaced.
            historyRecycler.scrollToPosition(0)
        }
    }

    private object DramaHistoryItemFactory: ItemFactory {

        /**
         * Only DPDrama items get a history binder. Anything else yields null.
         */
        override fun create(item: Any): BaseItemBinder<Any>? {
            return if (item is DPDrama) DramaHistoryItem(item) else null
        }
    }

}
