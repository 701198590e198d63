// Stand-in for the game-union SDK core: init starts the open-ad stand-in and answers success.
package com.ss.union.game.sdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

public class LGSDKCore {
    public static void init(Context context, LGSdkInitCallback callback) {
        TTAdSdk.init(context);
        callback.onInitSuccess("", "", "", "");
    }
}
