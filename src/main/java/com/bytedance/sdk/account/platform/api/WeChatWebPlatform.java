/*
 * Declares a login started from a state string and a page URL, with no Activity, plus getCode and
 * logout; isInstalled is deprecated.
 */
package com.bytedance.sdk.account.platform.api;

import com.bytedance.sdk.account.platform.core.AuthCallback;

public interface WeChatWebPlatform extends PlatformApi {
    interface WeChatWebKeys {
        String authCode = "auth_code";
        String state = "state";
        String url = "url";
        String openId = "openId";
    }

    interface WeChatScopes {
        String snsapiUserinfo = "snsapi_userinfo";
        String snsapiBase = "snsapi_base";
    }

    boolean login(String state, String wapUrl, AuthCallback callback);

    @Deprecated
    boolean isInstalled();

    void logout();

    String getCode();
}
