/*
 * Declares phone-based login returning a PhoneLoginResult. TokenAuthHandler reads the
 * PhoneTokenKeys strings as literals, so changing one here alone leaves the two out of step.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;

public interface PhoneLoginPlatform extends PlatformApi {
    interface PhoneTokenKeys {
        String authToken = "auth_token";
        String id = "id";
        String userName = "user_name";
        String secret = "secret";
    }

    PhoneLoginResult login(Activity activity, AuthCallback callback);

    interface PhoneLoginResult extends com.bytedance.sdk.account.platform.core.LoginResult {
    }
}
