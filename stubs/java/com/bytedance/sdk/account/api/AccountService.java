// Stand-in for the account SDK's passport service: code authorization and the third-party logins.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;

import java.util.Map;

public interface AccountService {
    void authorize(String platformAppId, String platform, String code, long expiresIn, Map<String, String> extra,
                   OAuthCallback<AuthResponse> callback);

    void loginWithAuthCode(String clientId, String redirectUri, String code, long expiresIn,
                           Map<String, String> extra, OAuthCallback callback);

    void loginWithAccessToken(String clientId, String redirectUri, String token, long expiresIn,
                              Map<String, String> extra, OAuthCallback callback);

    void loginWithIdToken(String clientId, String redirectUri, String accessToken, String idToken, long expiresIn,
                          Map<String, String> extra, OAuthCallback callback);

    void codeLogin(String code, String clientId, String redirectUri, Map<String, String> extra,
                   OAuthCallback callback);

    void loginWithMobileCheck(String clientId, String redirectUri, String code, String mobile, boolean sendCode,
                              boolean forceLogin, Map<String, String> extra, OAuthCallback callback);

    void loginWithAuthCodeProfile(String clientId, String redirectUri, String code, String nickName,
                                  String avatar, String gender, String birthday, long expiresIn, String scope,
                                  String state, Map<String, String> extra, OAuthCallback callback);

    void loginWithAccessToken(String clientKey, String redirectUri, String token, String secret, int expiresIn,
                              int requestCode, OAuthCallback callback);

    void loginWithAuthCode(String clientKey, String redirectUri, String code, int expiresIn, int requestCode,
                           OAuthCallback callback);

    void exchangeAuthCode(String code, String clientKey, String redirectUri, int requestCode,
                          OAuthCallback callback);

    void loginWithAuthCodeAndOptions(String clientKey, String redirectUri, String code, String scope,
                                     boolean forceRefresh, boolean needsBinding, int requestCode,
                                     OAuthCallback callback);

    void loginWithAuthCodeAndExtras(String clientKey, String redirectUri, String code, String nickName,
                                    String avatar, String gender, String birthday, int expiresIn, String scope,
                                    String state, int requestCode, OAuthCallback callback);
}
