/*
 * Gates and drives the login guide popup. showGuide answers at once when the user is already
 * logged in, when the Activity is going away or when a popup is still tracked; otherwise it shows
 * a LoginGuideDialog wired to a GuideLoginCallback. That adapter clears the shared currentDialog
 * guard on confirm or cancel and runs LoginService.login. For the red-packet style it also pushes
 * the account to RewardSDK and opens the reward page before telling the caller.
 */
package com.alralin.nounsdk.core.login.guide

import android.app.Activity
import android.widget.Toast

import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.alralin.nounsdk.proguard.login.LoginCallback
import com.alralin.nounsdk.proguard.login.LoginService
import com.alralin.nounsdk.proguard.login.UserInfo

/**
 * 登录引导管理器
 *
 * 职责：
 * 1. 判断是否需要显示引导弹窗
 * 2. 控制弹窗的展示与销毁
 * 3. 处理登录回调与新人红包领取
 */
internal object GuideManager {

    /** 当前打开的 Dialog 引用，用于防重复弹窗 */
    private var currentDialog: LoginGuideDialog? = null

    /**
     * 设置当前 Dialog 引用
     */
    fun setDialog(dialog: LoginGuideDialog?) {
        // Passing null here is what lets showGuide open a new popup; GuideLoginCallback does this
        // on both confirm and cancel.
        currentDialog = dialog
    }

    /**
     * 展示登录引导
     *
     * 1. 已登录则直接回调成功
     * 2. Activity 已销毁则直接回调失败
     * 3. 弹窗已存在则回调失败
     * 4. 条件满足时展示登录引导弹窗
     */
    fun showGuide(context: Activity, style: GuideStyle, callback: LoginCallback?) {
        // Logged-in users skip the popup. The !! requires getUserInfo to be non-null whenever
        // isLoggedIn is true.
        if (LoginService.isLoggedIn()) {
            callback?.onLoginSuccess(LoginService.getUserInfo()!!)
            return
        }

        // 如果 Activity 已经销毁则直接返回失败
        if (context.isDestroyed || context.isFinishing) {
            callback?.onLoginFailed(-1, "")
            return
        }

        // 防重复弹窗：已存在则直接返回失败
        if (currentDialog != null) {
            // Code -2 means a guide popup is still tracked. Code -1 is shared by the
            // finishing-Activity case and by a user cancel in onCancel.
            callback?.onLoginFailed(-2, "")
            return
        }

        val dialog = LoginGuideDialog(context, style, GuideLoginCallback(context, style, callback))
        dialog.show()
        currentDialog = dialog
    }

    /**
     * 引导弹窗内部登录回调适配器
     */
    class GuideLoginCallback(
        private val activity: Activity,
        private val style: GuideStyle,
        private val callback: LoginCallback?
    ) : LoginGuideCallback {

        override fun onConfirm() {
            // The guard is cleared before login starts, so a new guide can be requested while the
            // login flow is still running.
            setDialog(null)

            LoginService.login(activity, object : LoginCallback {
                override fun onLoginSuccess(userInfo: UserInfo) {
                    // Only the red-packet style touches RewardSDK. Every style then reports
                    // success to the caller, and that report does not depend on the reward
                    // outcome, which only reaches onFail as a toast.
                    if (style == GuideStyle.RED_PACKET) {
                        val account = PangrowthAccount()
                        account.isLogin = true
                        account.userId = userInfo.uid
                        account.avatarUrl = userInfo.avatar
                        account.nickName = userInfo.nickName
                        RewardSDK.updateAccount(account)

                        RewardSDK.goReward(
                            this@GuideLoginCallback.activity,
                            SchemaModel.Builder()
                                .setUrl("intent://get_reward?task_key=redpacket")
                                .build(),
                            object : IGoRewardCallback() {
                                override fun onFail(code: Int, msg: String?) {
                                    super.onFail(code, msg)
                                    // Code 1005 gets its own toast text; every other failure code
                                    // shows the network-error text.
                                    if (code == 1005) {
                                        Toast.makeText(activity, "新人红包已领取 做其他任务赚更多", Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(activity, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show()
                                    }
                                }

                            }
                        )
                    }
                    // 登录成功：通知外部回调
                    callback?.onLoginSuccess(userInfo)
                }

                // The login service's message is shown as a toast as is, then passed on unchanged
                // with its code.
                override fun onLoginFailed(code: Int, msg: String) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    // 登录失败：通知外部回调
                    callback?.onLoginFailed(code, msg)
                }
            }, style.name)
        }

        /**
         * This runs both from the close button and from an outside-tap cancel in LoginGuideDialog.
         */
        override fun onCancel() {
            // 清除 Dialog 引用，允许再次弹窗
            setDialog(null)
            // 用户主动取消：code -1
            callback?.onLoginFailed(-1, "")
        }
    }
}
