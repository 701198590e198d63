/*
 * Base FrameLayout for a progress pendant: it inflates a fixed layout, styles its title and icon
 * from a PendantModel and routes clicks by the model's state. Callers push data in with bindModel
 * and bindTaskDetail. A click then calls the subclass hook onNotEnough or onReward, or shows a
 * daily-limit toast, and logs the click with a status derived from the same state. Subclasses
 * supply the icon resource, the icon's bottom margin and the two click hooks, and every view
 * lookup goes through findCachedView.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.LogHelper
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.PendantInfo
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.model.PendantModel
import com.alralin.nounsdk.proguard.model.TaskDetail

abstract class AdProcessPendantView(
    context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) :
    FrameLayout(context, attrs), PendantInfo {

    /**
     * Null until bindModel is called; while it is null, clicks do nothing and the status is
     * normal.
     */
    protected var mModel: PendantModel? = null
    /**
     * Stored for subclasses; WxPendantView needs it before onReward does anything.
     */
    protected var mTaskDetail: TaskDetail? = null

    override val pendantStatus: LogHelper.WidgetStatus
        get() = mModel?.let {
            when (it.state()) {
                PendantModel.PendantState.Available -> LogHelper.WidgetStatus.receive
                PendantModel.PendantState.NotEnough -> LogHelper.WidgetStatus.ongoing
                PendantModel.PendantState.End -> LogHelper.WidgetStatus.done
            }
        }?: LogHelper.WidgetStatus.normal

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.alralin_pendant_ad_process, null, false))
        // handleClick runs first, so logClick records the status as it stands once the click hook
        // has returned; a reward that completes later and rebinds the model is not reflected in
        // this log.
        setOnClickListener {
            handleClick()
            logClick()
        }
        bindShowLog(this)
    }

    private fun handleClick() {
        mModel?.let {
            when (it.state()) {
                PendantModel.PendantState.NotEnough -> {
                    Logger.d("AdProcessPendant", "onClick need more")
                    onNotEnough()
                }

                PendantModel.PendantState.Available -> {
                    Logger.d("AdProcessPendant", "onClick go reward")
                    onReward()
                }

                PendantModel.PendantState.End -> {
                    Logger.d("AdProcessPendant", "onClick today exceed limit")
                    // dailyLimit is read from the model at click time, so a limit of 3 puts 3 into
                    // the toast text.
                    EventTracker.getInstance().showToast(context, "每日可领${it.dailyLimit()}次，今日次数已用完～")
                }

            }
        }
    }

    abstract fun onNotEnough()

    abstract fun onReward()

    fun bindTaskDetail(detail: TaskDetail) {
        mTaskDetail = detail
    }

    fun bindModel(model: PendantModel) {
        mModel = model.also {
            when (it.state()) {
                PendantModel.PendantState.NotEnough -> {
                    // Shows progress against total; progress 3 and total 10 give 3/10.
                    findCachedView<TextView>(R.id.tv_title)?.let {
                        it.text = "${model.progress()}/${model.total()}"
                        it.background = context.resources.getDrawable(R.drawable.alralin_pendant_bg_not_enough)
                        it.setTextSize(10f)
                        it.typeface = Typeface.DEFAULT_BOLD
                        it.setTextColor(Color.WHITE)
                    }
                }

                PendantModel.PendantState.Available -> {
                    findCachedView<TextView>(R.id.tv_title)?.let {
                        it.text = "立即领取"
                        it.background = context.resources.getDrawable(R.drawable.alralin_pendant_bg_available)
                        it.setTextSize(11f)
                        it.typeface = Typeface.DEFAULT
                        it.setTextColor(Color.parseColor("#9D301A"))
                    }
                }

                PendantModel.PendantState.End -> {
                    findCachedView<TextView>(R.id.tv_title)?.let {
                        it.text = "明天再来"
                        it.background = context.resources.getDrawable(R.drawable.alralin_pendant_bg_end)
                        it.setTextSize(10f)
                        it.typeface = Typeface.DEFAULT
                        it.setTextColor(Color.WHITE)
                    }
                }
            }
        }
        // The layout must contain iv_icon, because !! throws otherwise. The icon is pinned to the
        // top centre with a bottom margin from the subclass, and that margin may be negative.
        findCachedView<ImageView>(R.id.iv_icon)!!.also {
            it.setImageDrawable(context.getDrawable(getIconRes()))
            val lp = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.setMargins(0, 0, 0, getIconMarginInPix())
            it.layoutParams = lp
        }
        // Styling changes text size and layout params, so a new layout pass is requested.
        requestLayout()
        refresh()
    }

    abstract fun getIconRes(): Int

    /**
     * Looks in the cache first and falls back to findViewById, storing only views that are found,
     * so an id missing from the layout is searched again on every call. Subclasses can override
     * this method, and bindModel then uses their version.
     */
    open fun <T: View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] as? T
            ?: (findViewById<T>(id) ?.also { viewCache!![id] = it })
    }

    fun refresh() {
        //do nothing
    }

    private var viewCache: HashMap<Int, View>? = null

    abstract fun getIconMarginInPix():Int


}
