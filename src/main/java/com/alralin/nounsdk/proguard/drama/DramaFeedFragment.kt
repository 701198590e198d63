/*
 * Embeds a drama draw widget created by DPSdk and surrounds it with four reward pendants created
 * through RewardSDK. a(Bundle) builds the widget. a(View) then places the widget's fragment in the
 * layout and requests each pendant, and each success callback attaches its view to a container and
 * records it in refreshables. Visibility, hidden, resume and pause changes are forwarded to the
 * widget fragment whenever it exists, and visibility also toggles keep-screen-on on the window
 * from m().
 */
package com.alralin.nounsdk.proguard.drama

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDramaDetailEnterDelegate
import com.bytedance.sdk.dp.core.business.base.e
import com.bytedance.sdk.dp.utils.v
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IRefreshable
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.alralin.nounsdk.core.base.DramaNavigator
import com.alralin.nounsdk.noun_lite.R

class DramaFeedFragment : e() {

    /**
     * Every entry into a drama detail is routed to DramaNavigator.openDetail, and the context and
     * position are ignored.
     */
    private object DramaEnterDelegate: IDramaDetailEnterDelegate {
        override fun onEnter(context: Context?, drama: DPDrama, position: Int) {
            DramaNavigator.openDetail(drama)
        }
    }

    private var dramaWidget: IDPWidget? = null
    /**
     * Holds the last visibility hint so that a widget created after the hint arrived can still be
     * given it.
     */
    private var visibleToUser = false

    // 存放所有可刷新的挂件
    private val refreshables = ArrayList<IRefreshable>()

    /**
     * Returns the layout resource held in layoutId.
     */
    override fun j(): Any? {
        return layoutId
    }

    protected val layoutId: Int?
        get() = R.layout.noun_frag_drama_feed

    override fun a(bundle: Bundle?) {
        // The detail config passes -1 to both freeSet and lockSet and installs DramaEnterDelegate,
        // so taps open this app's own detail screen.
        val options = DPDramaDetailConfig.obtain("specific")
            .freeSet(-1)
            .lockSet(-1)
            .setEnterDelegate(DramaEnterDelegate)

        // Each call replaces dramaWidget with a newly created draw widget built from these fixed
        // parameters and the detail config above.
        dramaWidget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(4)
                .drawChannelType(1)
                .hideChannelName(true)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(options)
                .hideClose(true, null)
        )
        // The visibility hint may have arrived before the widget existed, so the cached value is
        // applied as soon as the widget is created.
        dramaWidget?.fragment?.setUserVisibleHint(visibleToUser)
    }

    override fun a(rootView: View) {

        // If a(Bundle) has not yet produced a widget, this step is skipped and no fragment is
        // placed. replace ensures that the container holds only the widget fragment.
        dramaWidget?.let { widget ->
            k_3.childFragmentManager.beginTransaction()
                .replace(R.id.noun_drama_feed_container, widget.fragment)
                .commit()
        }

        // 通过 RewardSDK.createPendantView 创建挂件，成功后挂载到 drama_feed 页面的挂载容器
        val ctx = m()
        // The wallet and level pendants share this dark style and icon size. The Wx and level-up
        // configs take only the context and the "drama_feed" tag.
        val widgetStyle = PendantStyle.DARK
        val iconSize: Int = v.a(33f)

        // 钱包挂件
        RewardSDK.createPendantView(
            WalletPendantConfig(ctx, iconSize, widgetStyle, "drama_feed"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(pendantView: IPendantView?) {
                    attachWallet(pendantView as IWalletPendantView)
                }

                // Failures are ignored, so the wallet container stays empty.
                override fun onFailed(code: Int, msg: String?) {}

                private fun attachWallet(pendantView: IWalletPendantView ) {
                    // The callback may arrive after the view is gone. In that case view is null
                    // and nothing is attached or recorded.
                    val root = view
                    val container = root?.findViewById<FrameLayout>(R.id.fl_reward_pendant_wallet_container)
                    if (container != null) {
                        // The container is cleared first so that a repeated attach replaces the
                        // pendant instead of stacking a second one.
                        container.removeAllViews()
                        container.addView(pendantView.getView())
                        refreshables.add(pendantView)
                    }
                }
            })

        // 等级挂件
        RewardSDK.createPendantView(
            LevelPendantConfig(ctx, iconSize, widgetStyle, "drama_feed"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(pendantView: IPendantView?) {
                    attachLevel(pendantView as ILevelPendantView)
                }

                // Failures are ignored, so the level container stays empty.
                override fun onFailed(code: Int, msg: String?) {}

                private fun attachLevel(pendantView: ILevelPendantView ) {
                    val root = view
                    val container =
                        root?.findViewById<FrameLayout>(R.id.fl_reward_pendant_level_container)
                    if (container != null) {
                        // Clearing first keeps exactly one level pendant in this container.
                        container.removeAllViews()
                        container.addView(pendantView.getView())
                        refreshables.add(pendantView)
                    }
                }
            })

        // 微信挂件，插入容器首位
        RewardSDK.createPendantView(
            WxPendantConfig(ctx, "drama_feed"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(pendantView: IPendantView?) {
                    attachWx( pendantView as IWxPendant)
                }

                override fun onFailed(code: Int, msg: String?) {}

                // The Wx and level-up pendants share one LinearLayout, which is never cleared
                // here.
                private fun attachWx(pendantView: IWxPendant ) {
                    val root = view
                    val container =
                        root?.findViewById<LinearLayout>(R.id.noun_reward_pendant_container)
                    if (container != null) {
                        // Index 0 puts the Wx pendant first whichever callback returns first. If
                        // level-up attaches first and Wx second, the order is still Wx, then
                        // level-up.
                        container.addView(pendantView.getView(), 0)
                        refreshables.add(pendantView)
                    }
                }
            })

        // 等级提升挂件
        RewardSDK.createPendantView(
            LevelUpPendantConfig(ctx, "drama_feed"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(pendantView: IPendantView?) {
                    attachLevelUp(pendantView as ILevelUpPendant )
                }

                override fun onFailed(code: Int, msg: String?) {}

                private fun attachLevelUp(pendantView: ILevelUpPendant) {
                    val root = view
                    val container = root?.findViewById<LinearLayout>(R.id.noun_reward_pendant_container)
                    if (container != null) {
                        // The level-up pendant is appended with wrap-content size, after whatever
                        // the shared container already holds.
                        val pendantLp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // A 15 dip top margin separates the level-up pendant from the view above
                        // it in the container.
                        pendantLp.setMargins(0, UIUtils.dip2Px(context, 15f).toInt(), 0 , 0)
                        container.addView(pendantView.getView(), pendantLp)
                        refreshables.add(pendantView)
                    }
                }
            })

    }

    /**
     * Empty override.
     */
    override fun b() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The value is stored before anything else so that a widget created later in a(Bundle)
        // picks it up.
        visibleToUser = isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        dramaWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
        // Keep-screen-on follows visibility. Any throwable from m() or from the window is
        // swallowed, so the hint has already reached the widget and this method does not throw
        // from here.
        try {
            val activity = m()
            if (isVisibleToUser) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Throwable) { }
    }

    /**
     * The hidden state is forwarded after super so that the embedded widget fragment mirrors this
     * fragment. Nothing happens while dramaWidget is null.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dramaWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * Resume is forwarded to the widget fragment after this fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        dramaWidget?.fragment?.onResume()
    }

    /**
     * Pause is forwarded to the widget fragment after this fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        dramaWidget?.fragment?.onPause()
    }

}
