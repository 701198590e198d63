/*
 * Shows the user's drama watch history as a DPSdk user-profile widget inside this activity, and
 * the title bar's left image closes the page. The widget gets a detail config whose enter delegate
 * sends a chosen entry to DramaNavigator.openDetail.
 */
package com.alralin.nounsdk.core.activity

import android.os.Bundle

import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetUserProfileParam
import com.alralin.nounsdk.core.base.DramaNavigator
import com.alralin.nounsdk.core.base.NounBaseActivity
import com.alralin.nounsdk.core.view.CommonTitleLayout
import com.alralin.nounsdk.noun_lite.R

class NounDramaHistoryActivity : NounBaseActivity() {
    override val layoutId: Any
        get() = R.layout.noun_activity_drama_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CommonTitleLayout?>(R.id.noun_drama_history_ctl_title)?.leftImageView?.setOnClickListener {
            finish()
        }
        initFragment()
    }

    private fun initFragment() {
        // A null factory means no widget can be built, so the page closes and returns early.
        if (DPSdk.factory() == null) {
            finish()
            return
        }
        val factory = DPSdk.factory()
        val param = DPWidgetUserProfileParam.get()
            .pageType(DPWidgetUserProfileParam.PageType.USER_DRAMA_HISTORY_PAGE)
        val config = DPDramaDetailConfig.obtain("specific")
        // Opening a history entry goes through our own detail page.
        config.setEnterDelegate { _, drama, _ ->
            DramaNavigator.openDetail(drama)
        }
        // The detail config must be attached before create, because the widget is built from the
        // finished parameters.
        val widget = factory.create(param.dramaDetailConfig(config))
        replaceFragment(R.id.noun_drama_history_fl_container, widget.fragment)
    }
}
