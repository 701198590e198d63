/*
 * Holds one key-info string taken from response headers, cached in memory and saved to shared
 * preferences. init must run first: it keeps the application context that persistInfos needs and
 * loads any saved value. updateFromHeaders then replaces and saves the value, and getInfos returns
 * it, which is null until a value is loaded.
 */
package com.alralin.nounsdk.proguard.abtest

import android.content.Context
import android.util.Log
import com.alralin.nounsdk.proguard.network.NetworkResponse
import java.util.Locale

object AbManager {
    @JvmField
    val instance = this
    private var appContext: Context? = null
    private var cachedInfos: String? = null
    private var initialized: Boolean = false

    fun init(context: Context) {
        // Only the first call counts, so the saved value is read once and later contexts are
        // ignored.
        if (initialized) return
        appContext = context.applicationContext
        initialized = true
        val persisted = context.getSharedPreferences("alralin_reward_ab_infos", Context.MODE_PRIVATE)
        if (persisted != null && persisted.contains("key_infos")) {
            cachedInfos = persisted.getString("key_infos", "")
        }
    }

    @Synchronized
    fun getInfos(): String? {
        return cachedInfos
    }

    @Synchronized
    fun updateFromHeaders(response: NetworkResponse<*>) {
        // The elvis operator binds inside the else branch, so an unsuccessful response returns
        // here.
        val nonNull = if (response.isSuccessful) response else null ?: return
        val headerMap = nonNull.headers ?: return
        // 响应头名称统一转为小写后再查找
        val lowerCaseMap = mutableMapOf<String, String>()
        // Keys are lower-cased so the lookup ignores case; if two keys differ only by case, the
        // one iterated last wins.
        headerMap.forEach { (key, value) -> lowerCaseMap[key.lowercase(Locale.getDefault())] = value }
        val headerValue = lowerCaseMap["x-tt-luckycat-key-info"]
        if (headerValue != null) {
            Log.d("AbManager", "header key info changed? " + (headerValue == cachedInfos) + " " + headerValue + ", ")
            cachedInfos = headerValue
            persistInfos()
        }
    }

    private fun persistInfos() {
        // Without init, a new value stays only in memory.
        val context = appContext ?: return
        val editor = context.getSharedPreferences("alralin_reward_ab_infos", Context.MODE_PRIVATE)?.edit() ?: return
        editor.putString("key_infos", cachedInfos)
        editor.apply()
    }
}
