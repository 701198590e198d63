/*
 * An event that carries a timer outcome. code starts as UNKNOWN and is set only through withCode,
 * which returns the same instance so calls can be chained.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant

import com.alralin.nounsdk.proguard.event.Event

class TimerResult : Event() {

    var code: ResultCode = ResultCode.UNKNOWN
        private set

    fun withCode(code: ResultCode): TimerResult {
        this.code = code
        return this
    }

    enum class ResultCode {
        AD_RIT_INVALID,
        LOAD_FAILED,
        VERIFY_FAILED,
        SUCCESS,
        UNKNOWN
    }
}
