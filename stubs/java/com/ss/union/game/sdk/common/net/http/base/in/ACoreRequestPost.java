// Stand-in for the game-union SDK's POST request. The stand-in has no server behind it, so the
// request ends in a network error on the main thread.
package com.ss.union.game.sdk.common.net.http.base.in;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ACoreRequestPost implements ICoreNetRequest {
    private final String url;
    private final Map<String, String> params = new HashMap<>();

    public ACoreRequestPost(String url) {
        this.url = url;
    }

    public ACoreRequestPost param(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ACoreRequestPost timeoutConnSecond(int seconds) {
        return this;
    }

    public ACoreRequestPost timeoutWriteSecond(int seconds) {
        return this;
    }

    public ACoreRequestPost timeoutReadSecond(int seconds) {
        return this;
    }

    public void api(ICoreNetCallback<JSONObject, ACoreRequestPost> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onNetError(this, new CoreNetResponse<>(this, null)));
    }
}
