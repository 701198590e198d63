package com.bytedance.sdk.account.platform;

import android.os.Bundle;

/**
 * Turns one platform's auth result into an account login, for the flow (web, SSO or app) it was
 * created with. Release drops that flow and cancels the login in flight.
 */
public abstract class AuthFlow {
    WebFlow webFlow;
    SsoFlow ssoFlow;
    AppFlow appFlow;

    AuthFlow(WebFlow flow) {
        webFlow = flow;
    }

    AuthFlow(SsoFlow flow) {
        ssoFlow = flow;
    }

    AuthFlow(AppFlow flow) {
        appFlow = flow;
    }

    /**
     * Handlers that override handleSso/handleWeb/handleApp take the web flow's result in handleSso
     * and the SSO flow's in handleWeb; these defaults route the results there.
     */
    void handleWebResult(Bundle data) {
        handleSso(data);
    }

    void handleSsoResult(Bundle data) {
        handleWeb(data);
    }

    void handleAppResult(Bundle data) {
        handleApp(data);
    }

    void handleSso(Bundle data) {
    }

    void handleWeb(Bundle data) {
    }

    void handleApp(Bundle data) {
    }

    void releaseWeb() {
    }

    void releaseSso() {
    }

    void releaseApp() {
    }

    /**
     * Releases whichever flow this handler holds, whatever the handler calls that release.
     */
    void release() {
        releaseWeb();
        releaseSso();
        releaseApp();
    }

    public interface AuthFlowFactory {
        AuthFlow create(WebFlow flow);

        AuthFlow create(SsoFlow flow);

        AuthFlow create(AppFlow flow);
    }
}
