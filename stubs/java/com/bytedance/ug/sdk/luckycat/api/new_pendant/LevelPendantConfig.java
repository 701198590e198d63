// Stand-in for LuckyCat's LevelPendant pendant settings.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

import android.content.Context;

public class LevelPendantConfig {
    private final Context context;
    private final int heightInPixel;
    private final PendantStyle style;
    private final String enterFrom;

    public LevelPendantConfig(Context context, int heightInPixel, PendantStyle style, String enterFrom) {
        this.context = context;
        this.heightInPixel = heightInPixel;
        this.style = style;
        this.enterFrom = enterFrom;
    }

    public Context getContext() {
        return context;
    }

    public int getHeightInPixel() {
        return heightInPixel;
    }

    public PendantStyle getStyle() {
        return style;
    }

    public String getEnterFrom() {
        return enterFrom;
    }
}
