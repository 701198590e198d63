/*
 * Builds a new drama center or drama feed fragment on each call, returned as an IDPWidget.
 */
package com.alralin.nounsdk.proguard.util

import com.bytedance.sdk.dp.IDPWidget
import com.alralin.nounsdk.proguard.drama.DramaCenterFragment
import com.alralin.nounsdk.proguard.drama.DramaFeedFragment

/**
 * Widget 工厂。
 */
object WidgetFactory {

    fun createDramaWidget(): IDPWidget {
        return DramaCenterFragment()
    }

    fun createFeedWidget(): IDPWidget {
        return DramaFeedFragment()
    }

}
