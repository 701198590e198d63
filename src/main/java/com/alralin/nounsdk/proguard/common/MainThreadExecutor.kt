/*
 * Queues blocks onto the main looper, so even a call made from the main thread runs later, not
 * inline.
 */
package com.alralin.nounsdk.proguard.common

import android.os.Handler
import android.os.Looper

object MainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
