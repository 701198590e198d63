/*
 * Hosts the drama SDK's search widget in an activity. On creation it builds a detail config whose
 * enter delegate sends taps to DramaNavigator, asks the SDK factory for a fuzzy search widget, and
 * adds that widget's fragment to the layout container. If the SDK factory is unavailable, the
 * activity finishes without showing anything.
 */
package com.alralin.nounsdk.core.activity

import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaSearchParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDramaDetailEnterDelegate
import com.alralin.nounsdk.core.base.DramaNavigator
import com.alralin.nounsdk.core.base.NounBaseActivity
import com.alralin.nounsdk.noun_lite.R

class NounDramaSearchActivity : NounBaseActivity() {
    override val layoutId: Any get() = R.layout.noun_activity_drama_search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDramaSearch()
    }

    private fun showDramaSearch() {
        val detailConfig = DPDramaDetailConfig.obtain("specific").setEnterDelegate(
            DramaEnterDelegate
        )
        // With no SDK factory there is no widget to host, so the activity closes instead of
        // staying empty.
        if (DPSdk.factory() == null) {
            finish()
        } else {
            val nounSearchFragment: IDPWidget = DPSdk.factory().createDramaSearch(
                DPWidgetDramaSearchParams.obtain().detailConfig(detailConfig).isFuzzy(true))
            addFragment(R.id.noun_drama_search_fl_container, nounSearchFragment.fragment)
        }
    }

    /**
     * Ignores the context and unlockEpisode and opens the detail screen through DramaNavigator,
     * which starts its own activity.
     */
    private object DramaEnterDelegate : IDramaDetailEnterDelegate {
        override fun onEnter(context: Context?, drama: DPDrama, unlockEpisode: Int) {
            DramaNavigator.openDetail(drama)
        }
    }
}
