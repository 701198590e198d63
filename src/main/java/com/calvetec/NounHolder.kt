/*
 * Builds the drama and reward SDK configurations and starts NounSDK with them. It also holds the
 * init result fields that SplashActivity reads to choose between opening the main screen and
 * showing the retry view, and offers the network check used before init attempts.
 */
package com.calvetec

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bytedance.pangrowth.reward.api.RedConfig
import com.bytedance.pangrowth.reward.api.RewardConfig
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig
import com.alralin.nounsdk.api.NounSDK
import com.alralin.nounsdk.api.NounSdkConfig
import com.alralin.nounsdk.api.utils.NounLogger

object NounHolder {
    private const val TAG = "NounHolder"

    //场景号
    private const val SITE_ID = "YOUR_SITE_ID"

    private const val APP_ID = "YOUR_APP_ID"

    private const val DP_CONFIG_FILE_NAME = "SDK_Setting_5414161.json"


    private const val WX_ID = "YOUR_WX_APP_ID"


    //nounsdk init result
    var isNounSdkInitResult: Boolean = false
    /**
     * Error details that SplashActivity shows when the recorded result is a failure; they keep
     * their defaults, 0 and empty, until assigned elsewhere.
     */
    var errCode: Int = 0
    var errMsg: String = ""

    fun init(context: Context) {
        // Cleared before each start, so SplashActivity waits on an init listener instead of
        // reading a stale result from an earlier attempt.
        isNounSdkInitResult = false
        val dramaConfig = DPSdkConfig.Builder()
            .debug(true)
            .luckConfig(DPSdkConfig.LuckConfig()
                .application(NounApplication.application)
                .enableLuck(false),
            )
            .build()
        val config = RewardConfig.Builder()
            .siteId(SITE_ID)
            .appId(APP_ID)
            .debug(true)
            .wxAuthConfig(WXAuthConfig.get().setAppId(WX_ID).setIsUseSdkAuthAbility(false))
            .redConfig(RedConfig.Builder().build())
            .initDpSDK(false)
            .build()

        NounLogger.DEBUG = true
        // The same site and app IDs go into both the reward config and NounSdkConfig.
        NounSDK.init(NounSdkConfig(context,
            SITE_ID, APP_ID, dramaConfig, DP_CONFIG_FILE_NAME, config).apply {
            //debug开启日志
            debug = false

        }, NounHolderInitListener())

    }

    /**
     * Returns true as soon as any reported network is connected or connecting. A missing service,
     * a null array, no such network or any thrown error all give false.
     */
    fun isNetworkActive(context: Context): Boolean {
        return try {
            val connectivity: ConnectivityManager = (context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager?) ?: return false
            val info: Array<NetworkInfo>? = connectivity.allNetworkInfo
            if (info != null) {
                for (i in info.indices) {
                    if (info[i].state === NetworkInfo.State.CONNECTED || info[i].state === NetworkInfo.State.CONNECTING) {
                        return true
                    }
                }
            } else {
                return false
            }
            false
        } catch (e: Throwable) {
            false
        }
    }

}
