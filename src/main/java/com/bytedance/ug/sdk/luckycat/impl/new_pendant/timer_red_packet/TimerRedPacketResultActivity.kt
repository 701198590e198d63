/*
 * Result screen reached after the rewarded ad succeeds. It parses the ad extra JSON from its
 * Intent string and passes it to ShortPlayRedPacketPresenter.getReward. When the reward arrives,
 * updateView hides the progress bar, shows the real amount and posts a TaskUpdateEvent. Its button
 * then notifies the wallet service before the screen closes. A bad extra or a failed reward
 * request shows a toast and finishes. Back is ignored and outside touches do not close it, so the
 * screen closes only through these finish calls.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_red_packet

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.impl.act.BaseActivity
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.ShortPlayRedPacketPresenter
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.TaskUpdateEvent
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.TimerRewardModel
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.common.RewardCallback
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.event.EventBus
import com.alralin.nounsdk.proguard.wallet.FallbackCallback
import java.lang.ref.SoftReference
import org.json.JSONObject

class TimerRedPacketResultActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.alralin_luckycat_timer_red_packet_result_dialog)
        setFinishOnTouchOutside(false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A missing extra gives null through ?.let; malformed JSON is caught by runCatching,
        // logged and also turned into null, so both cases reach the check below.
        val adExtraData = this.intent?.getStringExtra("keyAdExtra")?.let {
            runCatching {
                JSONObject(it)
            }.onFailure {
                Logger.d("TimerRedPacketResultActivity", "parse ad data failed, msg = ${it.message}")
            }.getOrNull()
        }

        if (adExtraData == null) {
            EventTracker.getInstance().showToast(
                this, resources.getString(R.string.timer_red_packet_ad_view_failed)
            )
            finish()
            return
        }

        // ResultCallback holds this activity only through a SoftReference, so a pending request
        // keeps no strong reference to it.
        ShortPlayRedPacketPresenter.getReward(adExtraData, ResultCallback(this))
    }

    /**
     * Called only from ResultCallback.onSuccess; it touches views, so that callback must arrive on
     * the main thread.
     */
    private fun updateView(reward: TimerRewardModel) {
        Logger.d("TimerRedPacketResultActivity", "updateView, $reward")

        // The progress bar covers the wait for getReward and is swapped for the result layout
        // here.
        findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.red_packet_result).visibility = View.VISIBLE

        // 实际获得金额（用户实际拿到的现金）
        findViewById<TextView>(R.id.text_view_real_amount).let {
            // realRewardAmount is in fen, so 88 becomes "0.88".
            val amount = "${(reward.realRewardAmount / 100f)}"

            it.text = amount
        }

        // 去拆红包按钮
        findViewById<TextView>(R.id.open_red_packet).let {
            // The clicked view goes to notifyUpdateWallet; the activity finishes only when the
            // service calls onFallback, or at once if no IWalletService is registered.
            it.setOnClickListener { animView ->
                Logger.d("TimerRedPacketResultActivity", "get reward success.")
                val walletService = ServiceManager.getInstance().getService(IWalletService::class.java)
                if (walletService != null) {
                    // The gold total comes first and the cash total second, in the order
                    // CurrentRewardData takes them.
                    val rewardData = CurrentRewardData(reward.rewardTotalGoldAmount, reward.rewardTotalAmount)
                    walletService.notifyUpdateWallet(rewardData, animView,
                        object : FallbackCallback {
                            override fun onFallback() {
                                Logger.d("TimerRedPacketResultActivity", "onAnimEnd")
                                finish()
                            }
                        })
                } else {
                    Logger.d("TimerRedPacketResultActivity", "IWalletService not exist, just finish.")
                    finish()
                }
            }
        }

        // 发送任务进度更新事件
        EventBus.getInstance().post(TaskUpdateEvent().apply {
            videoViewingDuration = reward.videoViewingDuration
            residualTaskCount = reward.residualTaskCount

            Logger.d("TimerRedPacketResultActivity", "send TaskUpdateEvent, videoViewingDuration = ${this.videoViewingDuration}," +
                    " residualTaskCount = ${this.residualTaskCount}")
        })
    }

    /**
     * The empty body swallows Back, so only this class's finish calls close the screen.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * A nested rather than inner class, so it has no implicit reference to the activity beyond
     * activityRef.
     */
    private class ResultCallback : RewardCallback<TimerRewardModel> {
        private var activityRef: SoftReference<TimerRedPacketResultActivity>

        constructor(activity: TimerRedPacketResultActivity) {
            activityRef = SoftReference(activity)
        }

        override fun onFail(errCode: Int, errMsg: String?) {
            // If the reference has been cleared, the toast and finish are skipped, but the failure
            // is still logged.
            activityRef.get()?.let {
                EventTracker.getInstance().showToast(
                    it, it.resources.getString(R.string.timer_red_packet_get_reward_failed)
                )
                it.finish()
            }

            Logger.d("TimerRedPacketResultActivity", "InnerCallback onFailed. errCode = $errCode, errMsg = $errMsg")
        }

        override fun onSuccess(result: TimerRewardModel) {
            // Does nothing if the activity has already been cleared.
            activityRef.get()?.updateView(result)

            Logger.d("TimerRedPacketResultActivity", "InnerCallback onSuccess.")
        }
    }

    companion object Starter {
        @JvmStatic
        fun startActivity(context: Context, adExtraData: JSONObject) {
            val extraStr = adExtraData.toString()
            val intent = Intent(context, TimerRedPacketResultActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("keyAdExtra", extraStr)
            Logger.d("TimerRedPacketResultActivity", "start TimerRedPacketResultActivity, adExtraData: $extraStr")
            context.startActivity(intent)
        }
    }
}
