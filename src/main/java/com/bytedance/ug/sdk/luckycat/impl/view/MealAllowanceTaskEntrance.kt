/*
 * A tappable floating entrance that opens the meal-allowance task page through the SDK's goReward
 * flow and tells a listener when that flow ends. A click builds a schema from the configured URL
 * prefix, starts goReward and reports a click event. The callback then either watches the returned
 * expose view for a "dismiss" event or handles a failure directly. The taskRunning flag is shared
 * by the click handler and both callback paths, so no new page opens until one of those paths
 * clears it.
 */
package com.bytedance.ug.sdk.luckycat.impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.view.IEventListener
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.core.LuckyCatConfigManager
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.event.EventReporter
import org.json.JSONObject

class MealAllowanceTaskEntrance constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context), ITaskEntrance {

    /**
     * Receives onTaskFinished after the page is dismissed or after any failure, including a user
     * cancel.
     */
    var mealPendantEventCallback: MealPendantEventCallback? = null
    override fun getView(): View = this

    /**
     * ITaskEntrance hooks are left empty because all setup happens in init.
     */
    override fun create(x: Float, y: Float) {
    }

    override fun refresh() {
    }

    override fun destroy() {
    }

    // Guards against opening the task page again while one is still in progress
    private var taskRunning = false

    init {
        // Inflated with no parent, so the layout root's own params are dropped and the
        // wrap-content params given to addView set its size.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.luckcat_meal_allowance_entrance, null, false)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            if (taskRunning) {
                return@setOnClickListener
            }
            taskRunning = true
            // The URL is the prefix with "page/task_meal" appended and no separator added, so any
            // slash between them must come from the prefix.
            val schemaModel = SchemaModel.Builder().setUrl("${LuckyCatConfigManager.getInstance().getUrlPrefix()}page/task_meal")
                .setHideBar(true).setHideStatusBar(true)
                    .build()
            LuckyCatSdk.getInstance()
                    .goReward(context, schemaModel, object : IGoRewardCallback() {
                        override fun onSuccess(extra: JSONObject?, exposeView: IExposeView?) {
                            exposeView?.registerListener(object : IEventListener {
                                override fun onEvent(key: String, params: Map<String?, String?>?) {
                                    // Only "dismiss" ends the task; any other key is ignored and
                                    // leaves taskRunning set.
                                    when (key) {
                                        "dismiss" -> {
                                            taskRunning = false
                                            mealPendantEventCallback?.onTaskFinished()
                                        }
                                    }
                                }
                            })
                        }

                        override fun onFail(code: Int, msg: String?) {
                            // Cleared first, so a failure always allows the next click whether or
                            // not the toast is shown.
                            taskRunning = false

                            // A user cancel, matched against the first value of CODE_USER_CANCEL,
                            // skips the retry toast; every other code shows it.
                            if (code != IGoRewardCallback.CODE_USER_CANCEL.first) {
                                LuckyCatConfigManager.getInstance().showToast(context, "请稍后重试")
                            }

                            mealPendantEventCallback?.onTaskFinished()
                        }
                    })
            // Reported as soon as goReward has been called, without waiting for either callback.
            EventReporter.report("do_task_click", "task_name" to "meal")
        }
    }
}
