/*
 * Converts a sign-in result into an id-token login. Which Bundle keys are read depends on the
 * flow's loginMode. Default mode reads the sign-in keys. SSO mode reads them only when a
 * registered AuthSdkChecker reports sign-in enabled. Any other mode reads the id-token keys. When
 * a server auth code was parsed, it is added as "code" to the flow's extraParams before
 * loginWithIdToken receives the client id, redirect uri, id token and expiry. Each releaseX
 * cancels the pending callback and clears its flow.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.AuthSdkChecker;
import com.bytedance.sdk.account.platform.core.PlatformRegistry;

import java.util.HashMap;

class GoogleAuth extends AuthFlow {
    /**
     * Parse results persist on the instance. parseIdTokenBundle does not touch userId, displayName
     * or serverAuthCode, so values from an earlier sign-in parse stay. For example, a server code
     * "s1" from a first result is still added as "code" after a later id-token-only result.
     */
    private String userId;
    private String displayName;
    private String idToken;
    private long expiresIn;
    private String serverAuthCode;
    private WebFlow.WebCallback webCallback;
    private SsoFlow.SsoCallback ssoCallback;
    private AppFlow.AppCallback appCallback;

    GoogleAuth(SsoFlow flow) {
        super(flow);

    }

    GoogleAuth(WebFlow flow) {
        super(flow);

    }

    GoogleAuth(AppFlow flow) {
        super(flow);
    }

    private void parseSignInBundle(Bundle data) {
        userId = data.getString("id");
        idToken = data.getString("idToken");
        // "expire_in" defaults to 0 when absent.
        expiresIn = data.getLong("expire_in", 0);
        displayName = data.getString("display_name");
        serverAuthCode = data.getString("server_auth_code");
    }

    private void parseIdTokenBundle(Bundle data) {
        idToken = data.getString("id_token");
        // Bundle.getLong without a default also returns 0 when the key is missing.
        expiresIn = data.getLong("access_token_expiration_time");
    }

    /**
     * Worked cases: MODE_DEFAULT reads the sign-in keys. MODE_SSO with no registered checker reads
     * the id-token keys. MODE_WEB or any other value reads the id-token keys.
     */
    private void parseBundle(Bundle data, int loginMode) {
        if (loginMode == PlatformAuth.MODE_DEFAULT) {
            parseSignInBundle(data);
        } else if (loginMode == PlatformAuth.MODE_SSO) {
            // The registry may return null, and a null checker is treated the same as sign-in
            // being disabled.
            AuthSdkChecker authSdkChecker = PlatformRegistry.getPlatform(AuthSdkChecker.class);
            if (authSdkChecker != null && authSdkChecker.isSignInEnabled()) {
                parseSignInBundle(data);
            } else {
                parseIdTokenBundle(data);
            }
        } else {
            parseIdTokenBundle(data);
        }
    }

    @Override
    void handleWebResult(Bundle data) {
        if (webFlow != null) {
            parseBundle(data, webFlow.loginMode);
            webCallback = webFlow.new WebCallback();
            // A null or empty code adds nothing. A code "abc" puts "code" to "abc" into the flow's
            // own map, creating the map if it is null, so the entry stays there for later calls
            // that use the same flow.
            if (!TextUtils.isEmpty(serverAuthCode)) {
                if (webFlow.extraParams == null) {
                    webFlow.extraParams = new HashMap<>();
                }

                webFlow.extraParams.put("code", serverAuthCode);
            }

            // The third argument is always null; the parsed id token and expiry fill the next two
            // slots.
            webFlow.accountService.loginWithIdToken(
                    webFlow.clientId,
                    webFlow.redirectUri,
                    null,
                    idToken,
                    expiresIn,
                    webFlow.extraParams,
                    webCallback
            );
        }
    }

    @Override
    void handleSsoResult(Bundle data) {
        if (ssoFlow != null) {
            parseBundle(data, ssoFlow.loginMode);
            ssoCallback = ssoFlow.new SsoCallback();
            if (!TextUtils.isEmpty(serverAuthCode)) {
                if (ssoFlow.extraParams == null) {
                    ssoFlow.extraParams = new HashMap<>();
                }

                ssoFlow.extraParams.put("code", serverAuthCode);
            }

            ssoFlow.accountService.loginWithIdToken(
                    ssoFlow.clientId,
                    ssoFlow.redirectUri,
                    null,
                    idToken,
                    expiresIn,
                    ssoFlow.extraParams,
                    ssoCallback
            );
        }
    }

    @Override
    void handleAppResult(Bundle data) {
        if (appFlow != null) {
            // App results are always parsed with the sign-in keys, regardless of loginMode.
            parseSignInBundle(data);
            if (!TextUtils.isEmpty(serverAuthCode)) {
                if (appFlow.extraParams == null) {
                    appFlow.extraParams = new HashMap<>();
                }

                appFlow.extraParams.put("code", serverAuthCode);
            }

            appCallback = appFlow.new AppCallback();

            appFlow.accountService.loginWithIdToken(
                    appFlow.clientId,
                    appFlow.redirectUri,
                    null,
                    idToken,
                    expiresIn,
                    appFlow.extraParams,
                    appCallback
            );
        }
    }

    /**
     * Clearing webFlow makes any later handleWebResult a no-op.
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
     * Package-private. PlatformAuth registers it in FACTORIES.
     */
    static class Factory implements AuthFlowFactory {

        @Override
        public AuthFlow create(WebFlow flow) {
            return new GoogleAuth(flow);
        }

        @Override
        public AuthFlow create(SsoFlow flow) {
            return new GoogleAuth(flow);
        }

        @Override
        public AuthFlow create(AppFlow flow) {
            return new GoogleAuth(flow);
        }
    }
}
