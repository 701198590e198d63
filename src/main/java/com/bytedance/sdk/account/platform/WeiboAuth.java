/*
 * Logs in with an access token. Each handler reads "access_token", "expires_in", "uid" and
 * "refresh_token" from the result Bundle and creates a callback bound to its flow. It then calls
 * loginWithAccessToken with the flow's client id, redirect uri, the token, the expiry and the
 * flow's extra params. The stored callbacks let releaseWeb, releaseSso and releaseApp cancel a
 * pending login before clearing the flow, and the null check in each handler makes later results
 * no-ops. Factory builds one for any flow kind.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class WeiboAuth extends AuthFlow {
    private String accessToken;
    /**
     * A boxed Long that is null until the first parse. After a parse it is never null, because
     * getLong yields 0 for a missing key.
     */
    private Long expiresIn;
    private String uid;
    private String refreshToken;

    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    WeiboAuth(SsoFlow flow) {
        super(flow);
    }

    WeiboAuth(WebFlow flow) {
        super(flow);
    }

    WeiboAuth(AppFlow flow) {
        super(flow);
    }

    private void parseTokenBundle(Bundle data) {
        accessToken = data.getString("access_token");
        // The primitive from getLong is autoboxed here; a Bundle without "expires_in" gives 0L.
        expiresIn = data.getLong("expires_in");
        uid = data.getString("uid");
        refreshToken = data.getString("refresh_token");
    }

    @Override
    void handleWebResult(Bundle data) {
        // The flow must still be set; releaseWeb clears it.
        if (webFlow != null) {
            parseTokenBundle(data);
            webCallback = webFlow.new WebCallback();
            // The expiry goes through as the boxed value parsed just above, together with the
            // flow's own extraParams.
            webFlow.accountService.loginWithAccessToken(
                    webFlow.clientId,
                    webFlow.redirectUri,
                    accessToken,
                    expiresIn,
                    webFlow.extraParams,
                    webCallback
            );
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
                    ssoCallback
            );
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
                    appCallback
            );
        }
    }

    /**
     * Cancels the pending web callback and clears both references; repeated calls do nothing
     * further.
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
     * Each overload returns a new WeiboAuth wrapping the given flow.
     */
    public static class Factory implements AuthFlowFactory {
        @Override
        public AuthFlow create(WebFlow flow) {
            return new WeiboAuth(flow);
        }

        @Override
        public AuthFlow create(SsoFlow flow) {
            return new WeiboAuth(flow);
        }

        @Override
        public AuthFlow create(AppFlow flow) {
            return new WeiboAuth(flow);
        }
    }
}
