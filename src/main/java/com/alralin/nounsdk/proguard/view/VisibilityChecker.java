/*
 * Compares the on-screen visible area of a view with a percentage of its full size.
 */
package com.alralin.nounsdk.proguard.view;

import android.graphics.Rect;
import android.view.View;

/**
 * 判断View在屏幕上的可见面积是否达到指定百分比。
 */
public class VisibilityChecker {
    public static boolean isVisible(View view, int percent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        // Cross-multiplied in long to avoid division: a 100 by 200 view with 100 by 120 visible
        // gives 1,200,000 against 1,200,000, so 60 passes.
        return visible * 100 >= (long) view.getWidth() * view.getHeight() * percent;
    }
}
