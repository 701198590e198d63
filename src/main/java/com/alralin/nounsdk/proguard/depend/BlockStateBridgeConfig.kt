/*
 * Receives JS bridge broadcasts and passes the Boolean value of is_block events to
 * BlockStateHelper. Other events, and payloads whose value is missing or not a Boolean, are
 * dropped.
 */
package com.alralin.nounsdk.proguard.depend

import com.bytedance.pangrowth.reward.core.helper.BlockStateHelper
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatJsBridgeConfig
import org.json.JSONObject

class BlockStateBridgeConfig : ILuckyCatJsBridgeConfig {
    override fun onJsbBroadcast(eventName: String?, data: JSONObject?) {
        // 只处理 is_block 事件，其余忽略
        if (eventName != "is_block") {
            return
        }

        // data 例如：{"value": true}
        val blocked = data?.opt("value") as? Boolean ?: return
        BlockStateHelper.setBlocked(blocked)
    }
}
