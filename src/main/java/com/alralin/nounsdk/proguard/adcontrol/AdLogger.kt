/*
 * Builds analytics events for ad loading, showing and reward checks and sends them out. The log
 * methods fill a flat JSONObject, encoding booleans as 1 or 0 and printing any JSONException, and
 * hand it to AppLogger.onAppLogEvent under a fixed event name. The report methods instead wrap
 * their fields in a params JSONObject that is turned into a string, add local_time_ms from the
 * system clock, and pass the result to AsyncEventReporter.reportEventAsync. No state is kept
 * between calls.
 */
package com.alralin.nounsdk.proguard.adcontrol

import com.alralin.nounsdk.proguard.ab.AsyncEventReporter
import com.alralin.nounsdk.proguard.depend.AppLogger
import org.json.JSONException
import org.json.JSONObject

object AdLogger {
    @JvmField
    val instance = this

    /**
     * Carries only rit, the same payload as the banner, screen and express load-start events.
     */
    fun logInspireAdLoad(rit: String) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("inspire_ad_load", eventData)
    }

    /**
     * Sends the load code, duration and two flags; for example, isCache true and isPreload false
     * give hit_cache 1 and is_preload 0.
     */
    fun logExcitingAdLoad(
        adCode: Int,
        rit: String,
        duration: Long,
        isCache: Boolean,
        isPreload: Boolean
    ) {
        val extra = JSONObject().apply {
            try {
                put("rit", rit)
                put("duration", duration)
                put("code", adCode)
                put("hit_cache", if (isCache) 1 else 0)
                put("is_preload", if (isPreload) 1 else 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("alralin_luckycat_exciting_ad_load", extra)
    }

    /**
     * is_again marks a repeat show and hit_cache a cached ad, both as 1 or 0.
     */
    fun logExcitingAdShow(
        adCode: Int,
        rit: String,
        duration: Long,
        isShowAgain: Boolean,
        isCache: Boolean
    ) {
        val extra = JSONObject().apply {
            try {
                put("code", adCode)
                put("rit", rit)
                put("duration", duration)
                put("is_again", if (isShowAgain) 1 else 0)
                put("hit_cache", if (isCache) 1 else 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("alralin_luckycat_exciting_ad_show", extra)
    }

    /**
     * Only the repeat-show flag is added to rit here; no code or duration is sent.
     */
    fun logInspireAdVerifySuccess(rit: String, isShowAgain: Boolean) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("is_again", if (isShowAgain) 1 else 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("inspire_ad_verify_success", eventData)
    }

    fun logBannerAdLoadStart(rit: String) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("banner_ad_load_start", eventData)
    }

    /**
     * The screen load-finish event uses the same three keys, while the express one adds hit_cache.
     */
    fun logBannerAdLoadFinish(rit: String, loadCode: Int, duration: Long) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("code", loadCode)
                put("duration", duration)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("banner_ad_load_finish", eventData)
    }

    /**
     * Uses the same keys as the load-finish event, but here the code is the show result.
     */
    fun logBannerAdShow(rit: String, showCode: Int, duration: Long) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("code", showCode)
                put("duration", duration)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("banner_ad_show", eventData)
    }

    fun logScreenAdLoadStart(rit: String) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("screen_ad_load_start", eventData)
    }

    fun logScreenAdLoadFinish(rit: String, loadCode: Int, duration: Long) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("code", loadCode)
                put("duration", duration)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("screen_ad_load_finish", eventData)
    }

    /**
     * Uses the same keys as logScreenAdLoadFinish; only the event name and the meaning of the code
     * differ.
     */
    fun logScreenAdShow(rit: String, showCode: Int, duration: Long) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("code", showCode)
                put("duration", duration)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("screen_ad_show", eventData)
    }

    /**
     * Express load start carries only rit, like the banner and screen start events.
     */
    fun logExpressAdLoadStart(rit: String) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("express_ad_load_start", eventData)
    }

    /**
     * isCache comes last here but third in logExpressAdShow, so check the argument order when
     * calling either.
     */
    fun logExpressAdLoadFinish(rit: String, loadCode: Int, duration: Long, isCache: Boolean) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("code", loadCode)
                put("duration", duration)
                put("hit_cache", if (isCache) 1 else 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("express_ad_load_finish", eventData)
    }

    /**
     * Uses the same keys as logExpressAdLoadFinish; only the event name differs.
     */
    fun logExpressAdShow(rit: String, showCode: Int, isCache: Boolean, duration: Long) {
        val eventData = JSONObject().apply {
            try {
                put("rit", rit)
                put("code", showCode)
                put("hit_cache", if (isCache) 1 else 0)
                put("duration", duration)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        AppLogger.onAppLogEvent("express_ad_show", eventData)
    }

    // ========== 事件上报方法 ==========

    /**
     * 上报广告请求事件 (ad_request)
     */
    fun reportAdRequest(rit: String) {
        val event = JSONObject().apply {
            val params = JSONObject().apply {
                put("rit", rit)
            }
            // params is stored as a JSON string, not a nested object, so the receiver must parse
            // it again.
            put("params", params.toString())
            // Records wall-clock time at the moment the event is built, before the async report
            // runs.
            put("local_time_ms", System.currentTimeMillis())
        }
        AsyncEventReporter.reportEventAsync("ad_request", event)
    }

    /**
     * 上报广告展示事件 (ad_show)，show_result 为空
     */
    fun reportAdShow(rit: String) {
        val event = JSONObject().apply {
            put("local_time_ms", System.currentTimeMillis())
            val innerParams = JSONObject().apply {
                put("rit", rit)
                // An empty show_result separates this plain show from the one sent by
                // reportAdShowResult under the same ad_show name.
                put("show_result", "")
            }
            put("params", innerParams.toString())
        }
        AsyncEventReporter.reportEventAsync("ad_show", event)
    }

    /**
     * 上报广告展示事件 (ad_show) - 带 show_result
     */
    fun reportAdShowResult(
        apiCode: Int,
        sdkErrorCode: Int,
        apiMsg: String,
        rit: String
    ) {
        // show_result is encoded twice. For rit r1, apiCode 5, sdkErrorCode 7 and apiMsg m, params
        // holds
        // {"rit":"r1","show_result":"{\"code\":0,\"data\":{\"sdk_error_code\":7,\"error_code\":5,\"error_msg\":\"m\"}}"}.
        val event = JSONObject().apply {
            put("local_time_ms", System.currentTimeMillis())
            val innerParams = JSONObject().apply {
                put("rit", rit)
                val showResult = JSONObject().apply {
                    // code is always 0; the outcome is carried only in data.
                    put("code", 0)
                    val data = JSONObject().apply {
                        put("sdk_error_code", sdkErrorCode)
                        // apiCode is stored as error_code, while sdkErrorCode keeps its own name.
                        put("error_code", apiCode)
                        put("error_msg", apiMsg)
                    }
                    put("data", data)
                }
                put("show_result", showResult.toString())
            }
            put("params", innerParams.toString())
        }
        AsyncEventReporter.reportEventAsync("ad_show", event)
    }

    /**
     * 上报广告回调事件 (ad_callback)
     */
    fun reportAdCallback(rit: String) {
        // Has the same shape as reportAdRequest and is sent as ad_callback.
        val event = JSONObject().apply {
            put("local_time_ms", System.currentTimeMillis())
            val innerParams = JSONObject().apply {
                put("rit", rit)
            }
            put("params", innerParams.toString())
        }
        AsyncEventReporter.reportEventAsync("ad_callback", event)
    }
}
