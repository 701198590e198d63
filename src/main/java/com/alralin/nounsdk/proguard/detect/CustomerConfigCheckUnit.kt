/*
 * Checks whether the reward platform's back-end setup is finished by asking the reward service for
 * the current reward and turning the outcome into a pass or fail message. test gets the service
 * from a lazy holder and hands the caller's callback to RewardQueryCallback, which reports through
 * it exactly once per answer.
 */
package com.alralin.nounsdk.proguard.detect

import android.content.Context

import com.bytedance.ug.sdk.detect.IUnit
import com.bytedance.ug.sdk.detect.IUnitResultCallback
import com.bytedance.ug.sdk.detect.StepGuide
import com.bytedance.ug.sdk.detect.Visibility
import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback

class CustomerConfigCheckUnit : IUnit {

    /**
     * The service is resolved on the first test and reused by every later call.
     */
    private val luckyCatServiceLazy = lazy(LuckyCatServiceProvider)

    override fun name() = "积分平台配置校验"

    override fun visibility() = Visibility.PUBLIC

    override fun guide(): List<StepGuide> {
        return mutableListOf(
            StepGuide("点击上方按钮，检测积分后台配置是否完成")
        )
    }

    override fun test(context: Context, callback: IUnitResultCallback) {
        getLuckyCatService().queryCurrentReward(RewardQueryCallback(callback))
    }

    private fun getLuckyCatService(): ILuckyCatService {
        return luckyCatServiceLazy.value
    }

    private class RewardQueryCallback(val callback: IUnitResultCallback) : IGetRewardOneTimeCallback {
        /**
         * Any success counts as a pass, even when the reward data is null.
         */
        override fun onSuccess(currentRewardData: CurrentRewardData?) {
            callback.onSuccess("平台配置校验完成，可接入积分SDK")
        }

        override fun onFailed(errorCode: Int, errMsg: String?) {
            // 10007 means setup is unfinished, 20301 to 20306 inclusive mean a signature mismatch,
            // and any other code gets the network message with errMsg appended, which prints
            // "null" when absent.
            if (errorCode == 10007) {
                callback.onFail("积分平台配置未完成，请等待运营通知")
            } else if (errorCode in 20301..20306) {
                callback.onFail("apk签名校验失败，会导致积分功能不可用，请检查平台侧配置的签名sha1是否填错")
            } else {
                callback.onFail("网络问题，请检查手机网络环境，稍后重试；一直不行？请联系技术支持 $errMsg")
            }
        }
    }
}
