/*
 * A fixed-size floating entrance that starts the sign-in reward task through the SDK and tells a
 * listener when the task ends. A click sends an intent-style schema to goReward and reports a
 * click event. On success it listens for the page's "dismiss" event; on failure it shows a toast
 * unless the user cancelled. The taskRunning flag, shared by the click handler and both callback
 * paths, blocks repeat clicks until one of those paths clears it.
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
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.core.LuckyCatConfigManager
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.event.EventReporter
import org.json.JSONObject

class SignInTaskEntrance constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context), ITaskEntrance {

    /**
     * Receives onTaskFinished after a dismiss or after any failure, including a user cancel.
     */
    var signinPendantEventCallback: SigninPendantEventCallback? = null
    override fun getView(): View = this

    /**
     * These ITaskEntrance hooks are left empty; the view is set up entirely in init.
     */
    override fun create(x: Float, y: Float) {
    }

    override fun refresh() {
    }

    override fun destroy() {
    }

    // Guards against starting the sign-in again while one is still in progress
    private var taskRunning = false

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.luckcat_sign_in_entrance, null, false)
        // Width 66 dp and height 73 dp, converted to pixels with dip2Px, replace any size declared
        // by the inflated root.
        val lp = LayoutParams(
                UIUtils.dip2Px(context, 66f).toInt(),
                UIUtils.dip2Px(context, 73f).toInt(),
        )
        addView(view, lp)
        setOnClickListener {
            if (taskRunning) {
                return@setOnClickListener
            }
            taskRunning = true
            // The URL carries only the task key, and unlike the meal entrance no bar-hiding
            // options are set.
            val schemaModel = SchemaModel.Builder().setUrl("intent://get_reward?task_key=sign_in").build()
            LuckyCatSdk.getInstance()
                    .goReward(context, schemaModel, object : IGoRewardCallback() {
                        override fun onSuccess(extra: JSONObject?, exposeView: IExposeView?) {
                            exposeView?.registerListener(object : IEventListener {
                                override fun onEvent(key: String, params: Map<String?, String?>?) {
                                    // Only "dismiss" clears taskRunning and notifies the callback;
                                    // any other key is ignored.
                                    when (key) {
                                        "dismiss" -> {
                                            taskRunning = false
                                            signinPendantEventCallback?.onTaskFinished()
                                        }
                                    }
                                }
                            })
                        }

                        override fun onFail(code: Int, msg: String?) {
                            taskRunning = false

                            // A user cancel, matched against the first value of CODE_USER_CANCEL,
                            // gets no toast; any other code shows the sign-in failure message.
                            if (code != IGoRewardCallback.CODE_USER_CANCEL.first) {
                                LuckyCatConfigManager.getInstance().showToast(context, "签到失败，请稍后重试")
                            }

                            signinPendantEventCallback?.onTaskFinished()
                        }
                    })
            // Sent right after goReward is started, before either callback has run.
            EventReporter.report("do_task_click", "task_name" to "sign_in")
        }
    }
}
