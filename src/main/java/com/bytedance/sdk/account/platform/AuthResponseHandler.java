/*
 * Reads an authorization response Bundle and logs in with its code through the wrapped flow's api,
 * using a call with extra parameters when useDefaultFlow is set. The options are copied from the
 * flow once, in the constructor, so later changes on the flow object are not seen. As in the
 * sibling handlers, each handle method runs only if its flow field is set and saves its callback.
 * The paired release method cancels that callback and clears the flow; handleSso uses webFlow and
 * handleWeb uses ssoFlow.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class AuthResponseHandler extends AuthFlow {
    private boolean useDefaultFlow;
    private boolean forceRefresh;
    private boolean needsBinding;
    private String authCode;
    private String state;
    private String grantedPermission;
    private Bundle extras;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    AuthResponseHandler(WebFlow webFlow) {
        super(webFlow);

        // A WebFlow supplies all three options. For example, useDefaultFlow true, forceRefresh
        // false and needsBinding true are later passed unchanged to loginWithAuthCodeAndOptions.
        useDefaultFlow = webFlow.useDefaultFlow;
        forceRefresh = webFlow.forceRefresh;
        needsBinding = webFlow.needsBinding;
    }

    AuthResponseHandler(SsoFlow ssoFlow) {
        super(ssoFlow);

        // SsoFlow supplies only useDefaultFlow; forceRefresh and needsBinding keep their default
        // false, and handleWeb never reads them.
        useDefaultFlow = ssoFlow.useDefaultFlow;
    }

    AuthResponseHandler(AppFlow appFlow) {
        // No options are copied, so all three booleans stay false; handleApp does not consult them
        // anyway.
        super(appFlow);
    }

    private void readBundle(Bundle data) {
        authCode = data.getString("auth_code");
        state = data.getString("state");
        // Uses the snake_case granted_permission key, matching WeiboLoginPlatform.WeiboResultKeys;
        // extras is null when the Bundle has no nested Bundle under that key.
        grantedPermission = data.getString("granted_permission");
        extras = data.getBundle("extras");
    }

    @Override
    void handleSso(Bundle data) {
        if (webFlow != null) {
            readBundle(data);
            webCallback = webFlow.new WebCallback();

            if (useDefaultFlow) {
                webFlow.api.loginWithAuthCodeAndOptions(webFlow.clientKey, webFlow.redirectUri,
                        authCode, null, forceRefresh, needsBinding, webFlow.requestCode, webCallback);
            } else {
                webFlow.api.loginWithAuthCode(webFlow.clientKey, webFlow.redirectUri,
                        authCode, 0, webFlow.requestCode, webCallback);
            }
        }
    }

    @Override
    void handleWeb(Bundle data) {
        if (ssoFlow != null) {
            readBundle(data);
            ssoCallback = ssoFlow.new SsoCallback();

            // The default path fills every optional parameter of loginWithAuthCodeAndExtras with
            // null or 0, sending only the client key, redirect URI, code and request code.
            if (useDefaultFlow) {
                ssoFlow.api.loginWithAuthCodeAndExtras(ssoFlow.clientKey, ssoFlow.redirectUri,
                        authCode, null, null, null, null,
                        0, null, null, ssoFlow.requestCode, ssoCallback);
            } else {
                ssoFlow.api.loginWithAuthCode(ssoFlow.clientKey, ssoFlow.redirectUri,
                        authCode, 0, ssoFlow.requestCode, ssoCallback);
            }
        }
    }

    @Override
    void handleApp(Bundle data) {
        if (appFlow != null) {
            readBundle(data);
            appCallback = appFlow.new AppCallback();

            appFlow.api.loginWithAuthCode(
                    appFlow.clientKey,
                    appFlow.redirectUri,
                    authCode,
                    0,
                    appFlow.requestCode,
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
            return new AuthResponseHandler(webFlow);
        }

        @Override
        public AuthFlow create(SsoFlow ssoFlow) {
            return new AuthResponseHandler(ssoFlow);
        }

        @Override
        public AuthFlow create(AppFlow appFlow) {
            return new AuthResponseHandler(appFlow);
        }
    }
}
