/*
 * Declares the view and presenter roles for the drama feed. The view accepts a category list, a
 * plain drama list, or one page of dramas with its refresh and has-more flags.
 */
package com.alralin.nounsdk.proguard.drama

import com.bytedance.sdk.dp.DPDrama

interface DramaContract {

    interface DramaView: com.bytedance.sdk.dp.core.business.base.a_2.b_2 {

        fun showCategories(categories: List<String>)

        fun showDramas(dramas: List<DPDrama>)

        fun showDramaPage(isRefresh: Boolean, hasMore: Boolean, dramas: List<DPDrama>)

    }

    interface DramaPresenter: com.bytedance.sdk.dp.core.business.base.a_2.a_3

}
