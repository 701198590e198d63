package com.alralin.nounsdk.proguard.alarm

import java.util.Calendar

object AlarmUtils {
    /**
     * Seconds from now to the next time the clock shows hour:00 (hour 0 is the coming midnight).
     */
    fun getSecondsNextEarlyMorning(hour: Int): Long {
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        return (next.timeInMillis - now.timeInMillis) / 1000
    }
}
