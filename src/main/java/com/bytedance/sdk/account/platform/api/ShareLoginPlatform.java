/*
 * Declares a login that names the target platform as a String and expects results to be forwarded
 * through onActivityResult, which here also takes a Context. ErrorCodes and OpenIdKeys give
 * callers constants to compare results against.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.account.platform.core.AuthCallback;

/**
 * 可以分享的登录平台
 */

public interface ShareLoginPlatform extends PlatformApi {
    interface OpenIdKeys {
        /**
         * The key is openid, all lower case with no underscore, unlike openId in
         * WeChatWebPlatform.
         */
        String openId = "openid";

        String accessToken = "access_token";

        String expiresIn = "expires_in";
    }

    interface ErrorCodes {
        int ERROR_110201 = 110201;
        int ERROR_110405 = 110405;
        int ERROR_110404 = 110404;
        int ERROR_110401 = 110401;
        int ERROR_110407 = 110407;
        int ERROR_110406 = 110406;
        int ERROR_100044 = 100044;

        int ERROR_110500 = 110500;
        int ERROR_110501 = 110501;
        int ERROR_110502 = 110502;
        int ERROR_110503 = 110503;
        int ERROR_110504 = 110504;
    }

    interface UserInfoScope {
        String getSimpleUserinfo = "get_simple_userinfo";
    }

    void shareLogin(Activity activity, String platform, AuthCallback callback);

    void logout();

    void onActivityResult(Context context, final int requestCode, final int resultCode, final Intent data);

}
