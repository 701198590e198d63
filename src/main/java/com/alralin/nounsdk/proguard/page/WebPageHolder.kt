package com.alralin.nounsdk.proguard.page

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.config.PageConfig

/**
 * A reward web page: its settings (the hook that gives its common parameters) and the view it is
 * shown in, once it has one.
 */
class WebPageHolder(private val pageConfig: PageConfig?) {
    var pageView: View? = null

    fun getPageHook(): PageConfig? = pageConfig

    fun isAttached(): Boolean = pageView?.isAttachedToWindow == true

    fun getVisibility(): Int = pageView?.visibility ?: View.GONE
}
