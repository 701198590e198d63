/*
 * Dialog-style activity that shows the maximum reward from a ShortPlayTimerTaskModel and, on tap,
 * asks ShortPlayRedPacketPresenter to play a rewarded video. It joins the shared EventBus only
 * when the open button is tapped, then waits for a TimerResult. On SUCCESS it opens
 * TimerRedPacketResultActivity with the same adExtraData object; otherwise it shows a toast. It
 * finishes after any TimerResult. Callers use start(), which puts the model into the Intent.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_red_packet

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.ug.sdk.luckycat.impl.act.BaseActivity
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.ShortPlayRedPacketPresenter
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.ShortPlayTimerTaskModel
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.TimerResult
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.event.Event
import com.alralin.nounsdk.proguard.event.EventBus
import com.alralin.nounsdk.proguard.event.EventListener
import org.json.JSONObject

class TimerRedPacketActivity : BaseActivity(), EventListener {
    /**
     * Shared bus instance; the same object is used for both register and unregister.
     */
    private val eventBus = EventBus.getInstance()

    private var model: ShortPlayTimerTaskModel? = null
    /**
     * Starts empty; this one instance goes both to startExcitingVideoAd and, on success, to
     * TimerRedPacketResultActivity.
     */
    private var adExtraData = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.alralin_luckycat_timer_red_packet_dialog)
        setFinishOnTouchOutside(false)
        // Portrait is requested only below API 26 (O); on O and later this code sets no
        // orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val intent = this.intent
        model = intent?.getParcelableExtra<ShortPlayTimerTaskModel>(KEY_MODEL)
        // Without a model there is no amount to show and no ad slot, so the activity closes at
        // once.
        if (model == null) {
            Logger.d(TAG, "not set data model, finish TimerRedPacketActivity.")
            finish()
            return
        }

        findViewById<TextView>(R.id.textview_max_amount).let {
            // The amount is in fen, and float division gives 150 -> "1.5" and 100 -> "1.0".
            it.text = "${(model!!.availableGettingCashMaxAmount / 100f)}"
        }

        // 关闭按钮
        findViewById<View>(R.id.image_view_close).setOnClickListener {
            Logger.d(TAG, "TimerRedPacketActivity close onClick.")
            finish()
        }

        // 拆红包按钮
        findViewById<View>(R.id.image_view_open_red_packet).setOnClickListener {
            Logger.d(TAG, "open timer red packet.")

            // Registering just before the ad request means onEvent starts receiving TimerResult
            // only after the user asks for the ad.
            eventBus.register(this)
            ShortPlayRedPacketPresenter.startExcitingVideoAd(
                this,
                model?.adRit,
                adExtraData,
                "timer_red_packet"
            )
        }
    }

    /**
     * Other event types are ignored, while any TimerResult, whatever its code, ends with finish.
     */
    override fun onEvent(event: Event) {
        if (event is TimerResult) {
            val eventCode = event.code

            // 广告播放成功
            if (eventCode == TimerResult.ResultCode.SUCCESS) {
                Logger.d(TAG, "ad close, go to result dialog.")
                TimerRedPacketResultActivity.startActivity(this, adExtraData)
            } else if (eventCode == TimerResult.ResultCode.LOAD_FAILED) {
                EventTracker.getInstance().showToast(
                    this, resources.getString(R.string.timer_red_packet_ad_load_failed)
                )
            } else {
                Logger.d(TAG, "received ExcitingVideoAdEvent. code = $eventCode")
                EventTracker.getInstance().showToast(
                    this, resources.getString(R.string.timer_red_packet_ad_show_failed)
                )
            }
            finish()
        }
    }

    /**
     * Unregistering here stops the bus from delivering events to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    companion object Starter {
        private const val KEY_MODEL: String = "keyModel"

        private const val TAG: String = "TimerRedPacketActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; the model goes in
         * as a Parcelable under KEY_MODEL.
         */
        @JvmStatic
        fun start(context: Context, model: ShortPlayTimerTaskModel) {
            val intent = Intent(context, TimerRedPacketActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_MODEL, model)
            context.startActivity(intent)
        }
    }
}
