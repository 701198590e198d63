package com.alralin.nounsdk.proguard.common

import android.view.View

object ViewClickBinder {
    /**
     * Runs block each time the view is put on screen (attached to a window).
     */
    fun bind(view: View, block: () -> Unit) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                block()
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
}
