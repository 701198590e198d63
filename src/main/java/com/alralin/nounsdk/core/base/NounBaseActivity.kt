/*
 * Calls setupWindow before setContentView, so window features that must be requested before
 * content can be set there. Fragment helpers commit even after state is saved.
 */
package com.alralin.nounsdk.core.base

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * SDK 页面基类：先设置窗口，再以 layoutId（布局资源 id 或 View）设置内容
 */
abstract class NounBaseActivity : AppCompatActivity() {

    abstract val layoutId: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow(window)
        // A layoutId that is neither an Int nor a View sets no content.
        when (val layout = layoutId) {
            is Int -> setContentView(layout)
            is View -> setContentView(layout)
        }
    }

    open fun setupWindow(window: Window?) {}

    fun replaceFragment(containerId: Int, fragment: Fragment) {
        // Committing with state loss avoids the exception after onSaveInstanceState, but the
        // change may be lost if the activity is recreated.
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    fun addFragment(containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }
}
