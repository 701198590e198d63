/*
 * Declares how a withdrawal is configured with a red packet config and then made, answering a
 * listener.
 */
package com.alralin.nounsdk.proguard.withdraw

import com.bytedance.ug.sdk.luckycat.api.config.RedPacketConfig
import org.json.JSONObject

interface IWithdrawService {
    fun setRedPacketConfig(config: RedPacketConfig?)

    fun withdraw(request: WithdrawRequest, extra: JSONObject?, listener: WithdrawListener)
}
