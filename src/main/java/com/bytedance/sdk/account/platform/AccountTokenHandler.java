/*
 * Reads an account access-token login result from a Bundle and submits the token and secret to
 * loginWithAccessToken on whichever flow the handler was built with. Factory creates one handler
 * per flow kind. Each handle method acts only while its flow field is non-null and stores the
 * callback it creates. The paired release method then cancels that callback and clears the flow,
 * so a later handle call does nothing. The pairs are handleSso and releaseSso with webFlow,
 * handleWeb and releaseWeb with ssoFlow, and handleApp and releaseApp with appFlow.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

public class AccountTokenHandler extends AuthFlow {

    String accessTokenKey = "access_token";
    String userIdKey = "user_id";
    String secretKey = "secret";
    String createdKey = "created";
    String emailKey = "email";
    String phoneKey = "phone";
    String phoneAccessKeyKey = "phone_access_key";

    private String accessToken;
    private int userId;
    private String secret;
    private long created;
    private String email;
    private String phone;
    private String phoneAccessKey;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    AccountTokenHandler(WebFlow webFlow) {
        super(webFlow);
    }

    AccountTokenHandler(AppFlow appFlow) {
        super(appFlow);
    }

    AccountTokenHandler(SsoFlow ssoFlow) {
        super(ssoFlow);
    }


    /**
     * Missing keys leave the String fields null and userId and created at 0, since Bundle getters
     * return those defaults; only accessToken and secret are passed on by the login calls below.
     */
    private void readBundle(Bundle data) {
        accessToken = data.getString("access_token");
        userId = data.getInt("user_id");
        secret = data.getString("secret");
        created = data.getLong("created");
        email = data.getString("email");
        phone = data.getString("phone");
        phoneAccessKey = data.getString("phone_access_key");
    }

    @Override
    void handleSso(Bundle data) {
        if (webFlow != null) {
            readBundle(data);
            // The callback is an inner instance of webFlow and is kept in a field so releaseSso
            // can cancel it while the request is still pending.
            webCallback = webFlow.new WebCallback();

            webFlow.api.loginWithAccessToken(webFlow.clientKey, webFlow.redirectUri,
                    accessToken, secret, 0, webFlow.requestCode, webCallback);
        }
    }

    @Override
    void handleWeb(Bundle data) {
        if (ssoFlow != null) {
            readBundle(data);
            ssoCallback = ssoFlow.new SsoCallback();
            ssoFlow.api.loginWithAccessToken(ssoFlow.clientKey, ssoFlow.redirectUri,
                    accessToken, secret, 0, ssoFlow.requestCode, ssoCallback);
        }
    }

    @Override
    void handleApp(Bundle data) {
        if (appFlow != null) {
            readBundle(data);
            appCallback = appFlow.new AppCallback();
            appFlow.api.loginWithAccessToken(appFlow.clientKey, appFlow.redirectUri,
                    accessToken, secret, 0, appFlow.requestCode, appCallback);
        }
    }

    @Override
    void releaseSso() {
        if (webCallback != null) {
            webCallback.cancel();
            webCallback = null;
        }
        // Cancel comes before dropping webFlow; once webFlow is null, the guard in handleSso turns
        // any further call into a no-op.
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
            return new AccountTokenHandler(webFlow);
        }

        @Override
        public AuthFlow create(SsoFlow ssoFlow) {
            return new AccountTokenHandler(ssoFlow);
        }

        @Override
        public AuthFlow create(AppFlow appFlow) {
            return new AccountTokenHandler(appFlow);
        }
    }
}
