// Stand-in for the drama SDK's hook that lets the host open a drama chosen in a widget.
package com.bytedance.sdk.dp;

import android.content.Context;

public interface IDramaDetailEnterDelegate {
    void onEnter(Context context, DPDrama drama, int index);
}
