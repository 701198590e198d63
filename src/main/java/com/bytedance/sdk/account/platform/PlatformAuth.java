/*
 * Base for platform logins. It holds the account service, client id, redirect uri, login mode and
 * extra params that the flows read, and it maps platform keys to AuthFlowFactory instances in
 * FACTORIES. A platform error is turned into an AuthResponse by buildAuthResponse and sent to the
 * listener's onFailure. release delegates to the current authFlow. ResultCallback relays one
 * account-service answer to the listener unless it was cancelled first.
 */
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.AccountService;
import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.service.AccountServiceProvider;
import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthError;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台授权
 */
public abstract class PlatformAuth implements AuthCallback {

    /**
     * These values are compared against loginMode; GoogleAuth uses them to pick which Bundle keys
     * to parse.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SSO = 1;
    public static final int MODE_WEB = 2;
    /**
     * Public and non-final. It is filled once when the class loads, and a lookup for any key not
     * put here returns null.
     */
    public static Map<String, AuthFlow.AuthFlowFactory> FACTORIES;

    static {
        FACTORIES = new HashMap<>();
        FACTORIES.put("google", new GoogleAuth.Factory());
        FACTORIES.put("facebook", new TokenUserAuth.Factory());
        FACTORIES.put("twitter", new TokenAuthHandler.Factory());
        FACTORIES.put("line", new LineAuth.LineFactory());
        FACTORIES.put("kakaotalk", new KakaoTalkAuth.KakaoTalkFactory());
        FACTORIES.put("vk", new AccountTokenHandler.Factory());
        FACTORIES.put("tiktok", new AuthResponseHandler.Factory());
    }

    /**
     * Fetched from AccountServiceProvider each time an instance is constructed.
     */
    protected AccountService accountService = AccountServiceProvider.getInstance();
    protected String clientId;
    protected String redirectUri;
    protected int loginMode;
    protected Map<String, String> extraParams;
    // Set by the flows: the platform key, who hears the login's answer, and the handler in use.
    String platform;
    AuthResultListener listener;
    AuthFlow authFlow;

    /**
     * The Context is accepted but not stored, and the mode starts at MODE_DEFAULT.
     */
    PlatformAuth(Context ctx, String clientId, String redirectUri) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        loginMode = MODE_DEFAULT;
    }

    PlatformAuth(Context context, String clientId, String redirectUri, int loginMode) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.loginMode = loginMode;
    }

    public void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Worked cases: a cancelled error with code "123" gives errorCode -1001 and detailErrorCode
     * 123. A non-cancelled error with code "abc" gives -1004, the parse exception is printed, and
     * detailErrorCode stays -1004. An empty message falls back to detail.
     */
    public AuthResponse buildAuthResponse(AuthError error) {
        AuthResponse resp = new AuthResponse(false, 10047);

        resp.errorCode = error.cancelled ? -1001 : -1004;
        resp.detailErrorCode = resp.errorCode;

        try {
            if (!TextUtils.isEmpty(error.code)) {
                resp.detailErrorCode = Integer.parseInt(error.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        resp.errorMsg =
                TextUtils.isEmpty(error.message) ? error.detail : error.message;

        return resp;
    }

    /**
     * A platform error ends in the listener's onFailure.
     */
    @Override
    public void onError(AuthError error) {
        // listener must already be set, or this throws.
        listener.onFailure(buildAuthResponse(error));
    }

    /**
     * Does nothing when no flow was set. authFlow is not cleared, so a second call reaches the
     * same flow again.
     */
    public void release() {
        if (authFlow != null) {
            authFlow.release();
        }
    }

    /**
     * Passes one login answer on to the listener (onResponse, or onFailure), unless cancelled first.
     */
    class ResultCallback implements OAuthCallback<AuthResponse> {
        /**
         * Once set it is never reset, so cancellation is one-way.
         */
        private boolean cancelled;

        void cancel() {
            cancelled = true;
        }

        @Override
        public void onResult(AuthResponse response) {
            if (cancelled) {
                return;
            }
            // The response must be non-null; its success flag alone decides onResponse or
            // onFailure.
            if (response.success) {
                listener.onResponse(response);
            } else {
                listener.onFailure(response);
            }
        }
    }
}
