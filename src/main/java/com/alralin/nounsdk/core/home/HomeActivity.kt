/*
 * Hosts three fragments in a ViewPager paired with a TabLayout. The tabs are built once the SDK
 * reports a successful init, either at once in onCreate or when an InitCompleteEvent arrives on
 * the EventBus. buildTabFragments fills tabTitles, pageNames and tabIcons in the same order as the
 * fragments, so the tab listeners and logCurrentPage look them up by position. Page selection and
 * onResume report page views, while leaving a tab and onPause report stay durations through
 * HomeTracker. The back key sends the task to the background instead of finishing, and a guide is
 * posted once per instance shortly after the first start.
 */
package com.alralin.nounsdk.core.home

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bytedance.applog.AppLog
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.sdk.dp.utils.s
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.google.android.material.tabs.TabLayout
import com.alralin.nounsdk.api.NounSDK
import com.alralin.nounsdk.core.login.guide.GuideManager
import com.alralin.nounsdk.core.login.guide.GuideStyle
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.event.Event
import com.alralin.nounsdk.proguard.event.EventBus
import com.alralin.nounsdk.proguard.event.EventListener
import com.alralin.nounsdk.proguard.events.InitCompleteEvent
import com.alralin.nounsdk.proguard.util.WidgetFactory
import org.json.JSONObject

/**
 * 首页容器 Activity，承载各 Tab 的 Fragment
 */
class HomeActivity : AppCompatActivity() {

    /**
     * Set at the end of setupTabs; it keeps the tabs and the parallel lists from being built twice
     * if setupTabs runs again.
     */
    private var initialized = false
    /**
     * Index into pageNames. It starts at 0 and is updated only by onPageSelected.
     */
    private var currentPage = 0

    /** Tab 标题列表 */
    private val tabTitles = mutableListOf<String>()

    /** Tab 页面名称列表，用于埋点 */
    val pageNames = mutableListOf<String>()

    /** Tab 图标列表 (selected, normal) */
    val tabIcons = mutableListOf<Pair<Int, Int>>()

    /** 引导只展示一次 */
    private var guideShown = false

    /**
     * Posts the delayed guide on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Resolved on first access, which happens after setContentView in onCreate.
     */
    private val vp by lazy { findViewById<ViewPager>(R.id.vp) }
    private val tab_layout by lazy { findViewById<TabLayout>(R.id.tab_layout) }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {}

        // The only callback here that does anything: it records the page and reports it as shown.
        override fun onPageSelected(position: Int) {
            currentPage = position
            logCurrentPage()
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * 清除状态防止异常销毁后恢复
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing must follow super, because super has just written fragment and view state into
        // this bundle.
        outState.clear()
    }

    private fun setupFullScreen(window: Window?) {
        if (window == null) return
        // Any Throwable from the window setup is swallowed, so full-screen layout is best effort
        // and never stops onCreate.
        try {
            val params = window.attributes
            // The cutout mode field exists only from API 28. SHORT_EDGES lets the layout extend
            // into the cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // Reassigning the attributes is what applies the modified params to the window.
            window.attributes = params
            s.c(this)
            s.a(this)
            s.a(this, 0)
        } catch (_: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.noun_activity_home)
        setupFullScreen(window)

        // If the SDK is not ready yet, only a successful InitCompleteEvent builds the tabs. Failed
        // or other events are ignored.
        if (NounSDK.isInitSuccess()) {
            setupTabs()
        } else {
            EventBus.getInstance().register(object : EventListener {
                override fun onEvent(event: Event) {
                    if (event is InitCompleteEvent && event.isSuccess) {
                        setupTabs()
                    }
                }
            })
        }
    }

    fun setupTabs() {
        // Guards against a second call, which would otherwise append duplicate entries to the
        // three lists.
        if (initialized) return

        val fragments = buildTabFragments()

        vp.adapter = FragmentTabAdapter(fragments, supportFragmentManager)
        // With three fragments the limit is 3, which keeps every page alive instead of destroying
        // off-screen ones.
        vp.offscreenPageLimit = fragments.size
        // Swiping is disabled, so tapping a tab is the only way to change pages.
        vp.setOnTouchListener(TouchBlocker)
        // Each icon pair holds the selected icon first and the normal icon second. Unselecting
        // also ends the stay timer for that page.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.setIcon(tabIcons[tab.position].first)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(tabIcons[tab.position].second)
                // 离开 tab 时上报页面停留时长
                pageNames.getOrNull(tab.position)?.let { HomeTracker.trackPageDuration(it) }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setIcon(tabIcons[tab.position].first)
                pageNames.getOrNull(tab.position)?.let { HomeTracker.trackTabClick(it) }
            }
        })
        // Linking to the pager creates default tabs from the adapter. These are removed next and
        // replaced with custom tabs, which keep the position link to the pager.
        tab_layout.setupWithViewPager(vp)
        tab_layout.removeAllTabs()
        tab_layout.setSelectedTabIndicatorHeight(0)
        tab_layout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        tab_layout.setTabTextColors(Color.parseColor("#80EAEAEA"), Color.parseColor("#E64949"))
        // Tab i matches fragment i because buildTabFragments appends to all the lists in the same
        // order. Every tab starts with its normal icon.
        for (i in tabTitles.indices) {
            val tab = tab_layout.newTab()
            tab.setIcon(tabIcons[i].second)
            tab.text = tabTitles[i]
            tab_layout.addTab(tab)
        }
        vp.addOnPageChangeListener(pageChangeListener)

        initialized = true

        SchemaModel.Builder().setUrl("intent://get_reward?task_key=redpacket")
            .build()
    }

    /**
     * Restarts the timer for the visible page after onPause reported its duration.
     */
    override fun onResume() {
        super.onResume()
        logCurrentPage()
    }

    override fun onPause() {
        super.onPause()
        // 应用进入后台也上报当前 tab 停留时长
        pageNames.getOrNull(currentPage)?.let { HomeTracker.trackPageDuration(it) }
    }

    /**
     * The guideShown flag is a plain field and is not saved, so a recreated activity shows the
     * guide again.
     */
    override fun onStart() {
        super.onStart()
        // 延迟 1.5s 展示红包引导
        if (!guideShown) {
            guideShown = true
            handler.postDelayed({
                GuideManager.showGuide(this, GuideStyle.RED_PACKET, null)
            }, 1500)
        }
    }

    /**
     * Appends, in order, index 0 = drama, 1 = feed and 2 = reward to the fragments and to the
     * three field lists. It never clears those lists, which is why it must run only once.
     */
    private fun buildTabFragments(): List<Fragment> {
        val fragments = mutableListOf<Fragment>()

        val drama = WidgetFactory.createDramaWidget()
        fragments.add(drama.fragment)
        tabTitles.add("短剧")
        pageNames.add("home_page")
        tabIcons.add(R.drawable.noun_home_tab_ic_center_selected to R.drawable.noun_home_tab_ic_center_normal)

        val feed = WidgetFactory.createFeedWidget()
        fragments.add(feed.fragment)
        tabTitles.add("推荐")
        pageNames.add("push_page")
        tabIcons.add(R.drawable.noun_home_tab_ic_reco_selected to R.drawable.noun_home_tab_ic_reco_normal)

        fragments.add(RewardSDK.getTaskTabFragmentV2().getFragment())

        tabTitles.add("赚钱")
        pageNames.add("money_page")
        tabIcons.add(R.drawable.noun_home_tab_ic_reward_selected to R.drawable.noun_home_tab_ic_reward_unselected)

        return fragments
    }

    /**
     * Returns silently while pageNames is empty, for example when onResume runs before the tabs
     * exist. It sends lfdsp_pv through AppLog, and trackPageShow also starts the duration timer.
     */
    private fun logCurrentPage() {
        val pageName = pageNames.getOrNull(currentPage) ?: return
        Logger.d("HomeActivity", "logPageShow $pageName")
        val data = JSONObject().apply { put("page_name", pageName) }
        AppLog.onEventV3("lfdsp_pv", data)
        HomeTracker.trackPageShow(pageName)
    }

    // 返回键不关闭首页，只把任务退到后台
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object

    /** 消费 ViewPager 上的触摸事件，屏蔽滑动切换 */
    private object TouchBlocker : View.OnTouchListener {
        /**
         * Consuming every event means the ViewPager never receives drags.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            return true
        }
    }
}
