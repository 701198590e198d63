/*
 * Builds a drama home screen with a pull-to-refresh area, a horizontal strip of recently watched
 * dramas, a tab bar over a ViewPager holding one DramaTabFragment per category, a user avatar,
 * header buttons and reward pendant views. Setup runs in a(view), which wires the refresh layout,
 * tab adapter, tab styling, history list and pendants, while b() asks the DramaFeedPresenter for
 * history and categories. Results come back through the DramaView methods showDramas and
 * showCategories, which fill the history strip and rebuild the tabs. Pendant views are collected
 * in refreshables so onResume can refresh them, and a login listener reloads the avatar from
 * a(savedInstanceState) until onDestroyView.
 */
package com.alralin.nounsdk.proguard.drama

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.applog.AppLog
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaLog
import com.bytedance.sdk.dp.core.business.base.a_2
import com.bytedance.sdk.dp.core.business.base.d
import com.bytedance.sdk.dp.core.business.base.e
import com.bytedance.sdk.dp.core.business.view.refresh.DPDmtRefreshView
import com.bytedance.sdk.dp.core.business.view.refresh.DPRefreshLayout
import com.bytedance.sdk.dp.core.business.view.refresh.DPRefreshLayout2
import com.bytedance.sdk.dp.core.business.view.tab.NewsPagerSlidingTab
import com.bytedance.sdk.dp.core.business.view.tab.b_2
import com.bytedance.sdk.dp.core.business.view.tab.c_2
import com.bytedance.sdk.dp.utils.NetworkUtils
import com.bytedance.sdk.dp.utils.v
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IRefreshable
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig
import com.alralin.nounsdk.core.base.DramaNavigator
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.aa.ToastUtil
import com.alralin.nounsdk.proguard.image.ImageLoader
import com.alralin.nounsdk.proguard.login.LoginService
import com.alralin.nounsdk.proguard.login.LoginStateListener
import com.alralin.nounsdk.proguard.util.AppContextHolder
import com.alralin.nounsdk.proguard.util.EventReporter
import com.alralin.nounsdk.proguard.util.ScreenUtils
import com.alralin.nounsdk.proguard.widget.SpaceItemDecoration
import com.ss.union.game.sdk.common.util.UIUtils

class DramaCenterFragment : d(), DramaContract.DramaView {
    /**
     * Each view is looked up by a(id) on first access and then cached; the cast to a non-null type
     * throws if the lookup yields null or another type, and a lazy whose initializer threw retries
     * on the next access.
     */
    private val refreshLayoutLazy = kotlin.lazy { a(R.id.noun_drama_center_dprl_refresh) as DPRefreshLayout2 }
    private val tabsLazy = kotlin.lazy { a(R.id.noun_drama_center_npst_tabs) as NewsPagerSlidingTab }
    private val viewPagerLazy = kotlin.lazy { a(R.id.noun_drama_center_nvp_pager) as ViewPager }
    private val historyRecyclerLazy = kotlin.lazy { a(R.id.noun_drama_center_history_rv_recycler) as RecyclerView }
    private val historyRootLazy = kotlin.lazy { a(R.id.noun_drama_center_history_root) }
    /**
     * Built on first access with whatever context returns at that moment.
     */
    private val historyAdapterLazy = kotlin.lazy { DramaHistoryAdapter(context) }

    private val refreshLayout: DPRefreshLayout2
        get() = refreshLayoutLazy.value
    private val tabs: NewsPagerSlidingTab
        get() = tabsLazy.value
    private val viewPager: ViewPager
        get() = viewPagerLazy.value
    private val historyRecycler: RecyclerView
        get() = historyRecyclerLazy.value
    private val historyRoot: View
        get() = historyRootLazy.value
    private val historyAdapter: DramaHistoryAdapter
        get() = historyAdapterLazy.value

    /**
     * Index of the last selected tab, written only by pageChangeListener.onPageSelected; 0 matches
     * the setCurrentItem(0, false) in showCategories.
     */
    private var currentPage: Int = 0
    /**
     * Replaced on every initTabs call; tabAdapterFactory reads it to find each page's category, so
     * it must hold the current adapter before pages are created.
     */
    private var tabAdapter: c_2? = null

    /**
     * Pendant views whose creation callback succeeded and found its container; onResume calls
     * refresh on each, and entries are never removed here.
     */
    private val refreshables = ArrayList<IRefreshable>()

    /**
     * Builds the page for a position as a new DramaTabFragment whose Bundle carries key_category
     * and key_position. The category comes from tabAdapter?.a(position)?.b(), falling back to an
     * empty string when any step is null. useSupportFragment picks which of the tab fragment's two
     * fragment objects receives the Bundle; the other gets no arguments.
     */
    private val tabAdapterFactory = object : c_2.a_2 {
        override fun a(useSupportFragment: Boolean, position: Int): e {

            val tabFragment = DramaTabFragment()

            val category = tabAdapter?.a(position)?.b() ?: ""
            val bundle = Bundle().apply {
                putString("key_category", category)
                putInt("key_position", position)
            }

            if (useSupportFragment) {
                tabFragment.fragment.arguments = bundle
            } else {
                tabFragment.fragment2.arguments = bundle
            }

            return tabFragment
        }
    }

    /**
     * Gives the base class a new DramaFeedPresenter on each call.
     */
    override fun a(): a_2.a_3? {
        return createPresenter()
    }

    /**
     * Returns the layout resource id, typed as Any.
     */
    override fun j(): Any {
        return R.layout.noun_frag_drama_center
    }

    /**
     * Pairs with removeListener in onDestroyView, so avatar reloads on login changes stay active
     * until then.
     */
    override fun a(savedInstanceState: Bundle?) {
        LoginService.addListener(loginStateListener)
    }

    /**
     * Both loads go through the inherited a cast to DramaFeedPresenter; the cast throws if a is
     * null or holds another type.
     */
    override fun b() {
        super.b()
        (a as DramaFeedPresenter).loadHistory()
        (a as DramaFeedPresenter).loadCategories()
    }

    /**
     * initTabs runs before initTabStyle, so viewPager already has tabAdapter when
     * tabs.setViewPager links the tab bar to it.
     */
    override fun a(view: View?) {
        initRefresh()
        initTabs()
        initTabStyle()
        initHistory()
        initPendants()

        loadAvatar()
        // Each lookup uses a safe call, so a missing view simply gets no listener.
        a(R.id.noun_drama_center_header_dpci_avatar)?.setOnClickListener(MyCenterClickListener)
        a(R.id.noun_drama_center_header_iv_search)?.setOnClickListener(SearchClickListener)
        a(R.id.noun_drama_center_history_tv_more)?.setOnClickListener(HistoryWatchClickListener)
        a(R.id.noun_drama_center_history_iv_more)?.setOnClickListener(HistoryMoreClickListener)

    }

    /**
     * One DPDramaLog instance is uploaded twice: first as ENTER_CATEGORY, then with its event
     * switched to APP_ACTIVATE.
     */
    override fun o() {
        super.o()
        val dramaLog = DPDramaLog.obtain(DPDramaLog.DramaEvent.ENTER_CATEGORY)
        EventReporter.uploadDramaLog(dramaLog)

        dramaLog.setEvent(DPDramaLog.DramaEvent.APP_ACTIVATE)
        EventReporter.uploadDramaLog(dramaLog)
    }

    /**
     * Uploads a STAY_CATEGORY log after the base call.
     */
    override fun p() {
        super.p()

        val dramaLog = DPDramaLog.obtain(DPDramaLog.DramaEvent.STAY_CATEGORY)
        EventReporter.uploadDramaLog(dramaLog)
    }

    /**
     * Starts hidden; showDramas or onResume reveals it once there are items. The list scrolls
     * horizontally, spaced by a SpaceItemDecoration built from v.a(8f).
     */
    private fun initHistory() {
        historyRoot.visibility = View.GONE
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        historyRecycler.layoutManager = layoutManager
        historyRecycler.adapter = historyAdapter
        historyRecycler.addItemDecoration(SpaceItemDecoration(0, v.a(8f), 0))
    }

    /**
     * With an active network a pull reloads categories and logs drama_center_refresh, and
     * showCategories later stops the spinner. Offline it shows a toast and stops the spinner at
     * once, because no category result will arrive to stop it.
     */
    private fun initRefresh() {
        refreshLayout.setRefreshHeight(v.a(50f))
        refreshLayout.setPullToRefreshHeight(v.a(55f))
        refreshLayout.setRefreshOffset(v.a(22f))
        refreshLayout.setRefreshView(DPDmtRefreshView(context))
        refreshLayout.setOnRefreshListener(object : DPRefreshLayout.c_2 {
            override fun a() {
                if (NetworkUtils.isActive(AppContextHolder.context)) {
                    (this@DramaCenterFragment.a as DramaFeedPresenter).loadCategories()

                    EventReporter.logEvent("drama_center_refresh")
                } else {
                    ToastUtil.showToast(
                        context, "网络信号差，请检查网络"
                    )
                    refreshLayout.setRefreshing(false)
                }
            }
        })
    }

    /**
     * Creates a fresh c_2 adapter bound to tabAdapterFactory and sets it on viewPager. When k() is
     * true it passes k_3.childFragmentManager; otherwise it uses l_3.childFragmentManager on
     * JELLY_BEAN_MR1 and above and l_3.getFragmentManager() on older releases.
     */
    private fun initTabs() {
        tabAdapter = if (k()) {
            c_2(m(), k_3.childFragmentManager, tabAdapterFactory)
        } else {
            c_2(
                m(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) l_3.childFragmentManager else l_3.getFragmentManager(),
                tabAdapterFactory
            )
        }
        viewPager.adapter = tabAdapter
    }

    private fun initTabStyle() {
        tabs.setTabTextColorNormal(Color.parseColor("#66FFFFFF"))
        tabs.setTabTextColorSelected(Color.parseColor("#E6FFFFFF"))
        tabs.setTextSize(v.c(14f))
        tabs.setTextSizeSelected(v.c(20f))
        tabs.setIndicatorColor(Color.parseColor("#E64949"))
        tabs.setBottomDividerColor(Color.parseColor("#161823"))
        tabs.setRoundCornor(true)
        tabs.setEnableIndicatorScale(false)
        tabs.setIndicatorWidth(v.a(23f))
        tabs.setViewPager(viewPager)
        // Page changes reach pageChangeListener through the tab bar.
        tabs.setOnPageChangeListener(pageChangeListener)
    }

    /**
     * A non-empty list replaces the adapter's items (clear, then add) and shows the block; an
     * empty list hides the block but leaves the old items in the adapter.
     */
    override fun showDramas(dramas: List<DPDrama>) {
        if (dramas.isNotEmpty()) {
            historyRoot.visibility = View.VISIBLE
            historyAdapter.clearItems()
            historyAdapter.addItems(dramas)
        } else {
            historyRoot.visibility = View.GONE
        }
    }

    override fun showDramaPage(
        isRefresh: Boolean,
        hasMore: Boolean,
        dramas: List<DPDrama>
    ) {

    }

    /**
     * Refreshes every registered pendant, then rebinds history to the recycler. This path only
     * ever shows the history block, never hides it, so an empty adapter leaves visibility
     * unchanged.
     */
    override fun onResume() {
        super.onResume()

        for (refreshable in refreshables) {
            refreshable.refresh()
        }

        historyAdapter.bindHistory(historyRecycler)
        val history = historyAdapter.getItems()
        if (history.isNotEmpty()) {
            if (historyRoot.visibility != View.VISIBLE)
                historyRoot.visibility = View.VISIBLE
        }
    }

    /**
     * The spinner is stopped first, so both a pull-to-refresh and the initial load end it even
     * when the list is empty; an empty list keeps the current tabs.
     */
    override fun showCategories(categories: List<String>) {
        refreshLayout.setRefreshing(false)
        if (categories.isEmpty()) {
            return
        }

        // This local list shadows the tabs property, which is why the tab bar is reached as
        // this.tabs below. Each category string is passed as both arguments of its tab item, so
        // categories [A, B] give two b_2 entries.
        val tabs = ArrayList<b_2>()
        categories.forEach {
            val tabItem = NewsPagerSlidingTab.c_2(it, it)
            tabs.add(b_2(tabItem))
        }

        // A new adapter is built on every call, so tabAdapterFactory resolves categories against
        // the adapter that receives these tabs.
        initTabs()

        // Matching the page limit to the tab count keeps every page alive, so 5 categories keep
        // all 5 pages.
        viewPager.offscreenPageLimit = tabs.size
        viewPager.setCurrentItem(0, false)
        tabAdapter?.a(tabs)
        // Relinks the tab bar to viewPager, which now holds the adapter created above.
        this.tabs.setViewPager(viewPager)
    }

    /**
     * Returns a new presenter on each call; a() uses it to supply the base class's presenter.
     */
    protected fun createPresenter(): DramaFeedPresenter {
        return DramaFeedPresenter()
    }

    /**
     * Only onPageSelected does work, recording the selected index in currentPage.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {
            if (currentPage != position) {
                currentPage = position
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Loads the user's avatar into the header ImageView, passing an empty string when there is no
     * user info or avatar, with a default placeholder, RGB_565 decoding and a 28 by 28 resize via
     * ScreenUtils.toPx. The non-null cast throws if the view is missing.
     */
    private fun loadAvatar() {
        val dpciAvatar = a(R.id.noun_drama_center_header_dpci_avatar) as ImageView
        ImageLoader.with(dpciAvatar.context).load(LoginService.getUserInfo()?.avatar ?: "").tag("pic_noun").centerCrop()
            .placeholder(R.drawable.noun_drama_center_header_default)
            .resize(ScreenUtils.toPx(28f), ScreenUtils.toPx(28f))
            .config(Bitmap.Config.RGB_565)
            .into(dpciAvatar)
    }

    /**
     * Reloads the avatar on any login change, whether the user logged in or out.
     */
    private val loginStateListener = object : LoginStateListener {
        override fun onLoginStateChanged(isLogin: Boolean) {
            loadAvatar()
        }
    }

    /**
     * Logs my_center_click, then opens the author screen through DramaNavigator.
     */
    private object MyCenterClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            AppLog.onEventV3("my_center_click")
            DramaNavigator.openAuthor()
        }
    }

    private object SearchClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            DramaNavigator.openSearch()
        }
    }
    /**
     * HistoryWatchClickListener and HistoryMoreClickListener do the same work: both log
     * home_new_watch_click and open history.
     */
    private object HistoryWatchClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            AppLog.onEventV3("home_new_watch_click")
            DramaNavigator.openHistory()
        }
    }

    private object HistoryMoreClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            AppLog.onEventV3("home_new_watch_click")
            DramaNavigator.openHistory()
        }
    }

    /**
     * Requests four pendant views asynchronously. On success each is placed in its container and
     * added to refreshables; a missing container drops the view without registering it, and every
     * onFailed is empty.
     */
    private fun initPendants() {
        RewardSDK.createPendantView(WalletPendantConfig(m(), v.a(33f), PendantStyle.DARK, "drama_center"), object : IPendantViewCreatedCallback<IWalletPendantView> {
            override fun onSuccess(pendantView: IWalletPendantView) {
                val walletContainer = a(R.id.fl_reward_pendant_wallet_container) as FrameLayout?
                // Add pendantView
                if (walletContainer != null) {
                    // Clearing first keeps a single pendant in the wallet container.
                    walletContainer.removeAllViews()
                    walletContainer.addView(pendantView.getView())
                    refreshables.add(pendantView)
                }
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
            }
        })

        RewardSDK.createPendantView(LevelPendantConfig(m(), v.a(33f), PendantStyle.DARK, "drama_center"), object : IPendantViewCreatedCallback<ILevelPendantView> {
            override fun onSuccess(pendantView: ILevelPendantView) {
                val levelContainer = a(R.id.fl_reward_pendant_level_container) as FrameLayout?
                // Add pendantView
                if (levelContainer != null) {
                    levelContainer.removeAllViews()
                    levelContainer.addView(pendantView.getView())
                    refreshables.add(pendantView)
                }
            }
            override fun onFailed(errCode: Int, errMsg: String?) {}
        })

        RewardSDK.createPendantView(WxPendantConfig(m(), "drama_center"), object : IPendantViewCreatedCallback<IWxPendant> {
            override fun onSuccess(pendantView: IWxPendant) {
                val wxContainer = a(R.id.noun_reward_pendant_container) as LinearLayout?
                // Add pendantView
                if (wxContainer != null) {
                    // Inserting at index 0 keeps the Wx pendant above the level-up pendant in the
                    // shared container whichever callback returns first.
                    wxContainer.addView(pendantView.getView(), 0)
                    refreshables.add(pendantView)
                }
            }

            override fun onFailed(errCode: Int, errMsg: String?) {
            }
        })

        RewardSDK.createPendantView(LevelUpPendantConfig(m(), "drama_center"), object : IPendantViewCreatedCallback<ILevelUpPendant> {
            override fun onSuccess(pendantView: ILevelUpPendant) {
                val rewardContainer = a(R.id.noun_reward_pendant_container) as LinearLayout?
                // Add pendantView
                if (rewardContainer != null) {
                    // The level-up pendant is appended below, with a 15 dip top margin from
                    // UIUtils.dip2Px.
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(0, UIUtils.dip2Px(15f), 0, 0)
                    rewardContainer.addView(pendantView.getView(), layoutParams)
                    refreshables.add(pendantView)
                }
            }

            override fun onFailed(errCode: Int, errMsg: String?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops login changes from reloading the avatar once the view is gone.
        LoginService.removeListener(loginStateListener)
    }
}
