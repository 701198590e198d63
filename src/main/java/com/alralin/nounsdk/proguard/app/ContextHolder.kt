/*
 * Lazily caches the application Context from AppContextHolder, retrying that lookup on each call
 * while it is still null.
 */
package com.alralin.nounsdk.proguard.app

import android.content.Context
import com.alralin.nounsdk.proguard.util.AppContextHolder

/**
 * Context 持有者
 */
object ContextHolder {

    private var context: Context? = null

    fun getContext(): Context? {
        if (context == null) {
            context = AppContextHolder.context
        }
        return context
    }
}
