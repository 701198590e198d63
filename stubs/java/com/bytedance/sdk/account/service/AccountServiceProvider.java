// Stand-in for the account SDK's passport service provider. authorize hands the code to the
// passport stand-in; each third-party login logs in at it with its code or token, and a success
// carries the user. All answer on the main thread; an empty code or token fails.
package com.bytedance.sdk.account.service;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.api.AccountService;
import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.ss.union.game.sdk.common.net.AccountServer;

import java.util.Map;

public class AccountServiceProvider {
    private static final AccountService SERVICE = new AccountService() {
        @Override
        public void authorize(String platformAppId, String platform, String code, long expiresIn,
                              Map<String, String> extra, OAuthCallback<AuthResponse> callback) {
            answer(AccountServer.authorize(platform, code), callback);
        }

        @Override
        public void loginWithAuthCode(String clientId, String redirectUri, String code, long expiresIn,
                                      Map<String, String> extra, OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void loginWithAccessToken(String clientId, String redirectUri, String token, long expiresIn,
                                         Map<String, String> extra, OAuthCallback callback) {
            login(token, callback);
        }

        @Override
        public void loginWithIdToken(String clientId, String redirectUri, String accessToken, String idToken,
                                     long expiresIn, Map<String, String> extra, OAuthCallback callback) {
            login(idToken, callback);
        }

        @Override
        public void codeLogin(String code, String clientId, String redirectUri, Map<String, String> extra,
                              OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void loginWithMobileCheck(String clientId, String redirectUri, String code, String mobile,
                                         boolean sendCode, boolean forceLogin, Map<String, String> extra,
                                         OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void loginWithAuthCodeProfile(String clientId, String redirectUri, String code, String nickName,
                                             String avatar, String gender, String birthday, long expiresIn,
                                             String scope, String state, Map<String, String> extra,
                                             OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void loginWithAccessToken(String clientKey, String redirectUri, String token, String secret,
                                         int expiresIn, int requestCode, OAuthCallback callback) {
            login(token, callback);
        }

        @Override
        public void loginWithAuthCode(String clientKey, String redirectUri, String code, int expiresIn,
                                      int requestCode, OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void exchangeAuthCode(String code, String clientKey, String redirectUri, int requestCode,
                                     OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void loginWithAuthCodeAndOptions(String clientKey, String redirectUri, String code, String scope,
                                                boolean forceRefresh, boolean needsBinding, int requestCode,
                                                OAuthCallback callback) {
            login(code, callback);
        }

        @Override
        public void loginWithAuthCodeAndExtras(String clientKey, String redirectUri, String code, String nickName,
                                               String avatar, String gender, String birthday, int expiresIn,
                                               String scope, String state, int requestCode, OAuthCallback callback) {
            login(code, callback);
        }
    };

    public static AccountService getInstance() {
        return SERVICE;
    }

    private static void login(String credential, OAuthCallback callback) {
        answer(AccountServer.codeLogin(credential), callback);
    }

    @SuppressWarnings("unchecked")
    private static void answer(AccountServer.Reply reply, OAuthCallback callback) {
        final AuthResponse response = new AuthResponse(reply.code == 0, 10047);
        response.errorCode = reply.code;
        response.detailErrorCode = reply.code;
        response.errorMsg = reply.message;
        response.jsonResult = reply.data;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(response));
        }
    }
}
