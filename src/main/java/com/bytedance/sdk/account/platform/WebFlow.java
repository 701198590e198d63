package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountService;
import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.platform.core.AuthError;

/**
 * Auth through a web page: given to the platform's login as its callback, it hands the platform's
 * result to the handler registered for the platform key, and the account login's answer to the
 * listener (onResponse, or onFailure; a platform error also ends in onFailure).
 */
public class WebFlow extends PlatformAuth {
    AccountService api = accountService;
    String clientKey = clientId;
    int requestCode;
    boolean useCodeLogin;
    boolean mobileCheck;
    boolean sendCode;
    boolean checkMobile;
    boolean forceLogin;
    boolean exchangeCode;
    boolean useDefaultFlow;
    boolean forceRefresh;
    boolean needsBinding;
    private final String platform;
    private final AuthResultListener listener;
    private AuthFlow authFlow;

    public WebFlow(Context context, String platform, String clientId, String redirectUri,
                   AuthResultListener listener) {
        super(context, clientId, redirectUri, MODE_WEB);
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bundle data) {
        authFlow = FACTORIES.get(platform).create(this);
        authFlow.handleWebResult(data);
    }

    @Override
    public void onError(AuthError error) {
        listener.onFailure(buildAuthResponse(error));
    }

    public void release() {
        if (authFlow != null) {
            authFlow.release();
        }
    }

    /**
     * Passes one login answer on, unless cancelled first.
     */
    class WebCallback implements OAuthCallback<AuthResponse> {
        private boolean cancelled;

        void cancel() {
            cancelled = true;
        }

        @Override
        public void onResult(AuthResponse response) {
            if (cancelled) {
                return;
            }
            if (response.success) {
                listener.onResponse(response);
            } else {
                listener.onFailure(response);
            }
        }
    }
}
