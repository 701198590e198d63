/*
 * Keeps the application context from the first non-null init call; later calls change nothing.
 */
package com.alralin.nounsdk.proguard.util

import android.content.Context

internal object AppContextHolder {
    @JvmField
    val instance = this

    var context: Context? = null
        private set

    fun init(ctx: Context?) {
        if (ctx == null || context != null) return
        context = ctx.applicationContext
    }
}
