package com.alralin.nounsdk.core

import com.bytedance.sdk.dp.DPDrama

/**
 * Core 层：缓存观看历史，供短剧中心的历史行与点击时取用最新记录
 */
object CoreBootstrap {
    @JvmField
    val instance = this

    /** Latest first, one entry per drama. */
    private val history = ArrayList<DPDrama>()

    /**
     * Runs on every SDK init, so a new start reloads the history from the drama SDK.
     */
    fun init() {
        synchronized(history) { history.clear() }
    }

    fun hasHistory(): Boolean = synchronized(history) { history.isNotEmpty() }

    fun getHistory(): List<DPDrama> = synchronized(history) { ArrayList(history) }

    fun saveHistory(dramas: List<DPDrama>) {
        synchronized(history) {
            history.clear()
            history.addAll(dramas.distinctBy { it.id })
        }
    }

    /**
     * The history record of the same drama (it carries the episode last watched), or null when the
     * drama has not been watched.
     */
    fun resolve(drama: DPDrama): DPDrama? = synchronized(history) { history.firstOrNull { it.id == drama.id } }
}
