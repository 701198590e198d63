// Stand-in for the native-render kit's view helpers.
package com.bytedance.bytewebview.nativerender.component.video.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewUtils {
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Text over the video gets a dark shadow so it reads on light frames. */
    public static void applyStyle(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setShadowLayer(2f, 0f, 1f, Color.argb(128, 0, 0, 0));
        }
    }

    public static Drawable getLoadingDrawable(Context context, ProgressBar progressBar) {
        Drawable drawable = progressBar.getIndeterminateDrawable();
        return drawable == null ? null : drawable.mutate();
    }
}
