// Stand-in for the LG network library's request base: sends the request to the account server
// stand-in, running the account token interceptor on the way out and back.
package com.ss.union.game.sdk.common.net.http.base.in;

import com.bytedance.sdk.adnet.game.ok3.okhttp3.Headers;
import com.ss.union.game.sdk.common.net.AccountServer;
import com.ss.union.game.sdk.common.net.ICoreInterceptor;
import com.ss.union.game.sdk.common.net.OkCoreInterceptorManager;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ACoreRequest<R extends ACoreRequest<R>> implements ICoreNetRequest {
    private final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    ACoreRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R header(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    @Override
    public String url() {
        return url;
    }

    /** Sends the request and wraps the server's answer; data is the whole JSON body. */
    CoreNetResponse<JSONObject, R> execute() {
        ICoreInterceptor interceptor = OkCoreInterceptorManager.ttAccountTokenInterceptor;
        Map<String, String> sent = new LinkedHashMap<>(headers);
        if (interceptor != null) {
            Map<String, String> added = interceptor.requestHeaders(url);
            if (added != null) {
                sent.putAll(added);
            }
        }
        // No HTTP request goes out in this stub: AccountServer answers synchronously in the same
        // process.
        AccountServer.Reply reply = AccountServer.handle(url, params, sent);
        if (interceptor != null) {
            interceptor.onResponseHeaders(url, new Headers(reply.headers));
        }
        JSONObject body = new JSONObject();
        try {
            body.put("code", reply.code).put("message", reply.message).putOpt("data", reply.data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        @SuppressWarnings("unchecked")
        CoreNetResponse<JSONObject, R> response = new CoreNetResponse<>((R) this, reply.code, reply.message);
        // The HTTP status is always 200 here, whatever the reply code, so failures show only in
        // the body's code field.
        response.httpCode = 200;
        response.headers = reply.headers;
        response.httpBody = body.toString();
        response.data = body;
        return response;
    }

    /** The synchronous form: the body as text. */
    public CoreNetResponse<String, R> string() throws Exception {
        CoreNetResponse<JSONObject, R> json = execute();
        CoreNetResponse<String, R> response = new CoreNetResponse<>(json.request, json.code(), json.message());
        response.httpCode = json.httpCode;
        response.headers = json.headers;
        response.httpBody = json.httpBody;
        response.data = json.httpBody;
        return response;
    }
}
