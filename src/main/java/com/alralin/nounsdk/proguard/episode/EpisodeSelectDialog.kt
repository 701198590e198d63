/*
 * Builds the episode picker entirely in code inside the dialog's init: a title, then a five-column
 * grid of fixed-size cells inside a scroll area of fixed height. The listener is asked for each
 * episode's lock state while the grid is built, and it receives the chosen index on tap after the
 * dialog closes. Locked cells still accept taps.
 */
package com.alralin.nounsdk.proguard.episode

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.util.ScreenUtils

/**
 * 选集弹窗：每集一格，当前集高亮，isLocked 为 true 的集标为未解锁；点选后交给 listener 并关闭
 */
class EpisodeSelectDialog(
    context: Context,
    private val drama: DPDrama,
    private val current: Int,
    private val listener: SelectListener,
) : Dialog(context, R.style.NounEpisodeDialog) {

    interface SelectListener {
        fun onSelect(index: Int)

        /** True marks the episode as still locked. */
        fun isLocked(item: EpisodeItem): Boolean
    }

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#FF1F2029"))
            setPadding(ScreenUtils.toPx(16f), ScreenUtils.toPx(16f), ScreenUtils.toPx(16f), ScreenUtils.toPx(16f))
        }
        root.addView(TextView(context).apply {
            text = context.getString(R.string.drama_episode_select_title, drama.title, drama.total)
            setTextColor(Color.WHITE)
            textSize = 16f
        })
        val grid = GridLayout(context).apply { columnCount = 5 }
        val size = ScreenUtils.toPx(44f)
        // Episodes run from 1 to drama.total, so a total of 0 or less gives an empty range and an
        // empty grid. isLocked is called once per episode, here only.
        for (index in 1..drama.total) {
            val locked = listener.isLocked(EpisodeItem(index))
            grid.addView(TextView(context).apply {
                text = if (locked) context.getString(R.string.drama_episode_locked, index) else index.toString()
                gravity = Gravity.CENTER
                // The current episode is red even when it is locked; otherwise locked cells are
                // gray and unlocked ones white.
                setTextColor(if (index == current) Color.parseColor("#FFE64949") else if (locked) Color.GRAY else Color.WHITE)
                setBackgroundColor(Color.parseColor(if (locked) "#FF2A2B35" else "#FF3A3B45"))
                setOnClickListener {
                    // dismiss runs before onSelect, so the listener runs with the dialog already
                    // closing.
                    dismiss()
                    listener.onSelect(index)
                }
            }, GridLayout.LayoutParams().apply {
                width = size
                height = size
                setMargins(4, 4, 4, 4)
            })
        }
        // The scroll area is 320dp high whatever the episode count, so long series scroll and
        // short ones leave empty space.
        root.addView(ScrollView(context).apply { addView(grid) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.toPx(320f)))
        setContentView(root)
    }
}
