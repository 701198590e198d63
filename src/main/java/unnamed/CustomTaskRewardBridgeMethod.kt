/*
 * Turns the data object of a luckycatCustomTaskRewardCallback call into a TaskReward and hands it
 * to LuckyCatSdk.dispatchTaskReward.
 */
package unnamed

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ies.xbridge.utils.XReadableJSONUtils
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.core.LuckyCatSdk

class CustomTaskRewardBridgeMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "luckycatCustomTaskRewardCallback"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")

        // Null when data is absent or cannot be converted; then nothing is dispatched.
        val jsonObject = params.getMap("data")?.let { XReadableJSONUtils.xReadableMapToJSONObject(it) }
        if (jsonObject != null) {
            val taskKey = jsonObject.optString("task_key")
            val rewardType = jsonObject.optString("reward_type")
            // optInt gives 0 when reward_amount is missing or not a number, so a reward with key
            // and type but no amount is dispatched with 0.
            val rewardAmount = jsonObject.optInt("reward_amount")
            if (taskKey.isNotEmpty() && rewardType.isNotEmpty()) {
                val reward = TaskReward(taskKey, rewardType, rewardAmount)
                LuckyCatSdk.getInstance().dispatchTaskReward(reward)
            }
        }

        // The page gets success even when no reward was dispatched.
        onSuccess(callback, mutableMapOf(), "success")
    }
}
