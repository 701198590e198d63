/*
 * Forwards each click to onViewClick, which subclasses implement.
 */
package com.alralin.nounsdk.proguard.listener

import android.view.View

/**
 * 点击监听基类，子类在onViewClick中处理点击。
 */
abstract class BaseClickListener : View.OnClickListener {
    abstract fun onViewClick(view: View)

    override fun onClick(v: View) {
        onViewClick(v)
    }
}
