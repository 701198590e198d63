/*
 * The single entry point for opening drama screens. Search and history build an Intent from the
 * context held by AppContextHolder and add FLAG_ACTIVITY_NEW_TASK, because that context may not be
 * an activity. Author and detail hand off to the target activity's own launch method.
 */
package com.alralin.nounsdk.core.base

import android.content.Intent
import com.bytedance.sdk.dp.DPDrama
import com.alralin.nounsdk.core.activity.NounDramaAuthorActivity
import com.alralin.nounsdk.core.activity.NounDramaDetailActivity
import com.alralin.nounsdk.core.activity.NounDramaHistoryActivity
import com.alralin.nounsdk.core.activity.NounDramaSearchActivity
import com.alralin.nounsdk.core.view.detail.DramaDetailConfig
import com.alralin.nounsdk.proguard.util.AppContextHolder

object DramaNavigator {
    @JvmField
    val instance = this

    fun openSearch() {
        val intent = Intent(AppContextHolder.instance.context, NounDramaSearchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.instance.context?.startActivity(intent)
    }

    /**
     * Called with no argument, this passes visible = true.
     */
    fun openAuthor(visible: Boolean = true) {
        NounDramaAuthorActivity.launch(visible)
    }

    /**
     * Wraps the drama in a DramaDetailConfig, which is what the detail activity's launch expects.
     */
    fun openDetail(drama: DPDrama) {
        NounDramaDetailActivity.launch(DramaDetailConfig(drama))
    }

    fun openHistory() {
        val intent =
            Intent(AppContextHolder.instance.context, NounDramaHistoryActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.instance.context?.startActivity(intent)
    }
}
