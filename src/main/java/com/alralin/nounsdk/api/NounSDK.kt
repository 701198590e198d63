/*
 * Initializes the content SDK in stages. After a network check it starts the game ad SDK through
 * LGSDKCore. It then polls on the main thread until AdSdkUtils reports the ad SDK ready, and only
 * then hands the config and listener to the INounSdk instance. Each failure shown here is reported
 * with a NounErrorCode, either directly to the listener or through the instance's onStartResult.
 * Loading the object also registers NounServiceImpl as the INounService default in ServiceManager.
 */
package com.alralin.nounsdk.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.sdk.dp.utils.AdSdkUtils
import com.bytedance.sdk.dp.utils.NetworkUtils
import com.alralin.nounsdk.api.internal.INounSdk
import com.alralin.nounsdk.api.internal.NounSdkInstance
import com.alralin.nounsdk.api.utils.NounSdkUtils
import com.ss.union.game.sdk.core.LGSDKCore
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback

/**
 * <p>
 *     内容sdk的api接口
 * </p>
 */
object NounSDK {

    const val TAG = "NounSDK"

    private var instance: INounSdk = NounSdkInstance.getInstance()

    /**
     * Milliseconds spent polling for the ad sdk, added in 500 ms steps; each poll starts from 0.
     */
    var initWaitTime: Int = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var PLUGIN_PACKAGE_NAME = NounSdkUtils.getPluginPackageName()

    init {
        // Runs the first time any NounSDK member is touched, so the default service is registered
        // before init does anything.
        ServiceManager.getServiceManager().registerService(INounService::class.java, NounServiceImpl())
    }

    /**
     * <p>
     *     sdk初始化api
     *     1. 初始化欧啊有sdk
     *     2. 欧啊有初始化完成之后，初始化内容化sdk
     * </p>
     * @param config            参数
     * @param initListener      初始化结果通知
     */
    fun init(config: NounSdkConfig, initListener: InitListener?) {

        // 1. 先检测是否已经连接网络
        if (!NetworkUtils.isActive(config.context)) {
            // 初始化失败回调
            initListener?.onInitComplete(false, NounErrorCode.ERROR_NETWORK, "net error, please check.")
            // With a null listener this failure goes unreported, and nothing else is started.
            return
        }

        // 2. 初始化欧啊有
        initADSDK(config.context) { result, message ->
            if (result) {
                // 延时初始化接口.
                postDelayed4TTAdInited { success ->
                    if (success) {
                        // 3. 初始化内容
                        instance.init(config, initListener)
                    } else {
                        // The timeout is reported through the instance rather than to initListener
                        // directly, so the listener is registered first.
                        instance.registerInitListener(initListener)
                        NounSdkInstance.getInstance().onStartResult(false, NounErrorCode.ERROR_AD_TIMEOUT, "ad sdk init timeout")
                    }
                }
            } else {
                // For example, code 5 with message x yields "ohayoo init failed, code = 5, message
                // = x".
                val errorMsg = "ohayoo init failed, $message"
                instance.registerInitListener(initListener)
                NounSdkInstance.getInstance().onStartResult(false, NounErrorCode.ERROR_OHAYOO, errorMsg)
            }
        }

    }

    /**
     * 设置初始化的监听器
     */
    fun registerInitListener(listener: InitListener?) {
        instance.registerInitListener(listener)
    }

    /**
     * 获取服务
     */
    fun nounService(): INounService? {
        return instance.nounService()
    }

    /**
     * 是否初始化成功
     */
    fun isInitSuccess(): Boolean {
        return instance.isInitSuccess()
    }

    /**
     * 初始化欧啊有sdk
     */
    private fun initADSDK(context: Context, callback: (Boolean, String) -> Unit) {
        LGSDKCore.init(context, SdkInitCallback(callback))
    }

    /**
     * 欧啊有初始化结果监听
     */
    class SdkInitCallback(private val callback: (Boolean, String) -> Unit): LGSdkInitCallback {

        /**
         * The four info strings are not used, and success is passed on with an empty message.
         */
        override fun onInitSuccess(
            firstInfo: String?, secondInfo: String?, thirdInfo: String?, fourthInfo: String?
        ) {
            Log.d(TAG, "sdk init success")
            callback(true, "")
        }

        override fun onInitFailed(code: Int, msg: String?) {
            Log.d(TAG, "sdk init failed, code = $code message = $msg")
            callback(false, "code = $code, message = $msg")
        }

    }

    /**
     * 延迟初始化检测：反复执行任务，直到广告sdk初始化完成或超时
     * @param callback         是否初始化成功的回调
     */
    internal fun postDelayed4TTAdInited(callback: (Boolean) -> Unit) {
        // Resetting the shared counter gives this poll a fresh 3000 ms budget.
        initWaitTime = 0
        mainHandler.post(InitPollTask(callback))
    }

    /**
     * 轮询广告sdk的初始化状态
     */
    class InitPollTask(private val callback: ((Boolean) -> Unit)) : Runnable {

        override fun run() {
            // Trace: checks run at 0, 500 and so on up to 2500 ms, and each failed check adds 500.
            // The seventh run then sees 3000 and reports a timeout about 3 s after polling began.
            if (initWaitTime >= 3000) {
                mainHandler.removeCallbacks(this)
                Log.e("NounSDK", "empower sdk init waited too long")
                callback(false)
                return
            }
            if (AdSdkUtils.isInitSuccess()) {
                callback(true)
                // Drops any still-queued copy of this task so it cannot run again.
                mainHandler.removeCallbacks(this)
            } else {
                mainHandler.postDelayed(this, 500)
                initWaitTime += 500
            }
        }

    }

    /**
     * 初始化监听
     */
    fun interface InitListener {
        /**
         * On the failure paths in NounSDK.init, code is a NounErrorCode value.
         */
        fun onInitComplete(isSuccess: Boolean, code: Int, message: String?)
    }

}
