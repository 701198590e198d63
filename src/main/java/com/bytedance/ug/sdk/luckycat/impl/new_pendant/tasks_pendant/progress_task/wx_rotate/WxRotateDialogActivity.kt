/*
 * Runs a full-screen turntable dialog for a TaskDetail passed in the "model" extra. Tapping the
 * wheel's button sets the drawing flag and shows a reward video. LotteryRequestCallback turns the
 * server reply into a PrizeResult on the listener. When the request ends, findPrize maps that
 * result onto a wheel slot and the wheel spins to it. When the spin ends, onRotateEnd grants
 * experience or starts a withdrawal, clears the flag and schedules the close. The drawing flag
 * makes finish() refuse while a draw is running. Outcomes go to WxRotateController.current's
 * callback: 31002 for a failed launch, 31003 for a close, 0 for a finished draw.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.impl.act.BaseActivity
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.RewardSuccessDialog
import com.bytedance.ug.sdk.luckycat.impl.view.RotateTableLayout
import com.bytedance.ug.sdk.luckycat.impl.view.RotateTableView
import com.bytedance.ug.sdk.luckycat.impl.wallet.dialog.WithDrawSuccessDialogActivity
import com.bytedance.ug.sdk.luckycat.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.account.AccountUtils
import com.alralin.nounsdk.proguard.ad.AdCallback
import com.alralin.nounsdk.proguard.ad.AdManager
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.model.PendantModel
import com.alralin.nounsdk.proguard.model.PrizeResult
import com.alralin.nounsdk.proguard.model.TaskDetail
import com.alralin.nounsdk.proguard.settings.LuckyCatSettingsManager
import com.alralin.nounsdk.proguard.tracker.PopupTracker
import com.alralin.nounsdk.proguard.withdraw.WithdrawListener
import com.alralin.nounsdk.proguard.withdraw.WithdrawRequest
import com.alralin.nounsdk.proguard.withdraw.WithdrawResponse
import com.alralin.nounsdk.proguard.withdraw.IWithdrawService
import org.json.JSONObject

class WxRotateDialogActivity : BaseActivity() {

    companion object {

        /**
         * Log tag, also used by the nested listener classes.
         */
        private val TAG = "WxRotateDialogActivity"

        /**
         * Any Throwable thrown while building or starting the intent is caught and reported as
         * 31002 to the current controller's callback, so callers never see the exception.
         */
        fun startActivity(context: Context, model: TaskDetail) {
            try {
                val intent = Intent(context, WxRotateDialogActivity::class.java).apply {
                    putExtra("model", model)
                    // NEW_TASK lets a Context that is not an Activity start this screen.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Throwable) {
                WxRotateController.current?.callback?.onResult(31002)
            }
        }
    }

    /**
     * Main-looper handler, used only to delay the finish after a spin.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True from the rewarded-ad request until the wheel stops, the request fails or no slot
     * matches. While it is true, the finish() override refuses to close.
     */
    private var drawing = false

    /**
     * Assigned in onCreate from the "model" extra. setupViews reads it.
     */
    private lateinit var mModel: TaskDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These three window settings let the dialog layout extend under the status bar.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.alralin_wx_rotation_dialog)
        // Outside taps do not dismiss the dialog. Only the close view and the draw flow call
        // finish().
        setFinishOnTouchOutside(false)
        // Portrait is requested only below API 26. From API 26 on, the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        intent?.getParcelableExtra<TaskDetail>("model")?.let {
            mModel = it
        } ?: run {
            finish()
        }
        setupViews()
        PopupTracker.onPopupShow("turntable_popup")
    }

    private fun setupViews() {
        findViewById<CountDownView>(R.id.close)?.setOnClickListener {
            finish()
            // The close result 31003 is reported right after the finish() call, when it went
            // through; a draw in progress refuses it.
            if (isFinishing) WxRotateController.current?.callback?.onResult(31003)
            PopupTracker.onPopupClick("turntable_popup", "close")
        }

        // Each prize becomes a wheel item with its nodeNo, an icon and its label. Type "exp" gets
        // the exp icon and every other type gets the rmb icon. A null prizeList gives an empty
        // wheel.
        findViewById<RotateTableLayout>(R.id.rotate_table)?.run {
            val items = mModel.prizeList?.map {
                RotateTableView.RotateTableItem(
                    it.nodeNo,
                    BitmapFactory.decodeResource(
                        this@WxRotateDialogActivity.resources,
                        if (it.type == "exp") {
                            R.drawable.alralin_wx_loterry_icon_exp
                        } else {
                            R.drawable.alralin_wx_loterry_icon_rmb
                        }
                    ),
                    it.label
                )
            } ?: mutableListOf()
            setData(items)
            rotateListener = LotteryRotateListener(this@WxRotateDialogActivity)
        }
    }

    /**
     * Drives one draw. It starts the ad request, holds the parsed result, and after the spin
     * grants the reward and closes the owner.
     */
    internal class LotteryRotateListener(private val owner: WxRotateDialogActivity):
        RotateTableView.RotateListener {

        /**
         * Written by LotteryRequestCallback.onResponse, then replaced by the findPrize output in
         * onRequestEnd. onRotateEnd reads it.
         */
        private var result: PrizeResult? = null

        override fun onNoChanceClick(view: View?) {
            PopupTracker.onPopupClick("turntable_popup", "main_btn")
            // Set before the video is shown, so the close button cannot dismiss the dialog during
            // the ad or the request.
            owner.drawing = true
            AdManager.showRewardVideo(owner, AdManager.AdRequest(owner.mModel.taskKey, "wx_lottery"), "wx_video_total", null, true, LotteryRequestCallback(this), false)
        }

        override fun onLotteryClick(view: View?) {
        }

        /**
         * The reward UI uses the controller's context, resolved to an Activity, not the owner. If
         * that resolution yields null, nothing below runs.
         */
        override fun onRotateEnd(pos: Int) {
            Logger.d(TAG, "")
            WxRotateController.current?.context?.let {
                ContextUtils.getActivity(it)?.let { activity ->
                    if (this.result?.rewardType == "exp") {
                        // The second line shows actionTimes minus times. For example, actionTimes
                        // 5 and times 2 give 3 remaining.
                        RewardSuccessDialog(activity,"恭喜获得${this.result?.amount ?: 0}经验值",
                            "再开${(this.result?.processInfo?.actionTimes ?: 0) - (this.result?.processInfo?.times ?: 0)}个红包 再奖励${LuckyCatSettingsManager.getLevelUpExp()}经验值", "turntable_level_success").show()
                        ServiceManager.getInstance().getService(IWalletService::class.java)
                            .notifyUpdateWallet()
                    } else if (this.result?.rewardType == "rmb") {
                        // A toast is shown first. Then the withdrawal uses the result's cashAmount
                        // and taskKey. Withdraw info is parsed from that taskKey, and "wx_lottery"
                        // is the source.
                        EventTracker.getInstance().showToast(activity, "正在授权提现...")
                        ServiceManager.getInstance()
                            .getService(IWithdrawService::class.java)
                            .withdraw(
                                WithdrawRequest(
                                    activity,
                                    AccountUtils.parseWithdrawInfo(result?.taskKey ?: ""),
                                    result!!.cashAmount,
                                    result!!.taskKey,
                                    mapOf(),
                                    "wx_lottery"
                                ),
                                null,
                                WithdrawCallback(activity)
                            )
                    }
                    // Cleared before posting FinishRunnable so that the finish 500 ms later is not
                    // refused. Result 0 is reported right away, before the dialog closes.
                    owner.drawing = false
                    owner.mainHandler.postDelayed(FinishRunnable(this), 500)
                    WxRotateController.current?.callback?.onResult(0)
                }
            }

        }

        /**
         * Both outcomes ask the wallet service to refresh. Success also opens the withdraw-success
         * screen with the amount and type from the response.
         */
        internal class WithdrawCallback(private val activity: Activity): WithdrawListener {
            override fun onSuccess(resp: WithdrawResponse) {
                WithDrawSuccessDialogActivity.startActivity(activity, resp.getAmount(), resp.getType())
                ServiceManager.getInstance().getService(IWalletService::class.java)
                    .notifyUpdateWallet()
            }

            override fun onFailure(code: Int, msg: String) {
                // On failure, a schema page of type 15 is opened with its bars hidden, using the
                // activity held by this callback.
                LuckyCatSdk.getInstance()
                    .openSchemaModel(activity, SchemaModel.Builder()
                        .setPageType(15)
                        .setHideBar(true)
                        .setHideStatusBar(true)
                        .setNeedEncode(false)
                        .build())
                ServiceManager.getInstance().getService(IWalletService::class.java)
                    .notifyUpdateWallet()
            }

        }

        /**
         * Posted on the main handler 500 ms after the spin ends. It calls the owner's finish(),
         * which still honours the drawing flag.
         */
        internal class FinishRunnable(private val listener: LotteryRotateListener): Runnable {
            override fun run() {
                listener.owner.finish()
            }

        }

        /**
         * Handles the server reply that comes with the reward video. It fills the listener's
         * result, then decides in onRequestEnd whether to spin.
         */
        private class LotteryRequestCallback(private val listener: LotteryRotateListener): AdCallback() {
            override fun onResponse(success: Boolean, json: JSONObject?) {
                super.onResponse(success, json)
                try {
                    // A result is built only when "process_info" is present. Without it, result
                    // stays null even if "lucky_draw_result" exists.
                    json?.optJSONObject("process_info")?.run {
                        val model = PendantModel(
                            optInt("limits"),
                            optInt("action_times"),
                            optInt("times"),
                            optInt("daily_times"),
                            optInt("complete_status")
                        )
                        val result = PrizeResult(model)
                        // A missing "lucky_draw_result" gives nodeNo 0, cashAmount 0 and taskKey
                        // "".
                        result.nodeNo = json.optJSONObject("lucky_draw_result")?.optInt("node_no") ?: 0
                        result.cashAmount = json.optJSONObject("lucky_draw_result")?.optInt("cash_amount") ?: 0
                        result.taskKey = json.optJSONObject("lucky_draw_result")?.optString("task_key") ?: ""
                        // Only the first "reward_list" entry is read. A first entry that is not an
                        // object gives amount 0 and type "".
                        result.amount = json.optJSONArray("reward_list")?.get(0).let { if (it is JSONObject) it.optInt("amount") else 0 }
                        result.rewardType = json.optJSONArray("reward_list")?.get(0).let { if (it is JSONObject) it.optString("type") else "" } ?: ""
                        listener.result = result
                    }
                } catch (e: Throwable) {
                    // a malformed response leaves the result unset
                }
            }

            /**
             * With no result, drawing is cleared and a retry toast is shown. With a result that
             * has no matching slot, the dialog closes and reports 0 without spinning. Otherwise
             * the wheel spins to the matched slot.
             */
            override fun onRequestEnd() {
                super.onRequestEnd()
                Logger.d(TAG, "end ${listener.result}")
                if (listener.result == null) {
                    listener.owner.drawing = false
                    EventTracker.getInstance().showToast(listener.owner, "网络不佳，请稍后重试")
                } else {
                    listener.result = listener.owner.findPrize(listener.result)
                    listener.result?.let {
                        listener.owner.spinTo(it)
                        listener.owner.findViewById<RotateTableLayout>(R.id.rotate_table).setCanLottery(true)
                    } ?: run {
                            listener.owner.drawing = false
                            listener.owner.finish()
                            WxRotateController.current?.callback?.onResult(0)
                        }
                }
            }

        }

    }

    // Maps the drawn reward onto a matching slot of the wheel; null if no slot fits
    private fun findPrize(result: PrizeResult?): PrizeResult? {
        if (null != result) {
            // The drawn slot matches when its type equals rewardType and its amount is at most 0
            // (any amount) or equal. For example, node 3 of type rmb with amount 0 accepts a 50
            // reward, but amount 30 does not.
            val isMatch = mModel.prizeList?.find { result.nodeNo == it.nodeNo }?.run {
                result.rewardType == type && (amount <= 0 || result.amount == amount)
            } ?: false
            if (!isMatch) {
                // The fallback takes the first slot with the same type whose amount equals the
                // reward or is at most 0. It copies everything but nodeNo from the result. If no
                // slot fits, the result is null.
                return mModel.prizeList?.find { it.type == result.rewardType && (it.amount == result.amount || it.amount <= 0) }?.run {
                    PrizeResult(result.processInfo, nodeNo, result.rewardType, result.amount, result.cashAmount,
                        result.taskKey)
                }
            }
            else {
                return result
            }
        }
        else {
            return null
        }
    }

    private fun spinTo(result: PrizeResult) {
        // nodeNo counts from 1 and the wheel index counts from 0, so node 4 spins to index 3.
        findViewById<RotateTableLayout>(R.id.rotate_table).rotateTo(result.nodeNo - 1)
    }

    // Closing is blocked while a draw is in progress
    override fun finish() {
        // A refused close leaves isFinishing false, so the close button's handler then skips the
        // 31003 report.
        if (drawing) {
            EventTracker.getInstance().showToast(this, "正在抽奖...")
        } else {
            super.finish()
        }
    }

}
