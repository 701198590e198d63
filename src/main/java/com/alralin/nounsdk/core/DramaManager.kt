package com.alralin.nounsdk.core

import android.content.Context
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.proguard.util.AppContextHolder

/**
 * 剧集状态：播放记录与已解锁的集数
 */
object DramaManager {
    private const val SP_NAME = "noun_drama_unlock"

    /** Set once a drama has played, so the My page has something to show. */
    private var authorVisible = false

    /**
     * Builds the drama the detail widget describes in its listener map.
     */
    fun getDramaFrom(map: Map<String, Any>): DPDrama {
        return DPDrama().apply {
            id = (map["drama_id"] as? Number)?.toLong() ?: 0L
            title = map["title"] as? String ?: ""
            index = (map["index"] as? Number)?.toInt() ?: 1
            total = (map["total"] as? Number)?.toInt() ?: 0
            coverImage = map["cover_image"] as? String ?: ""
            status = (map["status"] as? Number)?.toInt() ?: 0
            type = map["type"] as? String ?: ""
        }
    }

    /**
     * Records a play: the drama moves to the front of the history the drama centre shows.
     */
    fun openDetail(drama: DPDrama) {
        CoreBootstrap.saveHistory(listOf(drama) + CoreBootstrap.getHistory())
    }

    fun setAuthorVisible(visible: Boolean) {
        authorVisible = visible
    }

    /**
     * The last episode that plays without an ad: the first freeSet episodes, or as far as ads have
     * unlocked, never past the last episode.
     */
    fun freeIndexOf(drama: DPDrama, freeSet: Int, lockSet: Int): Int {
        val unlocked = prefs()?.getInt(drama.id.toString(), 0) ?: 0
        return maxOf(freeSet, unlocked).coerceAtMost(maxOf(drama.total, freeSet))
    }

    fun unlockEpisodes(dramaId: Long, upToIndex: Int) {
        prefs()?.edit()?.putInt(dramaId.toString(), upToIndex)?.apply()
    }

    private fun prefs() = AppContextHolder.context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
