/*
 * Thin wrappers over DPSdk.factory() that pass each callback through unchanged. Every paged call
 * forwards the page number with a fixed 20, and the history request uses fixed arguments 1 and 30.
 */
package com.alralin.nounsdk.proguard.drama

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory

object DramaRequester {

    fun requestCategories(callback: IDPWidgetFactory.DramaCategoryCallback) {
        DPSdk.factory().requestDramaCategoryList(callback)
    }

    fun requestDramaByCategory(category: String, page: Int, callback: IDPWidgetFactory.DramaCallback) {
        // The category label goes to the SDK exactly as given, so it must match a label from
        // requestCategories.
        DPSdk.factory().requestDramaByCategory(category, page, 20, callback)
    }

    fun requestRecommendDrama(page: Int, callback: IDPWidgetFactory.DramaCallback) {
        DPSdk.factory().requestAllDramaByRecommend(page, 20, callback)
    }

    fun requestHotDrama(page: Int, callback: IDPWidgetFactory.DramaCallback) {
        DPSdk.factory().requestDramaByHot(page, 20, callback)
    }

    fun requestHistory(callback: IDPWidgetFactory.DramaCallback) {
        DPSdk.factory().getDramaHistory(1, 30, callback)
    }

}
