/*
 * A ViewPager that refuses every touch, so its pages change only through code and never by
 * swiping.
 */
package com.alralin.nounsdk.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ViewPager(context, attrs) {

    /**
     * Returning false leaves gestures to child views, since the pager never takes them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    override fun onTouchEvent(ev: MotionEvent?) = false
}
