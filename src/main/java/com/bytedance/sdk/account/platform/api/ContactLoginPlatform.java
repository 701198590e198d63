/*
 * Declares a contact-based login whose only entry point returns void, so results can reach the
 * caller only through the AuthCallback; the nested interfaces list the result and user Bundle
 * keys.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthRequest;

public interface ContactLoginPlatform extends PlatformApi {
    interface ContactResultKeys {
        String authCode = "auth_code";
        String authMethod = "auth_method";
        String extra = "extra";
        String grantedPermission = "granted_permission";
        String state = "state";
    }

    interface ContactUserKeys {
        String userInfo = "user_info";
        String mobile = "mobile";
    }

    void login(Activity activity, AuthRequest request, final AuthCallback callback);

}
