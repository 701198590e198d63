/*
 * Declares token login returning a TokenResult, an empty extension of core.LoginResult; TokenKeys
 * names the access_token and expires_in Bundle keys.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;

/**
 * 部分平台的登录结果是一个Token
 */
public interface TokenLoginPlatform extends PlatformApi {
    interface TokenKeys {
        String accessToken = "access_token";
        String expiresIn = "expires_in";
    }

    TokenResult login(Activity activity,AuthCallback callback);

    void logout();

    interface TokenResult extends com.bytedance.sdk.account.platform.core.LoginResult {
    }

}
