/*
 * Tests LoginService, a singleton whose login state carries over between tests, so reset marks the
 * splash as not initialized, logs out and clears the log before each test. One test follows three
 * login failures in turn (WeChat not installed, the user coming back from WeChat without an
 * answer, no network) and records each as code and message. The other stores a user in the
 * userinfo preferences, restores the session from them, logs in, then checks that logout tells
 * listeners, runs its finish callback and clears the stored uid.
 */
package com.alralin.nounsdk.proguard.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bytedance.sdk.dp.utils.SPUtils;
import com.calvetec.AppDriver;
import com.calvetec.SplashActivity;
import com.calvetec.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback outcome is added as a string, so a whole sequence of logins can be compared
     * with a single equals.
     */
    private final List<String> results = new ArrayList<>();
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            results.add("ok " + userInfo.getUid());
        }

        @Override
        public void onLoginFailed(int errorCode, String errorMsg) {
            results.add(errorCode + " " + errorMsg);
        }
    };

    @Before
    public void reset() {
        SplashActivity.Companion.setInitialized(false);
        LoginService.INSTANCE.logout(app, () -> { }, "");
        ShadowLog.clear();
    }

    @Test
    public void weChatMissingCancelledOrOfflineFails() {
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent()).tap("同意");
        // With the WeChat package removed, login fails before any page opens, and the failure is
        // already in results when the next line checks it.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        LoginService.INSTANCE.login(driver.top(), callback, "test");
        assertEquals(List.of("-2 登录失败，请安装微信后重试"), results);
        assertTrue(ShadowLog.getLogsForTag("RewardSDK").stream()
                .anyMatch(log -> log.msg.startsWith("noun_login_result") && log.msg.contains("\"code\":-2")));

        AppDriver.installWeChat();
        LoginService.INSTANCE.login(driver.top(), callback, "test");
        // getNextStartedActivity hands back the intent Robolectric recorded for the activity that
        // login started, which is then used to build the entry page.
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
        // The user leaves WeChat without answering: the entry page comes back with no reply.
        ActivityController<WXEntryActivity> page = Robolectric.buildActivity(WXEntryActivity.class, entry).setup();
        // Pausing and then resuming with no reply delivered is how returning from WeChat without
        // answering looks to the entry page.
        page.pause().resume();
        // Runs the work posted on the main looper, so the entry page has finished and the failure
        // has been reported before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.get().isFinishing());
        assertEquals("-2 登录失败，请稍后重试", results.get(1));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginService.INSTANCE.login(driver.top(), callback, "test");
        // Offline login fails with code 10002, and the user stays logged out.
        assertEquals("10002 登录失败，请稍后重试", results.get(2));
        assertFalse(LoginService.INSTANCE.isLoggedIn());
    }

    @Test
    public void sessionIsRestoredAndLogoutEndsItForEveryone() {
        // restoreSession reads uid and nickName from the userinfo preferences, so these two puts
        // create a logged-in user without any WeChat step.
        SPUtils.getInstance("userinfo").put("uid", 10042L);
        SPUtils.getInstance("userinfo").put("nickName", "微信用户10042");
        LoginService.INSTANCE.restoreSession();
        assertTrue(LoginService.INSTANCE.isLoggedIn());
        // For a user already restored, login reports success at once; results hold only the
        // success line.
        LoginService.INSTANCE.login(app, callback, "test");
        assertEquals("a restored user logs in at once", List.of("ok 10042"), results);

        // The listener is registered only for the duration of logout, so it records just that
        // state change; the expected order shows listeners hear of it before the finish callback
        // runs.
        LoginStateListener listener = loggedIn -> results.add("state " + loggedIn);
        LoginService.INSTANCE.addListener(listener);
        LoginService.INSTANCE.logout(app, () -> results.add("finished"), "my");
        LoginService.INSTANCE.removeListener(listener);

        assertEquals(List.of("ok 10042", "state false", "finished"), results);
        // The stored uid is reset to 0 rather than removed; a removed key would return the
        // default, -1.
        assertEquals(0L, SPUtils.getInstance("userinfo").getLong("uid", -1L));
        LoginService.INSTANCE.restoreSession();
        assertFalse(LoginService.INSTANCE.isLoggedIn());
    }
}
