/*
 * Event posted on the EventBus after a reward arrives, carrying the updated watch duration and
 * remaining task count.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant

import com.alralin.nounsdk.proguard.event.Event

class TaskUpdateEvent : Event() {
    var videoViewingDuration:Int = 0    // 已观看视频时长
    var residualTaskCount:Int = 0    // 剩余的任务次数
}
