package com.ss.union.game.sdk.account.impl;

import com.bytedance.sdk.adnet.game.ok3.okhttp3.Headers;
import com.ss.union.game.sdk.common.net.ICoreInterceptor;

import java.util.Map;

/**
 * Carries the account token on requests and takes the updated one from responses.
 */
public class AccountTokenInterceptor implements ICoreInterceptor {
    @Override
    public Map<String, String> requestHeaders(String url) {
        return TTAccountTokenManager.addRequestHeader(url);
    }

    @Override
    public void onResponseHeaders(String url, Headers headers) {
        TTAccountTokenManager.processResponseHeader(url, headers);
    }
}
