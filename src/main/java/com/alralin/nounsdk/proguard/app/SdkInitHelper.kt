/*
 * Starts two SDKs side by side and reports one combined result to the caller. init resets the
 * shared result flags, registers an InitResultListener on the EventBus, then starts DPSdk and runs
 * RewardSDK init on a new thread after rewriting its config with this module's account service and
 * plugin flag. Each SDK's answer comes back as an event (DpStartEvent or RewardInitEvent), which
 * the listener records in this object's nullable flags. Once both flags are set, it calls the
 * InitListener and posts InitCompleteEvent. After RewardSDK answers, the current login is pushed
 * into it, and later LoginService changes keep it in sync.
 */
package com.alralin.nounsdk.proguard.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.bytedance.pangrowth.reward.IAppConfig
import com.bytedance.pangrowth.reward.AppConfigConstants
import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.PangrowthLoginType
import com.bytedance.pangrowth.reward.api.AdConfig
import com.bytedance.pangrowth.reward.api.IRewardInitCallback
import com.bytedance.pangrowth.reward.api.RedConfig
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.pangrowth.reward.api.login.IAccountService
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback
import com.bytedance.sdk.dp.DPDebugTools
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward
import com.alralin.nounsdk.api.NounSDK
import com.alralin.nounsdk.api.NounSdkConfig
import com.alralin.nounsdk.api.internal.NounSdkApiReporter
import com.alralin.nounsdk.api.internal.NounSdkInitHelper
import com.alralin.nounsdk.core.CoreBootstrap
import com.alralin.nounsdk.core.login.guide.GuideManager
import com.alralin.nounsdk.core.login.guide.GuideStyle
import com.alralin.nounsdk.proguard.account.AccountChangedEvent
import com.alralin.nounsdk.proguard.adcontrol.AdConfigImpl
import com.alralin.nounsdk.proguard.event.Event
import com.alralin.nounsdk.proguard.event.EventBus
import com.alralin.nounsdk.proguard.event.EventListener
import com.alralin.nounsdk.proguard.events.DpStartEvent
import com.alralin.nounsdk.proguard.events.InitCompleteEvent
import com.alralin.nounsdk.proguard.events.RewardInitEvent
import com.alralin.nounsdk.proguard.login.LoginCallback
import com.alralin.nounsdk.proguard.login.LoginService
import com.alralin.nounsdk.proguard.login.LoginStateListener
import com.alralin.nounsdk.proguard.login.UserInfo
import com.alralin.nounsdk.proguard.util.EventReporter
import org.json.JSONObject

/**
 * SDK 初始化助手
 */
object SdkInitHelper {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Three states shared with InitResultListener: null means the module has not answered yet, and
     * true or false is its result.
     */
    private var dpInitSuccess: Boolean? = null
    private var rewardInitSuccess: Boolean? = null
    /**
     * Holds the message from the last DpStartEvent; it only appears in the code-300 failure text.
     */
    private var dpMessage: String? = null

    /**
     * SDK 初始化入口
     * 包含 DPSdk 和 RewardSDK 的初始化
     *
     * @param application Application 实例
     * @param config SDK 配置
     * @param listener 初始化完成监听器
     */
    fun init(
        application: Application,
        config: NounSdkConfig,
        listener: NounSDK.InitListener?
    ) {
        // 1. 初始化调试工具
        DPDebugTools.init(application)

        // 2. 初始化 Core 层
        CoreBootstrap.init()

        // 3. 重置初始化状态
        dpInitSuccess = null
        // The flags are cleared before the listener is registered and before either SDK starts, so
        // answers from an earlier init cannot complete this one.
        rewardInitSuccess = null

        // 4. 注册初始化结果监听
        EventBus.getInstance().register(InitResultListener(listener))

        // 5. 初始化 DPSdk（短剧播放）
        initDpSdk(application, config.dpConfigName, config.dpConfig, config.debug)

        // 6. 初始化 RewardSDK（积分商城）
        initRewardSdk(application, config.rewardConfg, config.debug)
    }

    /**
     * 初始化 DPSdk（短剧播放模块）
     */
    private fun initDpSdk(
        application: Application,
        dpConfigName: String?,
        dpConfig: DPSdkConfig,
        debug: Boolean
    ) {
        // 设置 DP 插件化标识
        val extraMap = dpConfig.internalSettings ?: HashMap<String, Any>().also {
            // A missing settings map is created and stored back on the config, so the flag written
            // next reaches DPSdk.init.
            dpConfig.internalSettings = it
        }
        extraMap["noun_sdk_is_plugin"] = NounSdkInitHelper.isRunningPlugin

        // debug is applied to the caller's config before DPSdk.init reads it.
        dpConfig.setDebug(debug)

        // 初始化 DPSdk
        DPSdk.init(application, dpConfigName, dpConfig)

        // 启动 DPSdk
        DPSdk.start(DpStartListener())
    }

    /**
     * DPSdk 启动监听器
     */
    private class DpStartListener : DPSdk.StartListener {
        override fun onStartComplete(success: Boolean, message: String?) {
            Log.e("InitHelper", "start result=$success, msg=$message")
            // Reports the DPSdk start result to InitResultListener through the bus rather than
            // directly.
            EventBus.getInstance().post(DpStartEvent(success, message))
        }
    }

    /**
     * 初始化 RewardSDK（积分商城模块）
     */
    private fun initRewardSdk(
        application: Application,
        rewardConfig: RewardConfig,
        debug: Boolean
    ) {
        // Taken before the config is rebuilt and the thread starts, so both cost logs include that
        // setup time.
        val startTime = SystemClock.elapsedRealtime()

        // 设置红包配置，是否插件
        val redConfig = rewardConfig.redConfig ?: RedConfig.Builder().build().also {
            // With no RedConfig supplied, a default one is built and attached, so the reads below
            // never see a null redConfig.
            rewardConfig.redConfig = it
        }

        val debugSettings = redConfig.debugSettings ?: HashMap<String, Any>().also {
            // The map is attached to redConfig, so the debugSettings passed to the rebuilt config
            // below is this same map with the plugin flag in it.
            redConfig.debugSettings = it
        }
        debugSettings["noun_sdk_is_plugin"] = NounSdkInitHelper.isRunningPlugin

        // Rebuilds RedConfig from the caller's fields. It always installs AccountService and
        // PendantAppConfig, and it uses AdConfigImpl when no LuckyCat ad config was given.
        rewardConfig.redConfig = RedConfig.Builder()
            .redPacketConfig(redConfig.redPacketConfig)
            .appConfig(redConfig.appConfig)
            .privacyConfig(redConfig.privacyConfig)
            .redPackageFunction(redConfig.catFunction)
            .setLuckyCatCommonAdConfig(redConfig.luckyCatCommonAdConfig ?: AdConfigImpl())
            .accountService(createAccountService())
            .isNeedPrecreate(redConfig.isNeedPrecreate)
            .setLuckyCatImageLoader(redConfig.luckyCatImageLoader)
            .setPushCallback(redConfig.pushCallback)
            .debugSettings(redConfig.debugSettings)
            .appConfig(PendantAppConfig())
            .build()

        // 设置调试模式
        rewardConfig.setDebug(debug)

        // 配置 AdConfig
        rewardConfig.adConfig = AdConfig.Builder()
            .isMediationSdk(true)
            .useMediation(true)
            .build()

        // 在子线程中初始化 RewardSDK
        Thread(RewardInitRunnable(rewardConfig, application, startTime)).start()
    }

    /**
     * RewardSDK 初始化 Runnable
     */
    private class RewardInitRunnable(
        private val config: RewardConfig,
        private val application: Application,
        private val startTime: Long
    ) : Runnable {

        /**
         * Runs on its own thread, so RewardSDK.init blocks neither the caller of init nor the main
         * thread.
         */
        override fun run() {
            val context = application.applicationContext
            RewardSDK.init(config, context, object : IRewardInitCallback {
                override fun onInitResult(success: Boolean) {
                    // Listeners are registered before RewardInitEvent is posted, so the login
                    // state is already synced when the combined result can fire.
                    Log.d("InitHelper", "onInitResult: $success")
                    Log.d("InitHelper", "init cost total: ${SystemClock.elapsedRealtime() - startTime}")

                    // 注册登录监听器和任务奖励监听器
                    registerListeners(application)

                    // 通知监听器
                    EventBus.getInstance().post(RewardInitEvent(success))
                }
            })

            // Measures only until RewardSDK.init returns; the total in the callback above may be
            // logged later.
            Log.d("InitHelper", "init cost: ${SystemClock.elapsedRealtime() - startTime}")
        }
    }

    /**
     * 创建账号服务
     */
    private fun createAccountService(): IAccountService {
        // A new AccountService is built on each call; it holds no state.
        return AccountService()
    }

    /**
     * 注册登录状态监听器
     */
    private fun registerListeners(context: Context) {
        // 任务奖励监听器
        RewardSDK.registerTaskRewardListener(TaskRewardLogger())

        // 同步当前登录状态
        if (LoginService.isLoggedIn() && LoginService.getUserInfo() != null) {
            // Copies a login made before RewardSDK finished starting. The uid is asserted
            // non-null, so a logged-in user without a uid throws here; a missing avatar or
            // nickname becomes an empty string.
            val account = PangrowthAccount()
            account.setLogin(true)
            account.setUserId(LoginService.getUserInfo()?.uid!!)
            account.setAvatarUrl(LoginService.getUserInfo()?.avatar ?: "")
            account.setNickName(LoginService.getUserInfo()?.nickName ?: "")
            RewardSDK.updateAccount(account)
        }

        // 登录状态监听器
        LoginService.addListener(AccountLoginStateListener())
    }

    /**
     * 账号服务实现
     */
    class AccountService : IAccountService {
        /**
         * If already logged in, it answers at once with the current user, or does nothing when
         * callback is null. Otherwise it shows the withdraw guide, which requires the passed
         * Context to be an Activity; any other Context fails the cast with a ClassCastException.
         */
        override fun login(activity: Context, extraParams: Map<String, String>?, callback: IRedLoginCallback?) {
            if (LoginService.isLoggedIn()) {
                callback?.let {
                    val account = PangrowthAccount()
                    account.setLogin(true)
                    account.setUserId(LoginService.getUserInfo()?.uid!!)
                    account.setAvatarUrl(LoginService.getUserInfo()?.avatar ?: "")
                    account.setNickName(LoginService.getUserInfo()?.nickName ?: "")
                    it.onSuccess(account)
                }
            } else {
                GuideManager.showGuide(activity as Activity, GuideStyle.WITHDRAW, LoginUserInfoCallback(callback))
            }
        }

        /**
         * Always returns false, so this login variant is reported as not handled.
         */
        override fun login(
            activity: Context,
            loginType: PangrowthLoginType?,
            params: HashMap<String, Any>?
        ): Boolean {
            return false
        }

        override fun handleMicroGameActivityLoginResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ): Boolean {
            // Always returns false, so activity results are never consumed here.
            return false
        }

        /**
         * 登录用户信息回调
         */
        private class LoginUserInfoCallback(
            private val callback: IRedLoginCallback?
        ) : LoginCallback {
            /**
             * Converts the UserInfo from the guide's login into a logged-in PangrowthAccount for
             * RewardSDK's callback.
             */
            override fun onLoginSuccess(userInfo: UserInfo) {
                callback?.let {
                    val account = PangrowthAccount()
                    account.setLogin(true)
                    account.setUserId(userInfo.uid)
                    account.setAvatarUrl(userInfo.avatar)
                    account.setNickName(userInfo.nickName)
                    it.onSuccess(account)
                }
            }

            override fun onLoginFailed(code: Int, message: String) {
                // The failure code and message are dropped, because IRedLoginCallback only
                // receives onFailed.
                callback?.onFailed()
            }
        }
    }

    /**
     * 任务奖励日志监听器
     */
    private class TaskRewardLogger : ITaskRewardListener {
        override fun onTaskReward(reward: TaskReward) {
            // Only logs each reward; it has no other effect.
            Log.d("InitHelper", "onTaskReward: $reward")
        }
    }

    /**
     * 账号登录状态监听器
     */
    private class AccountLoginStateListener : LoginStateListener {
        override fun onLoginStateChanged(isLoggedIn: Boolean) {
            // The isLoggedIn argument is ignored and LoginService is read again, so a logged-in
            // state without user info is sent as logged out.
            if (LoginService.isLoggedIn() && LoginService.getUserInfo() != null) {
                val account = PangrowthAccount()
                account.setLogin(true)
                account.setUserId(LoginService.getUserInfo()?.uid!!)
                account.setAvatarUrl(LoginService.getUserInfo()?.avatar ?: "")
                account.setNickName(LoginService.getUserInfo()?.nickName ?: "")
                RewardSDK.updateAccount(account)
            } else {
                val account = PangrowthAccount()
                account.setLogin(false)
                RewardSDK.updateAccount(account)
            }
            // Posted in both branches, after RewardSDK has received the new account.
            EventBus.getInstance().post(AccountChangedEvent())
        }
    }

    /**
     * 初始化结果监听器
     */
    private class InitResultListener(
        private val listener: NounSDK.InitListener?
    ) : EventListener {
        /**
         * The result is reported once, when both modules have answered, and this listener then
         * leaves the bus, so a later init is not answered by it. For example, if DP starts first
         * and then reward succeeds, success is reported on the second event. Failure codes are
         * 300 for DPSdk and 400 for RewardSDK; when both fail, DPSdk's 300 is reported.
         */
        override fun onEvent(event: Event) {
            // Any other event on the bus is ignored.
            if (event is DpStartEvent || event is RewardInitEvent) {
                // 记录 DPSdk 初始化结果
                if (event is DpStartEvent) {
                    dpInitSuccess = event.isSuccess()
                    dpMessage = event.message
                }

                // 记录 RewardSDK 初始化结果
                if (event is RewardInitEvent) {
                    rewardInitSuccess = event.isSuccess()
                }
                if (dpInitSuccess == null || rewardInitSuccess == null) {
                    return
                }
                // Leaves the bus before calling back, so the InitCompleteEvent posted below is
                // never handled by this listener.
                EventBus.getInstance().unregister(this)
                if (dpInitSuccess == false) {
                    listener?.onInitComplete(false, 300, "DPSdk初始化失败，message = $dpMessage")
                    EventBus.getInstance().post(InitCompleteEvent(false))
                } else if (rewardInitSuccess == false) {
                    listener?.onInitComplete(false, 400, "积分Sdk初始化失败")
                    EventBus.getInstance().post(InitCompleteEvent(false))
                }

                // 检查所有模块是否初始化成功
                if (dpInitSuccess == true && rewardInitSuccess == true) {
                    listener?.onInitComplete(true, 0, "sdk初始化成功")
                    // Runs only when both modules succeed; a failed init leaves the stored plugin
                    // event params unreported and uncleared.
                    reportPluginEvents()

                    // 发送初始化完成事件
                    EventBus.getInstance().post(InitCompleteEvent(true))
                }
            }
        }
    }

    /**
     * 上报插件化事件
     */
    private fun reportPluginEvents() {
        reportEvent("noun_plugin_register_start")
        reportEvent("noun_plugin_register_finish")
        reportEvent("noun_sdk_init")
    }

    private fun reportEvent(eventName: String) {
        try {
            // Each array element is a JSON string. For example, two stored entries give two
            // logEvent calls under the same name.
            val array = NounSdkApiReporter.getInstance().getEventParams(eventName)
            for (i in 0 until array.length()) {
                val params = JSONObject(array.optString(i))
                EventReporter.logEvent(eventName, params)
            }
        } catch (ignore: Exception) {
        } finally {
            // Runs on success and on failure, so the same stored params are never reported twice.
            NounSdkApiReporter.getInstance().clear(eventName)
        }
    }

    /**
     * Pendant 配置：在 DP 中禁用挂件
     */
    private class PendantAppConfig : IAppConfig() {
        override fun getExtraConfig(): Map<String, Any> {
            // A new map is built on each call, holding one entry that sets the
            // disable-pendant-in-DP key to true.
            val map = HashMap<String, Any>()
            map[AppConfigConstants.getDISABLE_PENDANT_IN_DP()] = true
            return map
        }
    }
}
