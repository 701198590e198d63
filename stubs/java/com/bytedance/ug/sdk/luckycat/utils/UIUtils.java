// Stand-in for LuckyCat's UI helpers: dp to px, and widening a view's touch area by the given dp
// on each side.
package com.bytedance.ug.sdk.luckycat.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class UIUtils {
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left,
                                               final int right) {
        final View parent = (View) view.getParent();
        parent.post(() -> {
            float density = view.getResources().getDisplayMetrics().density;
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.top -= (int) (top * density);
            bounds.bottom += (int) (bottom * density);
            bounds.left -= (int) (left * density);
            bounds.right += (int) (right * density);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
