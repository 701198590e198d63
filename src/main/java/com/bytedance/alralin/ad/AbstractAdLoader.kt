/*
 * Base class for ad loaders. The load and show methods do nothing unless a subclass overrides
 * them, so a subclass only implements the formats it supports. extrasToJson turns user data into
 * the JSON string that subclasses pass to the ad SDK.
 */
package com.bytedance.alralin.ad

import android.app.Activity
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback
import org.json.JSONArray
import org.json.JSONObject

abstract class AbstractAdLoader {
    open fun loadScreenAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: IScreenAdCallback?
    ) {
        // not support
    }

    open fun loadBannerAd(
        context: Activity,
        rit: String,
        userData: Map<String, String>,
        callback: IBannerAdCallback?
    ) {
        // not support
    }

    open fun preloadFeedAd(
        rit: String,
        width: Int,
        height: Int,
        userData: Map<String, String>,
        viewReuse: Boolean,
        callback: PreloadCallback?
    ) {
        // not support
    }

    open fun showFeedAd(activity: Activity, callback: FeedAdCallback?) {
        // not support
    }

    /**
     * Builds an array whose first element is an empty object, followed by one name/value object
     * per key, e.g. {a=1} gives [{},{"name":"a","value":"1"}] and an empty map gives [{}]; any
     * exception is printed and yields an empty string.
     */
    open fun extrasToJson(extra: Map<String, String>): String {
        return try {
            JSONArray().apply {
                put(JSONObject())
                for (key in extra.keys) {
                    put(JSONObject().apply {
                        put("name", key)
                        put("value", extra[key] ?: "")
                    })
                }
            }.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
