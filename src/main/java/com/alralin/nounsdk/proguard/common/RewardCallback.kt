package com.alralin.nounsdk.proguard.common

/**
 * Result of a reward request: the data, or a failure code and message.
 */
interface RewardCallback<T> {
    fun onSuccess(data: T)

    fun onFail(code: Int, msg: String?)
}
