package com.bytedance.ug.sdk.luckycat.impl.view

/**
 * Told each time a meal allowance attempt ends (page dismissed or failure).
 */
interface MealPendantEventCallback {
    fun onTaskFinished()
}
