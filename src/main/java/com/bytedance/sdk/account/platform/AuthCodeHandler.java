/*
 * Turns a Bundle holding an authorization code into a login request on the wrapped flow's api,
 * together with that flow's client key, redirect URI and request code. Each handle method runs
 * only if its flow field is set and stores the new callback. The paired release method cancels
 * that callback and then clears the flow. handleSso works on webFlow and is the only path that can
 * exchange the code instead of logging in with it.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class AuthCodeHandler extends AuthFlow {
    private String authCode;
    private String state;
    private String grantedPermissions;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    AuthCodeHandler(SsoFlow ssoFlow) {
        super(ssoFlow);
    }

    AuthCodeHandler(WebFlow webFlow) {
        super(webFlow);
    }

    AuthCodeHandler(AppFlow appFlow) {
        super(appFlow);
    }

    /**
     * Keys match ActivityLoginPlatform.AuthResultKeys, including the camelCase grantedPermissions;
     * an absent auth_code yields null, which is still passed on.
     */
    private void readBundle(Bundle data) {
        authCode = data.getString("auth_code");
        state = data.getString("state");
        grantedPermissions = data.getString("grantedPermissions");
    }

    @Override
    void handleSso(Bundle data) {
        if (webFlow != null) {
            readBundle(data);
            webCallback = webFlow.new WebCallback();

            // When exchangeCode is true, the code goes to exchangeAuthCode, whose argument order
            // puts authCode first; otherwise loginWithAuthCode is called exactly as in the other
            // two paths.
            if (webFlow.exchangeCode) {
                webFlow.api.exchangeAuthCode(authCode, webFlow.clientKey, webFlow.redirectUri, webFlow.requestCode, webCallback);
            } else {
                webFlow.api.loginWithAuthCode(webFlow.clientKey,
                        webFlow.redirectUri,
                        authCode,
                        0, webFlow.requestCode,
                        webCallback);
            }

        }
    }

    @Override
    void handleWeb(Bundle data) {
        if (ssoFlow != null) {
            readBundle(data);
            ssoCallback = ssoFlow.new SsoCallback();
            ssoFlow.api.loginWithAuthCode(ssoFlow.clientKey,
                    ssoFlow.redirectUri,
                    authCode,
                    0, ssoFlow.requestCode,
                    ssoCallback);
        }
    }

    @Override
    void handleApp(Bundle data) {
        if (appFlow != null) {
            readBundle(data);
            appCallback = appFlow.new AppCallback();
            appFlow.api.loginWithAuthCode(appFlow.clientKey,
                    appFlow.redirectUri,
                    authCode,
                    0, appFlow.requestCode,
                    appCallback);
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

        // Nulling ssoFlow after the cancel makes handleWeb skip any later Bundle.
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
     * Public, unlike the other handlers' factories; each create overload returns a handler bound
     * to that one flow.
     */
    public static class Factory implements AuthFlowFactory {

        @Override
        public AuthFlow create(WebFlow webFlow) {
            return new AuthCodeHandler(webFlow);
        }

        @Override
        public AuthFlow create(SsoFlow ssoFlow) {
            return new AuthCodeHandler(ssoFlow);
        }

        @Override
        public AuthFlow create(AppFlow appFlow) {
            return new AuthCodeHandler(appFlow);
        }
    }
}
