/*
 * Logs in from an authorization code alone. Each handleXResult reads "auth_code" from the result
 * Bundle, creates a callback bound to its flow, and calls loginWithAuthCode with the flow's client
 * id, the code and the flow's extra params. The redirect-uri slot stays null. Each callback is
 * stored so that releaseWeb, releaseSso or releaseApp can cancel it and then null out the flow.
 * Factory creates an instance for a web, SSO or app flow.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class AuthCodeOnlyAuth extends AuthFlow {

    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;
    /**
     * Overwritten by every parse. It is null when the result Bundle lacks "auth_code".
     */
    private String authCode;

    AuthCodeOnlyAuth(SsoFlow flow) {
        super(flow);
    }

    AuthCodeOnlyAuth(WebFlow flow) {
        super(flow);
    }

    AuthCodeOnlyAuth(AppFlow flow) {
        super(flow);
    }

    private void parseAuthCode(Bundle data) {
        authCode = data.getString("auth_code");
    }

    @Override
    void handleWebResult(Bundle data) {
        // The null check makes calls after releaseWeb harmless, because releaseWeb sets webFlow to
        // null.
        if (webFlow != null) {
            parseAuthCode(data);
            webCallback = webFlow.new WebCallback();
            // No redirect uri is sent, and the numeric argument is fixed at 0.
            webFlow.accountService.loginWithAuthCode(
                    webFlow.clientId,
                    null,
                    authCode,
                    0,
                    webFlow.extraParams,
                    webCallback
            );
        }
    }

    @Override
    void handleSsoResult(Bundle data) {
        if (ssoFlow != null) {
            parseAuthCode(data);
            ssoCallback = ssoFlow.new SsoCallback();
            ssoFlow.accountService.loginWithAuthCode(
                    ssoFlow.clientId,
                    null,
                    authCode,
                    0,
                    ssoFlow.extraParams,
                    ssoCallback
            );
        }
    }

    @Override
    void handleAppResult(Bundle data) {
        if (appFlow != null) {
            parseAuthCode(data);
            appCallback = appFlow.new AppCallback();
            appFlow.accountService.loginWithAuthCode(
                    appFlow.clientId,
                    null,
                    authCode,
                    0,
                    appFlow.extraParams,
                    appCallback
            );
        }
    }

    /**
     * Cancelling before clearing the flow means the one outstanding web callback is cancelled
     * exactly once; a second call finds both fields null.
     */
    @Override
    void releaseWeb() {
        if (webCallback != null) {
            webCallback.cancel();
            webCallback = null;
        }

        webFlow = null;
    }

    @Override
    void releaseSso() {
        if (ssoCallback != null) {
            ssoCallback.cancel();
            ssoCallback = null;
        }

        ssoFlow = null;
    }

    @Override
    void releaseApp() {
        if (appCallback != null) {
            appCallback.cancel();
            appCallback = null;
        }

        appFlow = null;
    }

    /**
     * Each overload returns a new AuthCodeOnlyAuth wrapping the given flow.
     */
    public static class Factory implements AuthFlowFactory {
        @Override
        public AuthFlow create(WebFlow flow) {
            return new AuthCodeOnlyAuth(flow);
        }

        @Override
        public AuthFlow create(SsoFlow flow) {
            return new AuthCodeOnlyAuth(flow);
        }

        @Override
        public AuthFlow create(AppFlow flow) {
            return new AuthCodeOnlyAuth(flow);
        }
    }
}
