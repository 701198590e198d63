// Stand-in for the LG network library's request interceptor slot: it adds headers to each request
// and sees each response's headers.
package com.ss.union.game.sdk.common.net;

import com.bytedance.sdk.adnet.game.ok3.okhttp3.Headers;

import java.util.Map;

public interface ICoreInterceptor {
    Map<String, String> requestHeaders(String url);

    void onResponseHeaders(String url, Headers headers);
}
