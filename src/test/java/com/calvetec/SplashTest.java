package com.calvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alralin.nounsdk.core.home.HomeActivity;
import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.calvetec.szk.SzkPrivacyActivity;
import com.calvetec.utils.SzkSpExt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The application context used to read and write the stored consent flag and to reach the
     * connectivity service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppDriver.resetSdk();
        // Cleared before every test, so log assertions only see lines written by that test.
        ShadowLog.clear();
    }

    /**
     * Returns the latest dialog, failing the test unless one exists and is showing.
     */
    private Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeStartsInit() {
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent());
        Dialog dialog = consentDialog();
        // Back must leave the dialog open, and consent must stay unset until 同意 is tapped.
        dialog.onBackPressed();
        assertTrue("back does not close the consent dialog", dialog.isShowing());
        assertFalse(SzkSpExt.INSTANCE.checkPolicyAllowed(app));

        driver.tap("同意");

        assertFalse(dialog.isShowing());
        assertTrue(SzkSpExt.INSTANCE.checkPolicyAllowed(app));
        assertTrue(NounHolder.INSTANCE.isNounSdkInitResult());
        assertTrue("channel event sent", ShadowLog.getLogsForTag("AppLog").stream()
                .anyMatch(log -> log.msg.equals("szk_ad_init {\"channel\":\"default\"}")));
        assertEquals(HomeActivity.class, driver.top().getClass());
    }

    @Test
    public void exitEndsTheProcess() {
        AppDriver.launch(AppDriver.launcherIntent());
        consentDialog();
        // The previous manager is kept so it can be restored. The status starts at -1, so the
        // assertion on 0 fails if exit is never called.
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // Allows every permission check but turns System.exit into a recorded status plus an
        // exception, so the click cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            AppDriver.findText("不同意并退出").performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so later tests run without the exit trap, even when the click
            // throws something else.
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        assertFalse(SzkSpExt.INSTANCE.checkPolicyAllowed(app));
    }

    @Test
    public void agreementAndPolicyLinksShowTheirMarkdown() {
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent());
        driver.tap("《用户服务协议》");
        assertEquals(SzkPrivacyActivity.class, driver.top().getClass());
        String shown = ((TextView) driver.top().findViewById(R.id.tv)).getText().toString();
        assertTrue(shown, shown.startsWith("用户服务协议"));
        // No '#' left in the text means the markdown headings were rendered rather than shown raw.
        assertFalse("markdown is rendered", shown.contains("#"));
        driver.tap("我知道了");
        assertEquals(SplashActivity.class, driver.top().getClass());

        driver.tap("《隐私政策》");
        assertTrue(((TextView) driver.top().findViewById(R.id.tv)).getText().toString().startsWith("隐私政策"));
    }

    @Test
    public void privacyPageWithoutNameClosesAtOnce() {
        // The intent carries no extras, so the page gets no name and must finish during setup.
        SzkPrivacyActivity activity = Robolectric.buildActivity(SzkPrivacyActivity.class,
                new Intent(app, SzkPrivacyActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    /** An ad SDK that gets ready only when the test says so. */
    @Implements(AdSdkUtils.class)
    public static class SwitchedAdSdkUtils {
        /**
         * Static and mutable so the test can flip readiness between retries; the shadow reads it
         * on every call.
         */
        static boolean ready = true;

        @Implementation
        protected static boolean isInitSuccess() {
            return ready;
        }
    }

    @Test
    @Config(shadows = SwitchedAdSdkUtils.class)
    public void failedInitShowsTheErrorAndRetryInitsAgain() {
        // Consent is stored and every network removed before NounHolder.init. Init therefore fails
        // before launch, and the splash shows code 500 and the network message.
        SzkSpExt.INSTANCE.markPolicyAllowed(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        NounHolder.INSTANCE.init(app);
        AppDriver driver = AppDriver.launch(AppDriver.launcherIntent());

        assertEquals(500, NounHolder.INSTANCE.getErrCode());
        assertTrue(AppDriver.visibleTexts().contains("net error, please check."));

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The network is back but the ad SDK reports not ready. The retry runs init again, and
        // after three seconds of looper time the splash shows the timeout text.
        SwitchedAdSdkUtils.ready = false;
        driver.tap("重试");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("retry inits again, the waiting splash shows its result",
                AppDriver.visibleTexts().contains("ad sdk init timeout"));

        // With the SDK ready, the second retry ends with error code 0 and opens HomeActivity.
        SwitchedAdSdkUtils.ready = true;
        driver.tap("重试");
        assertEquals(0, NounHolder.INSTANCE.getErrCode());
        assertEquals("a later success opens the home page", HomeActivity.class, driver.top().getClass());
    }

    @Test
    public void consentedLaunchWaitsForInitOpensHomeAndLaterLaunchesGoStraightOn() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        assertEquals(HomeActivity.class, driver.top().getClass());
        // The initialized flag set by the first launch is what lets the second launch land
        // directly on HomeActivity.
        assertTrue(SplashActivity.Companion.isInitialized());

        Activity later = AppDriver.launch(AppDriver.launcherIntent()).top();
        assertEquals("no splash the second time", HomeActivity.class, later.getClass());
    }

    @Test
    public void dramaLinksOpenTheDetailPageAndOtherLinksTheHome() {
        // id=3&index=2 opens drama 龙王殿 at episode 2 of 50.
        AppDriver cold = AppDriver.launchConsented(link("szk://com.qkj.yyh/detail?id=3&index=2"));
        assertEquals("the detail page above the home page", SzkDramaDetailActivity.class, cold.top().getClass());
        assertTrue(AppDriver.visibleTexts().containsAll(List.of("龙王殿", "第2集 / 共50集")));

        // A detail link without parameters, sent to the running app, falls back to drama 6,
        // episode 1 of 24. A link to another path opens the home page.
        AppDriver running = AppDriver.launch(link("szk://com.qkj.yyh/detail"));
        assertEquals(SzkDramaDetailActivity.class, running.top().getClass());
        assertTrue("defaults to drama 6, episode 1", AppDriver.findText("第1集 / 共24集") != null);

        assertEquals(HomeActivity.class, AppDriver.launch(link("szk://com.qkj.yyh/other")).top().getClass());
    }

    /**
     * Starts from the launcher intent, so the link is delivered to the same entry activity with
     * action VIEW and the given data.
     */
    private static Intent link(String uri) {
        return AppDriver.launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
    }
}
