package com.alralin.nounsdk.proguard.drama

import android.content.Context
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.proguard.adapter.BaseListAdapter
import com.alralin.nounsdk.proguard.binder.BaseItemBinder
import com.alralin.nounsdk.proguard.binder.ItemFactory
import com.alralin.nounsdk.proguard.drama.item.DramaCenterItem

class DramaFeedAdapter(context: Context): BaseListAdapter(DramaFeedItemFactory) {

    private object DramaFeedItemFactory: ItemFactory {

        /**
         * Only DPDrama items get a binder. Any other item yields null.
         */
        override fun create(item: Any): BaseItemBinder<Any>? {
            return if (item is DPDrama) DramaCenterItem(item) else null
        }
    }

}
