/*
 * Shows one drama category as a two-column grid that loads more items when scrolled to the end,
 * and reports page-show, page-duration and per-item exposure events. The category comes from the
 * fragment arguments and is sent to the DramaFeedPresenter for the first load in b() and for each
 * later page. Results come back through showDramaPage, which fills the DramaFeedAdapter. o() and
 * p() work as a pair: o() records the show time and starts the ExposureTracker, and p() turns that
 * time into a duration event and stops the tracker. a(view) connects the layout manager,
 * decoration, adapter and tracker to the RecyclerView.
 */
package com.alralin.nounsdk.proguard.drama

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaLog
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.exposure.ExposureTracker
import com.alralin.nounsdk.proguard.util.EventReporter
import org.json.JSONObject

class DramaTabFragment : com.bytedance.sdk.dp.core.business.base.d(), DramaContract.DramaView {
    private val layoutManager = GridLayoutManager(context, 2)
    private val adapter = DramaFeedAdapter(context)
    /**
     * The lookup waits until recyclerView is first read, which in this class happens only from
     * a(view) onward.
     */
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy { a(R.id.noun_drama_one_rv_recycler) as RecyclerView }
    private var category = arguments?.getString(KEY_CATEGORY) ?: ""
    private var position: Any? = arguments?.getInt(KEY_POSITION, 0) ?: ""

    private val exposureTracker = ExposureTracker()

    override fun j(): Any = R.layout.noun_frag_drama_one_tab

    override fun a(): com.bytedance.sdk.dp.core.business.base.a_2.a_3 = createPresenter()

    protected fun createPresenter(): DramaFeedPresenter {
        return DramaFeedPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        i_3 = inflater.inflate(R.layout.noun_frag_drama_one_tab, container, false)
        return i_3
    }

    /**
     * Zero means no show is pending. o() sets it and p() clears it, so each show produces at most
     * one duration event.
     */
    private var lastShowTime = 0L
    override fun p() {
        super.p()
        val showTime = lastShowTime
        if (showTime > 0) {
            // For example, o() at 10,000 ms elapsed and p() at 13,500 ms give a duration of 3,500
            // ms. Elapsed realtime is used, so changes to the wall clock do not affect it.
            val duration = SystemClock.elapsedRealtime() - showTime
            lastShowTime = 0L
            EventReporter.instance.logEvent("noun_drama_one_page_duration", JSONObject().apply {
                putOpt("duration", duration)
                putOpt("category", category)
            })
        }
        exposureTracker.stop()
    }

    override fun o() {
        super.o()
        lastShowTime = SystemClock.elapsedRealtime()
        EventReporter.instance.logEvent("noun_drama_one_page_show", JSONObject().apply {
            putOpt("category", category)
        })
        exposureTracker.start()
    }

    override fun a(bundle: Bundle?) {
        // Reads both arguments again and replaces the values captured at construction. b() and the
        // scroll loader read category, so this is the value that later loads use.
        category = getArguments()?.getString(KEY_CATEGORY) ?: ""
        position = getArguments()?.getInt(KEY_POSITION, 0) ?: ""
    }

    override fun b() {
        // Asks for the first page with refresh set to true, so the matching showDramaPage call
        // clears the adapter before it adds items.
        super.b()
        (a as DramaFeedPresenter).loadDramaPage(category, true)
    }

    override fun a(view: View?) {
        // The listener added here drives both paging and the tracker's exposure updates.
        addScrollListener()
        val itemGap =
            resources.getDimensionPixelSize(R.dimen.noun_drama_one_tab_rv_item_gap);
        // DramaCenterItem uses the same item-gap dimension to size each column, so the decoration
        // and the cell widths stay consistent.
        recyclerView.addItemDecoration(GridGapDecoration(itemGap, 0));
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        exposureTracker.bind(
            recyclerView, ShowCallback()
        )
    }

    private fun addScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager =
                    recyclerView.layoutManager as? GridLayoutManager
                val lastPosition: Int =
                    layoutManager?.findLastVisibleItemPosition() ?: 0
                val count = layoutManager?.getItemCount() ?: 0
                // Loads the next page once the last item is visible. With 20 items loaded, seeing
                // index 19 triggers it; an empty list (count 0) never does.
                if (count > 0 && lastPosition == count - 1) {
                    // Posted so the load starts after this scroll callback returns. false asks for
                    // an appended page rather than a refresh.
                    recyclerView.post(Runnable { (a as DramaFeedPresenter).loadDramaPage(category, false) })
                }
                // Horizontal movement is passed as 0, so only vertical scrolling reaches the
                // tracker.
                exposureTracker.onScroll(recyclerView, 0, dy)
            }
        })
    }

    private class ShowCallback : ExposureTracker.ExposureListener() {
        override fun onEnter(item: Any?, position: Int) {}
        /**
         * The tracker supplies duration, the exposure time, which goes onto a CLIENT_SHOW log for
         * the exposed drama.
         */
        override fun onExpose(item: Any?, duration: Long, totalDuration: Long) {
            super.onExpose(item, duration, totalDuration)
            // Only DPDrama items are logged; other exposed items are ignored.
            if (item is DPDrama) {
                DPDramaLog.obtain(DPDramaLog.DramaEvent.CLIENT_SHOW).let {
                    it.setDrama(item)
                    it.setDuration(duration)
                    EventReporter.instance.uploadDramaLog(it)
                }
            }
        }

        override fun onLeave(item: Any?, position: Int) {}
    }

    override fun showCategories(categories: List<String>) {
    }

    override fun showDramaPage(refresh: Boolean, hasMore: Boolean, dramas: List<DPDrama>) {
        // A refresh replaces the list. Otherwise the new page is appended after the items already
        // shown.
        if (refresh) {
            adapter.clearItems()
        }
        adapter.addItems(dramas)
    }

    override fun showDramas(dramas: List<DPDrama>) {
    }

    private val recyclerView: RecyclerView
        get(): RecyclerView = recyclerViewLazy.value

    companion object {
        private const val KEY_CATEGORY = "key_category"
        private const val KEY_POSITION = "key_position"
    }
}
