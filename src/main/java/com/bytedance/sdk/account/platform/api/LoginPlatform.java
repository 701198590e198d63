/*
 * Declares scope-based login: both login methods take the requested scopes and return a
 * LoginResult.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;

import java.util.Collection;

/**
 * 登录平台
 */
public interface LoginPlatform extends PlatformApi {
    interface LoginKeys {
        String userId = "user_id";
        String expiresIn = "expires_in";
        String accessToken = "access_token";
    }

    interface ScopeKeys {
        String publicProfile = "public_profile";
    }

    LoginResult loginWithScopes(Activity activity, Collection<String> scopes, AuthCallback callback);

    LoginResult loginWithPublicProfile(Activity activity, Collection<String> scopes, AuthCallback callback);

    /**
     * Empty sub-interface; it only gives core.LoginResult a name scoped to this platform.
     */
    interface LoginResult extends com.bytedance.sdk.account.platform.core.LoginResult {

    }
}
