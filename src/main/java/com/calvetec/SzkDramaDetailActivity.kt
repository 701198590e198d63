/*
 * Opens a drama detail page. It reads the id and index string extras, builds the detail
 * parameters, creates the widget and adds the widget's fragment to the fragment_container view.
 */
package com.calvetec

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams

/**
 * 穿山甲剧详情活动类
 */
class SzkDramaDetailActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_szk_detail)

        val id: Long = kotlin.run {
            // Missing or non-numeric extras fall back to 6 and 1, because toLongOrNull and
            // toIntOrNull return null; an id of "abc" becomes 6.
            intent.getStringExtra("id")?.toLongOrNull() ?: 6
        }
        val index: Int = kotlin.run {
            intent.getStringExtra("index")?.toIntOrNull() ?: 1
        }
        val params: DPWidgetDramaDetailParams =
            DPWidgetDramaDetailParams.obtain().detailConfig(
                DPDramaDetailConfig.obtain(/* pageType = */ "common") //来源页面，用于数据上报
                    .bottomOffset(/* value = */ 0) //底部覆盖高度
                    .infiniteScrollEnabled(/* enabled = */ false) //是否支持无限流,用于上下滑动看下一部剧
                    .scriptTipsTopMargin(/* top = */ 0) //剧本角标，距离顶部高度
                    .hideLeftTopTips( /* enabled = */false, /* tips = */ null) //是否隐藏左上角免费标签
                    .hideMore( /* visibility = */true) //是否隐藏右上角更多按钮
                    .freeSet(1)
                    .lockSet(2)
            )
                .id(/* dramaId = */id) //短剧id
                .index(/* episode = */index) //指定集数，当剧集需要解锁时，会弹出解锁弹窗
        val widget = DPSdk.factory().createDramaDetail(params)
        // fragment2 is taken as an android.app.Fragment so it can go through the framework
        // fragmentManager of this plain Activity.
        val fragment: Fragment = widget.fragment2

        val transaction = this.fragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment, "11")
        // Lets the commit go through even after the activity has saved its state, though that
        // state may then be lost.
        transaction.commitAllowingStateLoss()
    }
}
