package com.alralin.nounsdk.core.login.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.login.LoginCallback;
import com.alralin.nounsdk.proguard.login.LoginService;
import com.alralin.nounsdk.proguard.login.UserInfo;
import com.calvetec.AppDriver;
import com.calvetec.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginGuideTest {
    private final List<String> results = new ArrayList<>();
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            results.add("ok " + userInfo.getNickName());
        }

        @Override
        public void onLoginFailed(int errorCode, String errorMsg) {
            results.add("fail " + errorCode);
        }
    };

    @Before
    public void reset() {
        SplashActivity.Companion.setInitialized(false);
        GuideManager.INSTANCE.setDialog(null);
        LoginService.INSTANCE.logout(RuntimeEnvironment.getApplication(), () -> { }, "");
        ShadowLog.clear();
    }

    /** The app started and agreed to, as the user sees it before the home page asks for login. */
    private AppDriver startedApp() {
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent());
        driver.tap("同意");
        return driver;
    }

    private void login(AppDriver driver) {
        GuideManager.INSTANCE.showGuide(driver.top(), GuideStyle.RED_PACKET, callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.noun_privacy_root).performClick();
        driver.tap("登录领取");
    }

    @Test
    public void redPacketGuideSignsInThroughWeChatAndClaimsOnce() {
        AppDriver driver = startedApp();
        login(driver);

        assertTrue(LoginService.INSTANCE.isLoggedIn());
        String name = LoginService.INSTANCE.getUserInfo().getNickName();
        assertTrue(name, name.startsWith("微信用户"));
        assertEquals(List.of("ok " + name), results);
        assertEquals(SplashActivity.class, driver.top().getClass());
        assertTrue(ShadowLog.getLogsForTag("RewardSDK").stream()
                .anyMatch(log -> log.msg.startsWith("noun_login_result") && log.msg.contains("\"code\":0")));

        LoginService.INSTANCE.logout(driver.top(), () -> results.add("out"), "");
        login(driver);
        assertEquals("the same WeChat user comes back", name, LoginService.INSTANCE.getUserInfo().getNickName());
        assertEquals("新人红包已领取 做其他任务赚更多", ShadowToast.getTextOfLatestToast());
    }
}
