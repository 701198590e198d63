/*
 * Adapts dramas for a multi-type list. Its factory wraps each DPDrama in a DramaCenterItem binder.
 */
package com.alralin.nounsdk.proguard.drama

import android.content.Context
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.proguard.adapter2.MultiTypeAdapter
import com.alralin.nounsdk.proguard.item.BaseItemBinder
import com.alralin.nounsdk.proguard.item.ItemViewFactory
import com.alralin.nounsdk.proguard.drama.item.DramaCenterItem

class DramaFeedAdapter(context: Context): MultiTypeAdapter(DramaFeedItemFactory) {

    private object DramaFeedItemFactory: ItemViewFactory {

        override fun getItemView(item: Any): BaseItemBinder<Any>? {
            // Any item that is not a DPDrama gets null, so it has no binder from this factory.
            return if (item is DPDrama) DramaCenterItem(item) as BaseItemBinder<Any> else null
        }
    }

}
