// Stand-in for the game-union SDK's view helper: dp to pixels.
package com.ss.union.game.sdk.common.util;

import android.content.res.Resources;

public class UIUtils {
    public static int dip2Px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
