/*
 * Logs in with a platform access token. Each handler reads "access_token", "user_id" and
 * "expires_in" from the result Bundle and creates a callback bound to its flow. It then calls
 * loginWithAccessToken with the flow's client id, redirect uri, the token, the expiry and the
 * flow's extra params. Each releaseX cancels the stored callback before clearing its flow, which
 * turns later results for that kind into no-ops. PlatformAuth registers this class's Factory in
 * FACTORIES.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

class TokenUserAuth extends AuthFlow {

    /**
     * These values are overwritten on every parse and persist on the instance between results.
     */
    private String accessToken;
    private String userId;
    private long expiresIn;

    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    TokenUserAuth(SsoFlow flow) {
        super(flow);
    }

    TokenUserAuth(WebFlow flow) {
        super(flow);
    }

    TokenUserAuth(AppFlow flow) {
        super(flow);
    }

    private void parseTokenBundle(Bundle data) {
        accessToken = data.getString("access_token");
        userId = data.getString("user_id");
        // Bundle.getLong returns 0 when "expires_in" is missing, so the expiry sent is 0. A
        // missing token key gives null.
        expiresIn = data.getLong("expires_in");
    }

    @Override
    void handleWebResult(Bundle data) {
        // Skips all work once releaseWeb has cleared the web flow.
        if (webFlow != null) {
            parseTokenBundle(data);
            webCallback = webFlow.new WebCallback();
            // The token and expiry go out together with the flow's own extraParams map, unchanged.
            webFlow.accountService.loginWithAccessToken(
                    webFlow.clientId,
                    webFlow.redirectUri,
                    accessToken,
                    expiresIn,
                    webFlow.extraParams,
                    webCallback);
        }
    }

    @Override
    void handleSsoResult(Bundle data) {
        if (ssoFlow != null) {
            parseTokenBundle(data);
            ssoCallback = ssoFlow.new SsoCallback();
            ssoFlow.accountService.loginWithAccessToken(
                    ssoFlow.clientId,
                    ssoFlow.redirectUri,
                    accessToken,
                    expiresIn,
                    ssoFlow.extraParams,
                    ssoCallback);
        }
    }

    @Override
    void handleAppResult(Bundle data) {
        if (appFlow != null) {
            parseTokenBundle(data);
            appCallback = appFlow.new AppCallback();
            appFlow.accountService.loginWithAccessToken(
                    appFlow.clientId,
                    appFlow.redirectUri,
                    accessToken,
                    expiresIn,
                    appFlow.extraParams,
                    appCallback);
        }
    }

    /**
     * Cancel first, then null both the callback and the flow, so a repeated release is harmless.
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
     * Package-private; each create wraps the given flow in a new TokenUserAuth.
     */
    static class Factory implements AuthFlowFactory {
        @Override
        public AuthFlow create(WebFlow flow) {
            return new TokenUserAuth(flow);
        }

        @Override
        public AuthFlow create(SsoFlow flow) {
            return new TokenUserAuth(flow);
        }

        @Override
        public AuthFlow create(AppFlow flow) {
            return new TokenUserAuth(flow);
        }
    }
}
