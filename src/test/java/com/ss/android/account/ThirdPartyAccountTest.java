/*
 * Tests the account platform layer. InternalAccountAdapter.init must register each listed platform
 * key in PlatformAuth.FACTORIES. A WebFlow fed a WeChat auth code must deliver one response with a
 * numeric uid once the main looper idles. AccountResultHandler.a must route g responses by their
 * fields. Callbacks append labels to results so both order and count are asserted.
 */
package com.ss.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.bytedance.sdk.account.a.a.g;
import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.platform.AuthResultListener;
import com.bytedance.sdk.account.platform.PlatformAuth;
import com.bytedance.sdk.account.platform.WebFlow;
import com.bytedance.sdk.account.platform.core.AuthError;
import com.ss.android.account.adapter.InternalAccountAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAccountTest {
    /**
     * A fresh list per test instance; each callback adds one label in the order it fires.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void adapterRegistersEachPlatformKeyAndWeChatLogsIn() {
        InternalAccountAdapter.init(RuntimeEnvironment.getApplication());
        assertTrue(PlatformAuth.FACTORIES.keySet().containsAll(List.of("weixin", "qzone_sns", "sina_weibo", "aweme",
                "toutiao", "aweme_v2", "toutiao_v2", "taptap", "live_stream", "video_article")));

        // The auth_code bundle is passed straight to onSuccess. The listener's onResponse runs
        // only after the main looper is idled.
        Bundle code = new Bundle();
        code.putString("auth_code", "wx-code");
        new WebFlow(RuntimeEnvironment.getApplication(), "weixin", "client", "uri", new AuthResultListener() {
            @Override
            public void onResponse(AuthResponse response) {
                results.add("ok " + response.jsonResult.optString("uid"));
            }

            @Override
            public void onResponseWithToken(AuthResponse response, String token, String name, String avatar, Done done) {
            }

            @Override
            public void onFailure(AuthResponse response) {
                results.add("fail");
            }

            @Override
            public void onSuccess(Bundle data) {
            }

            @Override
            public void onError(AuthError error) {
            }
        }).onSuccess(code);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback and a digit-only uid are required, for example "ok 12345"; a
        // failure would add "fail" instead.
        assertTrue(results.toString(), results.size() == 1 && results.get(0).matches("ok \\d+"));
    }

    @Test
    public void resultsAreRoutedByErrorAndPlatformInfo() {
        AccountResultHandler handler = new AccountResultHandler() {
            @Override
            public void onSuccessWithInfo(g response, String platform, String screenName, String userInfo) {
                results.add("info " + platform + " " + screenName + " " + userInfo);
            }

            @Override
            public void onError(g response) {
                results.add("error");
            }

            @Override
            public void onSuccess(g response) {
                results.add("success");
            }
        };
        // error has c set, so it goes to onError regardless of its platform and info.
        g error = new g();
        error.c = true;
        error.aY = "weixin";
        error.ba = "{}";
        // bound has platform, name and info, so it reaches onSuccessWithInfo as "info weixin 小明
        // {}".
        g bound = new g();
        bound.aY = "weixin";
        bound.aZ = "小明";
        bound.ba = "{}";
        // noInfo has only a platform, and the bare g below has nothing. Both end in plain
        // onSuccess, giving the two trailing "success" entries.
        g noInfo = new g();
        noInfo.aY = "weixin";
        handler.a(error);
        handler.a(bound);
        handler.a(noInfo);
        handler.a(new g());
        assertEquals(List.of("error", "info weixin 小明 {}", "success", "success"), results);
    }
}
