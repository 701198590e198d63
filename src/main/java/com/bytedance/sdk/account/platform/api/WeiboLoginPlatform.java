/*
 * Declares Weibo login, checked with isAvailable first, which takes an AuthRequest and reports
 * through AuthCallback.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthRequest;

public interface WeiboLoginPlatform extends PlatformApi {
    interface WeiboResultKeys {
        /**
         * These four strings are exactly the keys AuthResponseHandler reads, including
         * granted_permission and the nested extras Bundle.
         */
        String authCode = "auth_code";
        String state = "state";
        String grantedPermission = "granted_permission";
        String extras = "extras";
    }

    interface WeiboPermissionKeys {
        String requireTelNumBind = "require_tel_num_bind";
    }

    /**
     * 已经废弃
     */
    @Deprecated
    interface MobileKeys {
        String userInfo = "user_info";
        String mobile = "mobile";
        String mobileAlert = "mobile_alert";
    }

    boolean isAvailable(Activity activity);

    void logout();

    boolean login(Activity activity, AuthRequest request, AuthCallback callback);
}
