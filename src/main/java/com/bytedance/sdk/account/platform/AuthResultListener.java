/*
 * Callback contract for account login results: a plain success response, a response carrying a
 * token, show name, avatar and a Done hook, or a failure.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.platform.core.AuthCallback;

/**
 * 监听授权登录结果
 */
public interface AuthResultListener extends AuthCallback {
    void onResponse(AuthResponse authResponse);

    void onResponseWithToken(AuthResponse authResponse, String authToken, String showName, String avatar, Done done);

    void onFailure(AuthResponse authResponse);

    /**
     * Lets the listener signal when it has finished handling onResponseWithToken.
     */
    interface Done {
        void onFinish();
    }
}
