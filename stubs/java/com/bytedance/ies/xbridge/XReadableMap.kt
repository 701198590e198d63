// Stand-in for XBridge's read-only parameter map, over the page's JSON.
package com.bytedance.ies.xbridge

import org.json.JSONObject

class XReadableMap(val json: JSONObject) {
    fun getString(name: String): String = json.optString(name)

    fun getInt(name: String): Int = json.optInt(name)

    fun getMap(name: String): XReadableMap? = json.optJSONObject(name)?.let { XReadableMap(it) }

    fun getArray(name: String): XReadableArray? = json.optJSONArray(name)?.let { XReadableArray(it) }

    override fun toString(): String = json.toString()
}
