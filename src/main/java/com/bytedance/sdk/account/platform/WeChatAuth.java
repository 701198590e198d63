/*
 * Logs in from an authorization code. Each handler reads "auth_code", "state", "url" and "openId"
 * from the result Bundle and calls loginWithAuthCode with a callback bound to its flow. Web and
 * SSO results pass the fixed string "weixin" in the slot where the app path passes the app flow's
 * redirectUri. The numeric argument is always 0. Each releaseX cancels its pending callback and
 * nulls the flow, so later results of that kind are ignored.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class WeChatAuth extends AuthFlow {

    /**
     * These values are overwritten on each parse; any key absent from the Bundle leaves its field
     * null.
     */
    private String authCode;
    private String state;
    private String url;
    private String openId;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    WeChatAuth(WebFlow flow) {
        super(flow);
    }

    WeChatAuth(SsoFlow flow) {
        super(flow);
    }

    WeChatAuth(AppFlow flow) {
        super(flow);
    }

    private void parseAuthBundle(Bundle data) {
        authCode = data.getString("auth_code");
        state = data.getString("state");
        url = data.getString("url");
        openId = data.getString("openId");
    }

    @Override
    void handleWebResult(Bundle data) {
        // No-op when the web flow is null, for example after releaseWeb.
        if (webFlow != null) {
            parseAuthBundle(data);
            webCallback = webFlow.new WebCallback();
            // The second argument is the literal "weixin" rather than the flow's redirectUri; the
            // SSO path does the same.
            webFlow.accountService.loginWithAuthCode(
                    webFlow.clientId,
                    "weixin",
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
            parseAuthBundle(data);
            ssoCallback = ssoFlow.new SsoCallback();
            ssoFlow.accountService.loginWithAuthCode(
                    ssoFlow.clientId,
                    "weixin",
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
            parseAuthBundle(data);
            appCallback = appFlow.new AppCallback();
            // Unlike the web and SSO paths, the app path sends the flow's own redirectUri.
            appFlow.accountService.loginWithAuthCode(
                    appFlow.clientId,
                    appFlow.redirectUri,
                    authCode,
                    0,
                    appFlow.extraParams,
                    appCallback
            );
        }
    }

    /**
     * The callback is cancelled before webFlow is cleared, so nothing still points at a released
     * flow.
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
     * Public factory; each overload returns a WeChatAuth bound to the given flow kind.
     */
    public static class Factory implements AuthFlowFactory {
        @Override
        public AuthFlow create(WebFlow flow) {
            return new WeChatAuth(flow);
        }

        @Override
        public AuthFlow create(SsoFlow flow) {
            return new WeChatAuth(flow);
        }

        @Override
        public AuthFlow create(AppFlow flow) {
            return new WeChatAuth(flow);
        }
    }
}
