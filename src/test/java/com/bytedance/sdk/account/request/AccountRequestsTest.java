/*
 * Tests the account requests and login calls under Robolectric, each time running a call and then
 * draining the main looper before any assertion reads a result. Request replies go into the shared
 * responses list in the order the calls were made, so index 0 is the first call's reply. The
 * login-based tests start the core with startLgSdk first; the authorize and country-code tests run
 * without it.
 */
package com.bytedance.sdk.account.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.account.api.base.ApiResponse;
import com.bytedance.sdk.account.api.response.AuthorizeResponse;
import com.bytedance.sdk.account.api.response.DeviceLoginResponse;
import com.bytedance.sdk.account.common.ActivityTracker;
import com.bytedance.sdk.account.common.Md5Util;
import com.bytedance.sdk.account.userinfo.CountryCode;
import com.bytedance.sdk.account.userinfo.CountryCodeJson;
import com.ss.union.game.sdk.account.login.AccountLoginRequests;
import com.ss.union.game.sdk.account.login.AccountNetCallback;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {
    /**
     * The Robolectric application that every request and the core init receive as their context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every request reply in arrival order; each test makes its own instance, so indexes
     * start at 0 per test.
     */
    private final List<ApiResponse> responses = new ArrayList<>();

    /**
     * Starts the core with callbacks that do nothing, then idles the main looper so init work
     * posted there finishes before a login call follows.
     */
    private void startLgSdk() {
        LGSDKCore.init(app, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceId, String installId, String ssid, String userUniqueId) {
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });
        // Without this idle, work the init posted to the main looper would still be queued when
        // the test's first request runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every request goes through here so its callback, posted to the main looper, has run before
     * the next request starts; this keeps responses in call order.
     */
    private void run(Runnable request) {
        request.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authorizeExchangesACodeForTokens() {
        // A non-empty code is expected to be granted, and that reply lands at index 0.
        run(() -> AuthorizeRequest.create(app, "u7-n1", "1103", "weixin", Map.of("platform", "weixin"),
                responses::add).start());
        // The same request with an empty code is expected to be refused, and that reply lands at
        // index 1.
        run(() -> AuthorizeRequest.create(app, "", "1103", "weixin", Map.of("platform", "weixin"),
                responses::add).start());

        AuthorizeResponse granted = (AuthorizeResponse) responses.get(0);
        assertTrue(granted.success);
        assertEquals("weixin_u7", granted.openId);
        // Expected expiry, and the app id parsed from the string "1103" passed to create.
        assertEquals(7200, granted.expiresIn);
        assertEquals(1103, granted.appId);
        AuthorizeResponse refused = (AuthorizeResponse) responses.get(1);
        assertFalse(refused.success);
        assertEquals(1003, refused.errorCode);
        // ShadowLog keeps what was logged during the test, so this checks that an AppLog line
        // starting with update_authorize_info was written.
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(log -> log.msg.startsWith("update_authorize_info")));
    }

    @Test
    public void loginSessionTokenCarriesTheHeartbeat() throws Exception {
        startLgSdk();
        List<User> users = new ArrayList<>();
        // onFail does nothing, so a failed quick login leaves users empty and users.get(0) below
        // throws.
        run(() -> AccountLoginRequests.quickLogin(new AccountNetCallback() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(User user) {
                users.add(user);
            }
        }));
        assertEquals("guest", users.get(0).login_type);
        // The beat goes to the URL given here, which the test passes in directly.
        run(() -> TokenBeatRequest.create(app, "https://passport.lg.example/passport/token_beat", responses::add).start());
        assertTrue(responses.get(0).success);
        // Ties the beat to the login: the uid in the reply's data object must match the uid of the
        // user the quick login returned.
        assertEquals("the token from the login reply went with the beat", users.get(0).uid,
                responses.get(0).jsonResult.getJSONObject("data").getString("uid"));
    }

    @Test
    public void douyinAuthLogsInADouyinUser() {
        startLgSdk();
        List<User> users = new ArrayList<>();
        AccountNetCallback callback = new AccountNetCallback() {
            @Override
            public void onFail(int code, String msg) {
                // Throwing here fails the test on any failed login and keeps a failure from
                // looking like a smaller users list.
                throw new AssertionError(code + " " + msg);
            }

            @Override
            public void onSuccess(User user) {
                users.add(user);
            }
        };
        run(() -> AccountLoginRequests.loginDouyinAuth("dy-code-1", 1, callback));
        // A second login with a different code and second argument; both must succeed, giving two
        // users.
        run(() -> AccountLoginRequests.loginDouyinAuth("dy2-code-2", 2, callback));
        assertEquals(2, users.size());
        for (User user : users) {
            assertEquals("douyin", user.login_type);
            // The nick name is also the assertion message, so a mismatch shows the name that came
            // back.
            assertTrue(user.nick_name, user.nick_name.startsWith("抖音用户"));
        }
    }

    @Test
    public void deviceLoginInfoIsMatchedAgainstLocalAccounts() {
        startLgSdk();
        // Logs in by phone code first; the callback is null, so the result is not observed here.
        run(() -> AccountLoginRequests.verifyPhoneCode("13812345678", "1234", 1, null));
        // The listener's argument is cast to ApiResponse before it goes into the shared list.
        run(() -> DeviceLoginInfoRequest.create(app, false, 1, 30, r -> responses.add((ApiResponse) r)).start());
        // The same request again with the boolean flag true; its reply lands at index 1.
        run(() -> DeviceLoginInfoRequest.create(app, true, 1, 30, r -> responses.add((ApiResponse) r)).start());

        DeviceLoginResponse all = (DeviceLoginResponse) responses.get(0);
        // Worked example: the phone "13812345678" is expected back as "138****5678", keeping the
        // first three and last four digits and hiding the four between.
        assertEquals("138****5678", all.loginInfoMap.get(2).getMaskedMobile());
        DeviceLoginResponse local = (DeviceLoginResponse) responses.get(1);
        assertFalse("no account of this device is stored locally", local.success);
        // With the flag true the test expects a failure carrying -7 and the error text below.
        assertEquals(-7, local.errorCode);
        assertEquals("和本地数据匹配为空", local.errorMsg);
    }

    @Test
    public void countryCodeDigestAndActivityTracking() {
        CountryCode code = new CountryCode();
        code.setCountryCode(86);
        // toJson writes only the country_code field, as an integer.
        assertEquals("{\"country_code\":86}", CountryCodeJson.toJson(code));
        assertEquals(Integer.valueOf(86), CountryCodeJson.fromJson("{\"country_code\":86,\"x\":1}").getCountryCode());
        // fromJson skips the unknown key "x" and leaves the country code null when that key is
        // absent.
        assertNull(CountryCodeJson.fromJson("{\"x\":1}").getCountryCode());
        // The well-known MD5 digest of "abc", as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));

        // Registered before any activity is built, so the tracker sees the lifecycle of both
        // activities below.
        ActivityTracker.register(app);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity set up last is expected to be the top one, with the first one found just
        // before it.
        assertEquals(second, ActivityTracker.getTopActivity());
        assertEquals(first, ActivityTracker.findActivityBefore(second));
        assertTrue(ActivityTracker.isAppForeground());
    }
}
