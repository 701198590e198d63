/*
 * Reads a phone login token from a Bundle and submits the token with its secret to
 * loginWithAccessToken on the wrapped flow. Factory makes one package-private handler per flow
 * kind. Each handle method acts only while its flow field is non-null and stores its callback. The
 * paired release method cancels that callback and clears the flow; handleSso and releaseSso use
 * webFlow, and handleWeb and releaseWeb use ssoFlow.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

class TokenAuthHandler extends AuthFlow {

    private String authToken;
    private String id;
    private String userName;
    private String secret;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    TokenAuthHandler(WebFlow webFlow) {
        super(webFlow);
    }

    TokenAuthHandler(AppFlow appFlow) {
        super(appFlow);
    }

    TokenAuthHandler(SsoFlow ssoFlow) {
        super(ssoFlow);
    }


    /**
     * Keys are those of PhoneLoginPlatform.PhoneTokenKeys; id and userName are read, but only
     * authToken and secret reach the login calls.
     */
    private void readBundle(Bundle data) {
        authToken = data.getString("auth_token");
        id = data.getString("id");
        userName = data.getString("user_name");
        secret = data.getString("secret");
    }

    @Override
    void handleSso(Bundle data) {
        if (webFlow != null) {
            readBundle(data);
            webCallback = webFlow.new WebCallback();

            // The auth_token value goes in the access-token position, so a Bundle without that key
            // forwards null there.
            webFlow.api.loginWithAccessToken(webFlow.clientKey, webFlow.redirectUri,
                    authToken, secret, 0, webFlow.requestCode, webCallback);
        }
    }

    @Override
    void handleWeb(Bundle data) {
        if (ssoFlow != null) {
            readBundle(data);
            ssoCallback = ssoFlow.new SsoCallback();
            ssoFlow.api.loginWithAccessToken(ssoFlow.clientKey, ssoFlow.redirectUri,
                    authToken, secret, 0, ssoFlow.requestCode, ssoCallback);
        }
    }

    @Override
    void handleApp(Bundle data) {
        if (appFlow != null) {
            readBundle(data);
            appCallback = appFlow.new AppCallback();
            appFlow.api.loginWithAccessToken(appFlow.clientKey, appFlow.redirectUri,
                    authToken, secret, 0, appFlow.requestCode, appCallback);
        }
    }

    @Override
    void releaseSso() {
        if (webCallback != null) {
            webCallback.cancel();
            webCallback = null;
        }
        webFlow = null;
    }

    @Override
    void releaseWeb() {
        if (ssoCallback != null) {
            ssoCallback.cancel();
            ssoCallback = null;
        }

        // Clearing ssoFlow after the cancel leaves handleWeb with nothing to call.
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


    static class Factory implements AuthFlowFactory {

        @Override
        public AuthFlow create(WebFlow webFlow) {
            return new TokenAuthHandler(webFlow);
        }

        @Override
        public AuthFlow create(SsoFlow ssoFlow) {
            return new TokenAuthHandler(ssoFlow);
        }

        @Override
        public AuthFlow create(AppFlow appFlow) {
            return new TokenAuthHandler(appFlow);
        }
    }
}
