/*
 * Finds the Activity behind a Context by unwrapping base contexts recursively, returning null when
 * the chain ends without one.
 */
package com.alralin.nounsdk.proguard.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal object ActivityUtils {
    /**
     * 沿 Context 链解析出 Activity，找不到时返回 null。
     */
    fun Context.getActivity(): Activity? {
        // Activity is tested first because an Activity is itself a ContextWrapper.
        return when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext.getActivity()
            else -> null
        }
    }
}
