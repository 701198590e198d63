// Stand-in for the drama SDK's context holder.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class k {
    public static Context getContext() {
        return HostContext.getContext();
    }
}
