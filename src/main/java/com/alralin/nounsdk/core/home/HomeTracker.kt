/*
 * Reports home tab clicks, page shows and stay durations through EventReporter. trackPageShow
 * stores a start time per page name, and trackPageDuration reports the elapsed time and then
 * zeroes the entry, so only the first duration call after each show is reported.
 */
package com.alralin.nounsdk.core.home

import android.os.SystemClock
import com.alralin.nounsdk.proguard.util.EventReporter
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 首页埋点追踪器。
 */
object HomeTracker {

    /**
     * Keyed by page name. A value of 0 marks a duration that has already been reported, and a
     * missing key means the page was never shown.
     */
    private val pageStartTimes = ConcurrentHashMap<String, Long>()

    fun trackTabClick(pageName: String?) {
        val params = JSONObject().apply {
            putOpt("tab_name", pageName)
        }
        EventReporter.logEvent("home_tab_click", params)
    }

    @Throws(JSONException::class)
    fun trackPageShow(pageName: String?) {
        if (pageName == null) return
        pageStartTimes[pageName] = SystemClock.elapsedRealtime()
        val params = JSONObject().apply {
            putOpt("page_name", pageName)
        }
        EventReporter.logEvent("home_page_show", params)
    }

    fun trackPageDuration(pageName: String?) {
        if (pageName == null) return
        val startTime = pageStartTimes[pageName] ?: return
        if (startTime == 0L) return

        // 重置，防止 onTabUnselected 和 onPause 双重上报
        pageStartTimes[pageName] = 0L

        // elapsedRealtime is monotonic, so for a page shown at 10000 and left at 13500 the
        // reported duration is 3500 ms.
        val duration = SystemClock.elapsedRealtime() - startTime
        val params = JSONObject().apply {
            putOpt("page_name", pageName)
            putOpt("duration", duration)
        }
        EventReporter.logEvent("home_page_duration", params)
    }
}
