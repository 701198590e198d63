/*
 * Declares the same lifecycle as ActivityLoginPlatform: login with an AuthRequest, forward
 * onActivityResult, then logout. Its user key set holds only user_info.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthRequest;

public interface ResumableLoginPlatform extends PlatformApi {
    interface ResumableResultKeys {
        String authCode = "auth_code";
        String state = "state";
        /**
         * A camelCase key, identical to ActivityLoginPlatform.AuthResultKeys.grantedPermissions.
         */
        String grantedPermissions = "grantedPermissions";
        String extras = "extras";
    }

    interface ResumableUserKeys {
        String userInfo = "user_info";
    }

    boolean isLoggedIn();

    boolean isInstalled();

    boolean login(Activity activity, AuthRequest request, AuthCallback callback);

    /**
     * 在 {@link android.app.Activity#onActivityResult(int, int, Intent)} 中被调用
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Logs out the current user.
     */
    void logout();

}
