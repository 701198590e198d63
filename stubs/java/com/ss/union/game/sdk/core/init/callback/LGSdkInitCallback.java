// Stand-in for the game-union SDK's init callback.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String deviceId, String installId, String ssid, String userUniqueId);

    void onInitFailed(int code, String message);
}
