/*
 * Level-up pendant that shows a rocket icon and claims its reward through RewardApi. A click with
 * too little progress opens RemainCountDialog with the remaining count. A click when the reward is
 * available claims it, shows RewardSuccessDialog on success and rebinds the returned model, so the
 * title and status move to the new state. Its show and click logs use the name levelup and the
 * entry page from config.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.pendant.RewardApi
import com.alralin.nounsdk.proguard.pendant.RewardResult
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.settings.LuckyCatSettingsManager
import org.json.JSONObject

class RocketPendantView(context: Context,
                        attrs: AttributeSet? = null,
                        defStyle: Int = 0,
                        defStyleRes: Int = 0,
                        val config: LevelUpPendantConfig) :
    AdProcessPendantView(context, attrs, defStyle, defStyleRes), ILevelUpPendant {

    override fun getView(): View = this

    override fun getIconRes(): Int = R.drawable.alralin_pendant_icon_rocket

    override fun onNotEnough() {
        // The remaining count is total minus progress; total 10 and progress 3 give 7. mModel is
        // non-null here because handleClick calls this only when a model is bound.
        val remain = mModel!!.total() - mModel!!.progress()
        RemainCountDialog(context, remain, LuckyCatSettingsManager.remainTip, true).show()
    }

    override fun getIconMarginInPix(): Int = UIUtils.dip2Px(context, -20f).toInt()

    override val pendantName: String
        get() = "levelup"

    override val pendantLogExtra: JSONObject?
        get() = JSONObject().also {
            it.put("show_page", config.getEnterFrom())
        }

    private var rewarding = false

    override fun onReward() {
        // Blocks further claims until the callback arrives; both onFail and onSuccess clear the
        // flag, so the pendant can be clicked again.
        if (rewarding) return
        rewarding = true
        RewardApi.claim(object: RewardCallback<RewardResult> {
            override fun onFail(code: Int, msg: String?) {
                rewarding = false
                EventTracker.getInstance().showToast(context, "领取失败，请稍后重试")
            }

            override fun onSuccess(data: RewardResult) {
                rewarding = false
                val content = "恭喜获得${data.reward()}经验值"
                // Uses the returned model, so total 10 and progress 4 give 6.
                val remain = "再开${data.model().total() - data.model().progress()}个红包 再奖励2000经验值"
                RewardSuccessDialog(context, content, remain, "levelup_success").show()
                bindModel(data.model())
            }
        })
    }

    /**
     * Separate from the base class cache. Because findCachedView is overridden, every lookup,
     * including those in bindModel, goes through this map.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] as? T ?: (findViewById<View>(id)?.also {
            viewCache!![id] = it
        }) as? T
    }
}
