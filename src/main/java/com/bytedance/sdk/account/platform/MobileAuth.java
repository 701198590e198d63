/*
 * Logs in from an auth code and picks the account-service call by flow kind and flags. Web results
 * go to codeLogin when the flow's useCodeLogin is set, otherwise to loginWithMobileCheck when
 * mobileCheck is set, otherwise to loginWithAuthCode. SSO results go to loginWithAuthCodeProfile
 * when mobileCheck is set, otherwise to loginWithAuthCode. App results always go to
 * loginWithAuthCode. The mobile flags are copied from the flow in the constructor, so changing
 * them on the flow afterwards does not affect this instance.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.bytedance.sdk.account.api.call.OAuthCallback;

import java.util.HashMap;

public class MobileAuth extends AuthFlow {

    /**
     * mobileCheck is copied from web and SSO flows. sendCode, checkMobile and forceLogin are
     * copied only from web flows. An app-flow instance keeps all four false.
     */
    private boolean mobileCheck;
    private boolean sendCode;
    private boolean checkMobile;
    private boolean forceLogin;

    private String authCode;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    MobileAuth(SsoFlow flow) {
        super(flow);
        mobileCheck = flow.mobileCheck;
    }

    MobileAuth(WebFlow flow) {
        super(flow);
        mobileCheck = flow.mobileCheck;
        sendCode = flow.sendCode;
        checkMobile = flow.checkMobile;
        forceLogin = flow.forceLogin;
    }

    MobileAuth(AppFlow flow) {
        super(flow);
    }

    /**
     * Each result overwrites authCode; a missing "auth_code" key leaves it null.
     */
    private void parseAuthCode(Bundle data) {
        authCode = data.getString("auth_code");
    }

    @Override
    void handleWebResult(Bundle data) {
        if (webFlow != null) {
            parseAuthCode(data);
            webCallback = webFlow.new WebCallback();
            // useCodeLogin is read from the flow at result time, not copied, and it wins over
            // mobileCheck. For example, with useCodeLogin true and mobileCheck true, only
            // codeLogin is called.
            if (webFlow.useCodeLogin) {
                webFlow.accountService.codeLogin(
                        authCode,
                        webFlow.clientId,
                        webFlow.redirectUri,
                        webFlow.extraParams,
                        webCallback
                );
            } else if (mobileCheck) {
                // The "check_mobile" entry is added only on the mobile-check path. It is written
                // into the flow's own map, which is created if null, so it stays for later calls
                // on that flow. With mobileCheck true and checkMobile false, nothing is added.
                if (checkMobile) {
                    if (webFlow.extraParams == null) {
                        webFlow.extraParams = new HashMap<>();
                    }

                    webFlow.extraParams.put(
                            "check_mobile",
                            "1"
                    );
                }

                // The explicit casts fix the parameter types used to resolve this call. The fourth
                // argument is null, followed by the sendCode and forceLogin values copied from the
                // web flow.
                webFlow.accountService.loginWithMobileCheck(
                        webFlow.clientId,
                        webFlow.redirectUri,
                        authCode,
                        (String) null,
                        sendCode,
                        forceLogin,
                        webFlow.extraParams,
                        (OAuthCallback) webCallback);
            } else {
                webFlow.accountService.loginWithAuthCode(
                        webFlow.clientId,
                        webFlow.redirectUri,
                        authCode,
                        0,
                        webFlow.extraParams,
                        webCallback
                );
            }
        }
    }

    @Override
    void handleSsoResult(Bundle data) {
        if (ssoFlow != null) {
            parseAuthCode(data);
            ssoCallback = ssoFlow.new SsoCallback();
            // For SSO, sendCode, checkMobile and forceLogin stay false, so only mobileCheck
            // matters.
            if (mobileCheck) {
                // Only the client id, redirect uri, code, extra params and callback carry values;
                // every other slot is null or 0.
                ssoFlow.accountService.loginWithAuthCodeProfile(
                        ssoFlow.clientId,
                        ssoFlow.redirectUri,
                        authCode,
                        null,
                        null,
                        null,
                        null,
                        0,
                        null,
                        null,
                        ssoFlow.extraParams,
                        ssoCallback
                );
            } else {
                ssoFlow.accountService.loginWithAuthCode(
                        ssoFlow.clientId,
                        ssoFlow.redirectUri,
                        authCode,
                        0,
                        ssoFlow.extraParams,
                        ssoCallback
                );
            }
        }
    }

    @Override
    void handleAppResult(Bundle data) {
        if (appFlow != null) {
            parseAuthCode(data);
            appCallback = appFlow.new AppCallback();
            // App flows ignore every mobile flag and the useCodeLogin switch.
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
     * Cancels the pending web callback before dropping the flow, so a second call finds nothing to
     * cancel.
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
     * Each overload picks the matching constructor, which decides which flags get copied.
     */
    public static class Factory implements AuthFlowFactory {
        @Override
        public AuthFlow create(WebFlow flow) {
            return new MobileAuth(flow);
        }

        @Override
        public AuthFlow create(SsoFlow flow) {
            return new MobileAuth(flow);
        }

        @Override
        public AuthFlow create(AppFlow flow) {
            return new MobileAuth(flow);
        }
    }
}
