// Stand-in for the game-union SDK's HTTP result callback; both results are no-ops until overridden.
package com.ss.union.game.sdk.common.net.http.base.in;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

public abstract class ICoreNetCallback<T, R extends ICoreNetRequest> {
    public void onNetError(R request, CoreNetResponse<T, R> response) {
    }

    public void onNetSuccess(R request, CoreNetResponse<T, R> response) {
    }
}
