/*
 * Receives a paid withdrawal, or an error code with a message.
 */
package com.alralin.nounsdk.proguard.withdraw

interface WithdrawListener {
    fun onSuccess(resp: WithdrawResponse)

    fun onFailure(code: Int, msg: String)
}
