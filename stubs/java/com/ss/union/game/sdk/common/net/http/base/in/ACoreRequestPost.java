// Stand-in for the LG network library's POST request: form parameters, and api() answers on the
// main thread, onNetSuccess for code 0 and onNetError otherwise.
package com.ss.union.game.sdk.common.net.http.base.in;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

import org.json.JSONObject;

import java.util.Map;

public class ACoreRequestPost extends ACoreRequest<ACoreRequestPost> {
    public ACoreRequestPost(String url) {
        super(url);
    }

    public ACoreRequestPost param(String name, String value) {
        params.put(name, value);
        return this;
    }

    public Map<String, String> param() {
        return params;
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

    public void api(final ICoreNetCallback<JSONObject, ACoreRequestPost> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // execute() runs on the main thread in this stub, which works only because no
                // socket is opened; Android rejects real network I/O there.
                CoreNetResponse<JSONObject, ACoreRequestPost> response = execute();
                if (response.code() == 0) {
                    callback.onNetSuccess(ACoreRequestPost.this, response);
                } else {
                    callback.onNetError(ACoreRequestPost.this, response);
                }
            }
        });
    }
}
