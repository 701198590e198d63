/*
 * Declares a login returning a WeChatLoginResult, plus the scope list and the token key names.
 */
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;

import com.bytedance.sdk.account.platform.core.AuthCallback;

public interface WeChatLoginPlatform extends PlatformApi {
    interface WeChatScopeKeys {
        /**
         * Eight scopes joined with commas and no trailing comma, so splitting on separator yields
         * exactly eight non-empty names.
         */
        String scopes = "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write," +
                "statuses_to_me_read,follow_app_official_microblog," +
                "invitation_write";

        String separator = ",";
    }

    interface WeChatTokenKeys {
        String accessToken = "access_token";
        String expiresIn = "expires_in";
        String uid = "uid";
        String refreshToken = "refresh_token";
    }

    interface WeChatLoginResult extends com.bytedance.sdk.account.platform.core.LoginResult{

    }

    WeChatLoginResult login(Activity activity, AuthCallback callback);
}
