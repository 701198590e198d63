package com.alralin.nounsdk.proguard.listener

import android.view.View

/**
 * Click listener whose subclasses handle the clicked view in onViewClick.
 */
abstract class BaseClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        onViewClick(view)
    }

    abstract fun onViewClick(view: View)
}
