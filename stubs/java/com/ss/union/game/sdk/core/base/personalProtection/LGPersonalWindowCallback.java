// Stand-in for the game-union SDK's privacy settings window callback.
package com.ss.union.game.sdk.core.base.personalProtection;

public interface LGPersonalWindowCallback {
    void onExitLogin();
}
