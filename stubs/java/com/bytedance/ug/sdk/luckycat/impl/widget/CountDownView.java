// Stand-in for LuckyCat's close button with countdown: a plain "关闭" label.
package com.bytedance.ug.sdk.luckycat.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownView extends TextView {
    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("关闭");
    }
}
