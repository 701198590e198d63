// Stand-in for XBridge's conversions back to JSON.
package com.bytedance.ies.xbridge.utils

import com.bytedance.ies.xbridge.XReadableArray
import com.bytedance.ies.xbridge.XReadableMap
import org.json.JSONArray
import org.json.JSONObject

object XReadableJSONUtils {
    fun xReadableMapToJSONObject(map: XReadableMap): JSONObject = JSONObject(map.json.toString())

    fun xReadableArrayToJSONArray(array: XReadableArray): JSONArray = JSONArray(array.json.toString())
}
