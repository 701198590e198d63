/*
 * Declares TapTap login with logout and a separate checkVersion call. The top-level string
 * constants are implicitly public static final, like the TapTapKeys fields.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;

public interface TapTapLoginPlatform extends PlatformApi {
    String versionV2 = "v2";

    String versionV3 = "v3";

    String taptapVersion = "taptap_version";

    interface TapTapKeys {
        String accessToken = "access_token";

        String kid = "kid";

        String tokenType = "token_type";

        String macKey = "mac_key";

        String macAlgorithm = "mac_algorithm";

        /**
         * Uses the singular expire_in, which differs from the expires_in key in TokenLoginPlatform
         * and LoginPlatform.
         */
        String expireIn = "expire_in";

        String originalJson = "original_json";
    }

    void login(Activity activity, AuthCallback callback);

    void checkVersion(Activity activity);

    void logout();
}
