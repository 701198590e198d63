/*
 * Reports an unlock attempt's outcome; a failure carries a code and a message.
 */
package com.alralin.nounsdk.core

/**
 * 剧集解锁结果：奖励领取后解锁，奖励到账前关闭即失败
 */
interface UnlockCallback {
    fun onUnlocked()

    fun onUnlockFailed(code: Int, message: String)
}
