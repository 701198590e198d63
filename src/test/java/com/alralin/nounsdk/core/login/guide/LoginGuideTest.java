/*
 * Tests GuideManager's login guides: a red packet guide that signs in through WeChat and pays the
 * new-user packet once for each WeChat user, and how a guide handles a second request, unticked
 * consent, cancel, the agreement link and a finished page. Answers go to results as "ok name" or
 * "fail code". Before each test the splash flag, the guide's dialog slot and the login are reset,
 * so the app starts logged out and asks for consent again.
 */
package com.alralin.nounsdk.core.login.guide;

import com.alralin.nounsdk.core.home.HomeActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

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
    /**
     * Records each login answer so tests can check both its order and its count.
     */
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
        // Clearing the flag makes the launch show the consent screen again.
        SplashActivity.Companion.setInitialized(false);
        GuideManager.INSTANCE.setDialog(null);
        LoginService.INSTANCE.logout(RuntimeEnvironment.getApplication(), () -> { }, "");
        ShadowLog.clear();
    }

    /** The app started and agreed to, on the home page. */
    private AppDriver startedApp() {
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent());
        // Agreeing on the consent screen leads on to the home page.
        driver.tap("同意");
        // The home page has shown its own red packet guide; the tests open theirs instead.
        ShadowDialog.getLatestDialog().cancel();
        // The slot still holds the cancelled dialog, so it is emptied to let the next showGuide
        // open a dialog.
        GuideManager.INSTANCE.setDialog(null);
        return driver;
    }

    private void login(AppDriver driver) {
        // Consent has to be ticked before 登录领取 logs in.
        GuideManager.INSTANCE.showGuide(driver.top(), GuideStyle.RED_PACKET, callback);
        driver.tap("勾选同意");
        driver.tap("登录领取");
    }

    @Test
    public void redPacketGuideSignsInThroughWeChatAndClaimsOnce() {
        AppDriver driver = startedApp();
        login(driver);

        assertTrue(LoginService.INSTANCE.isLoggedIn());
        String name = LoginService.INSTANCE.getUserInfo().getNickName();
        // The WeChat login names the user 微信用户 followed by more text.
        assertTrue(name, name.startsWith("微信用户"));
        assertEquals(List.of("ok " + name), results);
        assertEquals(HomeActivity.class, driver.top().getClass());
        assertTrue(ShadowLog.getLogsForTag("RewardSDK").stream()
                .anyMatch(log -> log.msg.startsWith("noun_login_result") && log.msg.contains("\"code\":0")));

        LoginService.INSTANCE.logout(driver.top(), () -> results.add("out"), "");
        // Logging in again as the same WeChat user gives the same nickname, and the packet is not
        // paid twice.
        login(driver);
        assertEquals("the same WeChat user comes back", name, LoginService.INSTANCE.getUserInfo().getNickName());
        assertEquals("新人红包已领取 做其他任务赚更多", ShadowToast.getTextOfLatestToast());

        // Switching the stored WeChat user to "b" makes the next login a new user who gets a
        // packet of 1元.
        RuntimeEnvironment.getApplication().getSharedPreferences("wechat_standin", 0).edit().putString("user", "b").commit();
        LoginService.INSTANCE.logout(driver.top(), () -> results.add("out"), "");
        login(driver);
        assertEquals("another WeChat user claims a packet of its own", "1元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideAnswersAlreadyOpenClosedPageAndCancel() {
        AppDriver driver = startedApp();
        Activity page = driver.top();
        GuideManager.INSTANCE.showGuide(page, GuideStyle.RED_PACKET, callback);
        Dialog first = ShadowDialog.getLatestDialog();
        // A second request while a guide is open fails at once with -2, and the first guide stays.
        GuideManager.INSTANCE.showGuide(page, GuideStyle.WITHDRAW, callback);
        assertEquals(List.of("fail -2"), results);

        driver.tap("登录领取");
        // Without the consent tick, login only shows this toast and the guide stays open.
        assertEquals("请先勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue("unticked consent keeps the guide open", first.isShowing());

        // Cancelling answers -1 after the main looper runs and frees the slot for another guide.
        first.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail -2", "fail -1"), results);
        GuideManager.INSTANCE.showGuide(page, GuideStyle.WITHDRAW, callback);
        assertEquals("a guide closed by an outside tap lets the next one open", 2, results.size());
        // The withdraw guide shows these three texts in this order.
        assertEquals(List.of("登录后", "即可提现", "立即登录"), AppDriver.visibleTexts().subList(
                AppDriver.visibleTexts().indexOf("登录后"), AppDriver.visibleTexts().indexOf("登录后") + 3));

        TextView privacy = AppDriver.findText("「用户协议」");
        int at = privacy.getText().toString().indexOf("「用户协议」");
        ((Spanned) privacy.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(privacy);
        assertEquals("http://portal.example/sdkWeb/shortEpisode/setting/userAgreement",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(ShadowLog.getLogsForTag("RewardSDK").stream().anyMatch(log -> log.msg.startsWith("popup_click")
                && log.msg.contains("\"btn_name\":\"rules\"") && log.msg.contains("\"type\":\"WITHDRAW\"")));

        page.finish();
        // A guide requested for a finishing page answers -1 at once.
        GuideManager.INSTANCE.showGuide(page, GuideStyle.RED_PACKET, callback);
        assertEquals("fail -1", results.get(results.size() - 1));
    }
}
