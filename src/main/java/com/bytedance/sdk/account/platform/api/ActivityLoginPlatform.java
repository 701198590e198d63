/*
 * Groups the Bundle key names for auth results, user info and state with the login lifecycle
 * methods. AuthCodeHandler reads the same auth_code, state and grantedPermissions strings that
 * AuthResultKeys lists.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthRequest;

/**
 * 整合有些平台的登录的共通方法， 比如：
 * 1. 带有 {@link Intent} 返回的方式
 * 2. 一些涉及 onActivityResult 的登录方式
 */
public interface ActivityLoginPlatform extends PlatformApi {

    /**
     * A bundle key to result
     */
    interface AuthResultKeys {
        String authCode = "auth_code";
        String state = "state";
        /**
         * Written in camelCase, unlike the granted_permission key in ContactLoginPlatform and
         * WeiboLoginPlatform; look it up by this exact string.
         */
        String grantedPermissions = "grantedPermissions";
        String extras = "extras";
    }

    interface UserInfoKeys {
        String userInfo = "user_info";
        String mobile = "mobile";
    }

    interface StateKeys {
        String hotsoonState = "hotsoon_state";
    }

    boolean isLoggedIn();

    boolean isInstalled();

    boolean login(Activity activity, AuthRequest request, AuthCallback callback);

    /**
     * 在 {@link android.app.Activity#onActivityResult(int, int, Intent)} 中被调用
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void logout();

}
