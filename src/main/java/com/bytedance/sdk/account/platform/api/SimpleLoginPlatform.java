/*
 * Declares a one-call login that takes an Activity and callback and returns a SimpleLoginResult;
 * SimpleTokenKeys names its single access_token key.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;

public interface SimpleLoginPlatform extends PlatformApi {
    interface SimpleTokenKeys {
        String accessToken = "access_token";
    }

    /**
     * 直接通过逻辑完成登录
     *
     * @return 登录结果
     */
    SimpleLoginResult login(Activity activity, AuthCallback callback);

    interface SimpleLoginResult extends com.bytedance.sdk.account.platform.core.LoginResult {
    }
}
