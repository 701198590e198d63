/*
 * Turntable pendant that, when the reward is available, opens WxRotateController with the bound
 * TaskDetail. A click with too little progress opens RemainCountDialog with the remaining count
 * and the daily limit as text. Its logs use the name turntable and the entry page from config.
 * Unlike the rocket pendant, it does not rebind the model after the reward.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate.WxRotateCallback
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate.WxRotateController
import com.alralin.nounsdk.noun_lite.R
import org.json.JSONObject

class WxPendantView(context: Context,
                    attrs: AttributeSet? = null,
                    defStyle: Int = 0,
                    defStyleRes: Int = 0,
                    val config: WxPendantConfig) :
    AdProcessPendantView(context, attrs, defStyle, defStyleRes), IWxPendant {

    override fun getView(): View = this

    override fun getIconRes(): Int = R.drawable.alralin_pendant_icon_wx

    override fun onNotEnough() {
        val remain = mModel!!.total() - mModel!!.progress()
        val dailyLimit = mModel!!.dailyLimit().toString()
        RemainCountDialog(context, remain, dailyLimit, false).show()
    }

    override fun getIconMarginInPix(): Int = UIUtils.dip2Px(context, -5f).toInt()

    override val pendantName: String
        get() = "turntable"

    override val pendantLogExtra: JSONObject?
        get() = JSONObject().also {
            it.put("show_page", config.getEnterFrom())
        }

    private var rewarding = false

    override fun onReward() {
        // Nothing happens until bindTaskDetail has been called, and a click while the rotate flow
        // is still open is ignored.
        if (rewarding || mTaskDetail == null) return
        rewarding = true
        mTaskDetail?.let {
            WxRotateController.show(context, it, object : WxRotateCallback {
                override fun onResult(code: Int, data: JSONObject?) {
                    // The flag is cleared for any result code, success or failure, and the data is
                    // not used here.
                    rewarding = false
                }
            })
        }
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Caches views the same way as the rocket pendant: found views are stored, and missing ids are
     * searched again on each call.
     */
    override fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] as? T ?: (findViewById<View>(id)?.also {
            viewCache!![id] = it
        }) as? T
    }
}
