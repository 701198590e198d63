// Stand-in for the drama SDK's dp to pixel helper.
package com.bytedance.sdk.dp.utils;

import android.content.res.Resources;

public class UIUtils {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
