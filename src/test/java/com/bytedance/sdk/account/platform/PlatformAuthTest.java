/*
 * Exercises the three login flows (WebFlow, SsoFlow, AppFlow) through one AuthResultListener,
 * which turns each success into "ok" and each failure into "errorCode detailErrorCode errorMsg".
 * Results reach the listener through the main looper, so each step idles it before asserting. The
 * tests show that the expected token key depends on the platform name, that platform errors map to
 * failure codes, that release() drops an answer still waiting in the looper, and that
 * AbstractAuthCallback logs an AppLog event before handing on.
 */
package com.bytedance.sdk.account.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.platform.core.AuthError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformAuthTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final AuthResultListener listener = new AuthResultListener() {
        @Override
        public void onResponse(AuthResponse response) {
            results.add("ok");
        }

        @Override
        public void onResponseWithToken(AuthResponse response, String authToken, String showName, String avatar,
                                        Done done) {
        }

        @Override
        public void onFailure(AuthResponse response) {
            // For example, an empty auth code produces "1003 1003 缺少授权码".
            results.add(response.errorCode + " " + response.detailErrorCode + " " + response.errorMsg);
        }

        @Override
        public void onSuccess(Bundle data) {
        }

        @Override
        public void onError(AuthError error) {
        }
    };

    private static Bundle bundle(String key, String value) {
        Bundle data = new Bundle();
        data.putString(key, value);
        return data;
    }

    @Test
    public void eachFlowLogsInThroughTheHandlerOfItsPlatform() {
        new WebFlow(app, "facebook", "client", "uri", listener).onSuccess(bundle("access_token", "t0"));
        new SsoFlow(app, "vk", "client", "uri", listener).onSuccess(bundle("access_token", "t1"));
        // An empty auth_code counts as missing and fails with 1003 as both the error and the
        // detail code.
        new AppFlow(app, "tiktok", "client", "uri", listener).onSuccess(bundle("auth_code", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok", "ok", "1003 1003 缺少授权码"), results);

        new AppFlow(app, "vk", "client", "uri", listener).onSuccess(bundle("access_token", "t2"));
        new AppFlow(app, "google", "client", "uri", listener).onSuccess(bundle("idToken", "id2"));
        // AppFlow accepts a different key per platform: access_token, idToken or auth_token.
        new AppFlow(app, "twitter", "client", "uri", listener).onSuccess(bundle("auth_token", "t3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app mode hears its login", List.of("ok", "ok", "1003 1003 缺少授权码", "ok", "ok", "ok"), results);
    }

    @Test
    public void platformErrorsFailAndReleaseDropsALateAnswer() {
        WebFlow flow = new WebFlow(app, "google", "client", "uri", listener);
        AuthError cancel = new AuthError(-2, null, "user left");
        cancel.cancelled = true;
        flow.onError(cancel);
        flow.onError(new AuthError("abc", "denied"));
        // A cancelled error maps to -1001, keeping its own code -2 as the detail and its message.
        // An uncancelled error with the string code "abc" maps to -1004 for both codes. Both are
        // delivered without idling.
        assertEquals(List.of("-1001 -2 user left", "-1004 -1004 denied"), results);

        flow.onSuccess(bundle("idToken", "id1"));
        // The success is only queued on the looper, and release() before the idle drops it, so the
        // count stays at 2.
        flow.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }

    @Test
    public void loggedCallbackReportsBeforeHandingOn() {
        ShadowLog.clear();
        new AbstractAuthCallback("weixin") {
            @Override
            public void handleSuccess(Bundle data) {
                results.add(ShadowLog.getLogsForTag("AppLog").get(0).msg);
            }

            @Override
            public void handleError(AuthError error) {
            }
        }.onSuccess(new Bundle());
        // The success logs "auth" with the platform, status 1 and is_cancel false, and this log is
        // already present when handleSuccess runs.
        assertEquals(List.of("auth {\"platform\":\"weixin\",\"status\":1,\"is_cancel\":false}"), results);
    }
}
