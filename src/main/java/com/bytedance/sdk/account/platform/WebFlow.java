package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.api.AccountService;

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

    class WebCallback extends ResultCallback {
    }
}
