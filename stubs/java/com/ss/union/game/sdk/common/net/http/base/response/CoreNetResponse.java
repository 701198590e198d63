// Stand-in for the game-union SDK's HTTP response.
package com.ss.union.game.sdk.common.net.http.base.response;

public class CoreNetResponse<T, R> {
    public final R request;
    public final T data;

    public CoreNetResponse(R request, T data) {
        this.request = request;
        this.data = data;
    }
}
