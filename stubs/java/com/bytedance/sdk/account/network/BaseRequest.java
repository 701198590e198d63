// Stand-in for the account SDK's request base: start() sends the request (with the device id and
// the session's headers) to the passport stand-in, lets the subclass parse the answer and build
// the response, hands it to handleResponse and then, on the main thread, to the callback.
package com.bytedance.sdk.account.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.api.base.ApiResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.http.RequestError;
import com.bytedance.sdk.account.http.RequestParams;
import com.ss.union.game.sdk.common.net.AccountServer;
import com.ss.union.game.sdk.core.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {
    private final RequestParams params;
    private final OAuthCallback callback;
    protected JSONObject callbackInfo;

    protected BaseRequest(Context context, RequestParams params, OAuthCallback callback) {
        this.params = params;
        this.callback = callback;
        try {
            callbackInfo = new JSONObject().put("url", params.url);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract void parseSuccess(JSONObject data, JSONObject response) throws Exception;

    protected abstract void parseError(JSONObject data, JSONObject extra);

    public abstract void handleResponse(ApiResponse response);

    protected abstract ApiResponse createResponse(boolean success, RequestError error);

    @SuppressWarnings("unchecked")
    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> sent = new HashMap<>(params.params);
            sent.put("device_id", AppLogManager.getInstance().getDid());
            AccountServer.Reply reply = AccountServer.handle(params.url, sent,
                    params.session == null ? null : params.session.headers);
            JSONObject data = reply.data == null ? new JSONObject() : reply.data;
            RequestError error = null;
            try {
                JSONObject body = new JSONObject().put("message", reply.code == 0 ? "success" : "error")
                        .put("data", data);
                if (reply.code == 0) {
                    parseSuccess(body, data);
                } else {
                    parseError(data, body);
                    error = new RequestError(reply.code, reply.message);
                }
            } catch (Exception e) {
                error = new RequestError(-1, e.toString());
            }
            ApiResponse response = createResponse(error == null, error);
            handleResponse(response);
            if (callback != null) {
                callback.onResult(response);
            }
        });
    }
}
