/*
 * Runs the host's check units and records each result as an "ok …" or "fail …" string in a shared
 * list through one IUnitResultCallback. registered() maps every unit that UnitProvider lists to
 * the UnitManager instance with the same name, so each test drives the objects that were actually
 * registered, in UnitProvider's order. The first test runs all units and then signs in through the
 * guide, expecting three successes. The second swaps in shadows for the ad SDK version and the
 * reward server's answer, and drives each unit into its failure message, including a login guide
 * that is left to time out.
 */
package com.alralin.nounsdk.proguard.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alralin.nounsdk.core.login.guide.GuideManager;
import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.bytedance.pangrowth.net.k3.Request;
import com.bytedance.pangrowth.net.k3.Response;
import com.bytedance.pangrowth.reward.core.helper.RewardServer;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.ug.sdk.detect.IUnit;
import com.bytedance.ug.sdk.detect.IUnitResultCallback;
import com.bytedance.ug.sdk.detect.UnitManager;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.calvetec.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitProviderTest {
    /**
     * Filled in callback-arrival order; the second test asserts by index, so it waits for each
     * answer before starting the next run.
     */
    private final List<String> results = new ArrayList<>();
    private final IUnitResultCallback record = new IUnitResultCallback() {
        @Override
        public void onSuccess(String message) {
            results.add("ok " + message);
        }

        @Override
        public void onFail(String message) {
            results.add("fail " + message);
        }
    };

    /** The host's units as LuckyCat registered them at its start, in UnitProvider's order. */
    private static List<IUnit> registered() {
        List<IUnit> units = new ArrayList<>();
        for (IUnit unit : UnitProvider.INSTANCE.getUnits()) {
            // get() throws NoSuchElementException when UnitManager holds no unit with that name,
            // so a unit that is provided but was never registered fails the test here instead of
            // being skipped.
            units.add(UnitManager.INSTANCE.getUnits().stream().filter(u -> u.name().equals(unit.name())).findFirst().get());
        }
        return units;
    }

    @Test
    public void unitsRegisteredAtStartPassOnceTheUserSignsInThroughTheGuide() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        // The home page's own red packet guide steps aside for the one the login unit opens.
        ShadowDialog.getLatestDialog().cancel();
        GuideManager.INSTANCE.setDialog(null);
        for (IUnit unit : registered()) {
            // Every unit runs against the current top activity; the callbacks may arrive later,
            // which is why the driver settles before the taps below.
            unit.test(driver.top(), record);
        }
        driver.settle();
        // Taps by visible text: first the agreement checkbox, then the login button on the guide
        // the login unit opened.
        driver.tap("勾选同意").tap("立即登录");
        // Exactly three entries means each unit reported once; containsAll ignores order because
        // the units answer asynchronously. One unit succeeds with an empty message, which gives
        // "ok ".
        assertEquals(3, results.size());
        assertTrue(results.toString(), results.containsAll(List.of("ok 平台配置校验完成，可接入积分SDK", "ok ", "ok 穿山甲广告SDK版本5.1.0.1")));
    }

    @Implements(TTAdManager.class)
    public static class NewerAdManager {
        @Implementation
        protected String getSDKVersion() {
            return "5.10.0.0";
        }
    }

    /** The reward service answers every request with the error code set here. */
    @Implements(RewardServer.class)
    public static class FailingRewardService {
        /**
         * Read on every handle call, so changing it between unit runs changes only the responses
         * that come after it.
         */
        static int errNo;

        @Implementation
        protected static Response handle(Request request) {
            // err_tips is always "m"; the third expected failure ends in " m", which shows that
            // the unit appends err_tips for code 500 but not for the other two codes.
            return new Response(200, new HashMap<>(), "{\"err_no\":" + errNo + ",\"err_tips\":\"m\"}");
        }
    }

    @Test
    @Config(shadows = {NewerAdManager.class, FailingRewardService.class})
    public void unitsReportEachFailure() {
        // The SDK is reset and LuckyCat started directly, so this test skips the consented
        // launcher path that the first test uses.
        AppDriver.resetSdk();
        LuckyCatTesting.start(RuntimeEnvironment.getApplication());
        Activity page = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LuckyCatBrowserActivity.class)).top();
        List<IUnit> units = registered();
        // Each code is paired with results 0, 1 and 2 in that order: 10007 gives the configuration
        // message, 20306 the signature message and 500 the network message.
        int[] codes = {10007, 20306, 500};
        for (int i = 0; i < codes.length; i++) {
            FailingRewardService.errNo = codes[i];
            units.get(0).test(page, record);
            // Copied into an effectively final local so the lambda can capture it; waiting until
            // the count reaches i+1 keeps errNo from changing before the request that should see
            // it has been answered.
            int answered = i + 1;
            LuckyCatTesting.waitFor(() -> results.size() == answered);
        }
        // Checked right after the call with no wait, so the version unit answers synchronously.
        units.get(2).test(page, record);
        assertEquals("fail 积分平台配置未完成，请等待运营通知", results.get(0));
        assertEquals("fail apk签名校验失败，会导致积分功能不可用，请检查平台侧配置的签名sha1是否填错", results.get(1));
        assertEquals("fail 网络问题，请检查手机网络环境，稍后重试；一直不行？请联系技术支持 m", results.get(2));
        assertEquals("fail 当前穿山甲广告SDK版本高于积分已测试的最高版本，请务必充分自测积分内的广告、领奖等核心功能", results.get(3));

        // Nobody signs in on the guide the login unit opens; closing it after the time limit
        // reports nothing more.
        results.clear();
        units.get(1).test(page, record);
        assertTrue(AppDriver.visibleTexts().contains("立即登录"));
        // Advances the main looper clock 30 seconds, past the unit's time limit. The guide is then
        // cancelled and the looper idled, so the one timeout failure is the only result and
        // cancelling adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail 检测失败，未收到回调，请检查IAccountService实现，是否在登录成功后回调了IRedLoginCallback.onSuccess"), results);
    }
}
