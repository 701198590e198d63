// Stand-in for the LG network library's request callback: a class, so overrides may call super.
package com.ss.union.game.sdk.common.net.http.base.in;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

public abstract class ICoreNetCallback<T, R extends ICoreNetRequest> {
    public void onNetError(R request, CoreNetResponse<T, R> response) {
    }

    public void onNetSuccess(R request, CoreNetResponse<T, R> response) {
    }
}
