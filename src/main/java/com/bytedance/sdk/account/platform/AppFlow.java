package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountService;
import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.platform.core.AuthError;

/**
 * Auth through the platform's SDK inside this app: given to the platform's login as its callback, it hands the platform's
 * result to the handler registered for the platform key, and the account login's answer to the
 * listener (onResponse, or onFailure; a platform error also ends in onFailure).
 */
public class AppFlow extends PlatformAuth {
    AccountService api = accountService;
    String clientKey = clientId;
    int requestCode;
    private final String platform;
    private final AuthResultListener listener;
    private AuthFlow authFlow;

    public AppFlow(Context context, String platform, String clientId, String redirectUri,
                   AuthResultListener listener) {
        super(context, clientId, redirectUri, MODE_DEFAULT);
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bundle data) {
        authFlow = FACTORIES.get(platform).create(this);
        authFlow.handleAppResult(data);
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
    class AppCallback implements OAuthCallback<AuthResponse> {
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
