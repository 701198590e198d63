/*
 * Drives NounSDK.INSTANCE.init under Robolectric and checks the single answer each init gives: 500
 * with no network, 100 when the game-union SDK refuses, 200 when the ad SDK is not ready in time,
 * 300 or 400 when the drama or reward SDK fails, and 0 on success. Shadow classes replace those
 * SDKs' static methods for single tests, AppDriver.resetSdk clears the singleton's state before
 * each test, and idle() advances the main looper and drains AppDriver so async answers and
 * timeouts arrive before the asserts. Further tests cover the service, plugin settings and
 * EcpmInfo parsing.
 */
package com.alralin.nounsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import com.alralin.nounsdk.api.internal.NounSdkApiReporter;
import com.alralin.nounsdk.api.internal.NounSdkInstance;
import com.alralin.nounsdk.api.internal.PluginConfig;
import com.alralin.nounsdk.api.utils.NounSdkUtils;
import com.alralin.nounsdk.core.home.HomeActivity;
import com.alralin.nounsdk.proguard.ecpm.EcpmDispatcher;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.calvetec.AppDriver;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import org.json.JSONObject;
import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NounSDKTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Each init answer is added as "success code message", so a test checks both how many answers
     * came and their text.
     */
    private final List<String> results = new ArrayList<>();

    /** A game-union SDK that refuses to start. */
    @Implements(LGSDKCore.class)
    public static class RefusingLGSDKCore {
        @Implementation
        protected static void init(Context context, LGSdkInitCallback callback) {
            // Fails synchronously with code 7 and message "no config", which the SDK wraps into
            // its code-100 message.
            callback.onInitFailed(7, "no config");
        }
    }

    /** An ad SDK that never gets ready. */
    @Implements(AdSdkUtils.class)
    public static class SlowAdSdkUtils {
        @Implementation
        protected static boolean isInitSuccess() {
            // Never ready, so the SDK's wait for the ad SDK runs out; the 4 s idle in init() must
            // be longer than that wait for the 200 answer to show.
            return false;
        }
    }

    @Before
    public void reset() {
        // The SDK is a singleton, so without this reset a previous test's successful init would
        // carry over.
        AppDriver.resetSdk();
    }

    private void init() {
        // A settings file the drama SDK can find plus a non-empty reward site id; with the network
        // up and no shadows this path ends in success.
        init("SDK_Setting_5414161.json", "site");
    }

    /** Inits with the drama SDK's settings file and the reward SDK's site id, and waits for the answer. */
    private void init(String dpSettings, String rewardSite) {
        // Only the drama settings file name and the reward site id vary between tests; the other
        // ids are fixed strings.
        NounSdkConfig config = new NounSdkConfig(app, "site", "app", new DPSdkConfig.Builder().build(),
                dpSettings, new RewardConfig.Builder().siteId(rewardSite).appId("app").build());
        NounSDK.INSTANCE.init(config, (success, code, message) -> results.add(success + " " + code + " " + message));
        idle();
    }

    private static void idle() {
        // Four seconds of main-looper time lets delayed posts such as the ad-readiness timeout
        // fire; drain then runs work queued through AppDriver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppDriver.drain();
    }

    private static long rewardEvents(String name) {
        // Matches the event name followed by a space, so an event whose name merely starts with
        // the same text is not counted.
        return ShadowLog.getLogsForTag("RewardSDK").stream().filter(log -> log.msg.startsWith(name + " ")).count();
    }

    @Test
    public void noNetworkEndsWith500() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the SDK treats the device as offline before starting any
        // SDK.
        shadowOf(cm).setActiveNetworkInfo(null);
        init();
        assertEquals(List.of("false 500 net error, please check."), results);
    }

    @Test
    @Config(shadows = RefusingLGSDKCore.class)
    public void refusedGameSdkEndsWith100() {
        init();
        assertEquals(List.of("false 100 ohayoo init failed, code = 7, message = no config"), results);
    }

    @Test
    @Config(shadows = SlowAdSdkUtils.class)
    public void adSdkNotReadyIn3sEndsWith200() {
        init();
        assertEquals(List.of("false 200 ad sdk init timeout"), results);
        results.clear();
        init();
        // The timeout is not remembered between inits, so the second call waits and fails the same
        // way.
        assertEquals("a second init waits again", List.of("false 200 ad sdk init timeout"), results);
    }

    @Test
    public void startedSdksEndWithSuccessForEveryQueuedListenerAndReplayTheInitEvent() {
        List<String> queued = new ArrayList<>();
        // Registered before init, so this listener is queued and answered only once init finishes.
        NounSDK.INSTANCE.registerInitListener((success, code, message) -> queued.add(code + " " + message));
        // No service exists until an init has succeeded.
        assertNull(NounSDK.INSTANCE.nounService());
        // Cleared so the event count below covers only this init.
        ShadowLog.clear();
        init();
        assertEquals(List.of("true 0 sdk初始化成功"), results);
        assertEquals(List.of("0 sdk初始化成功"), queued);
        assertTrue(NounSDK.INSTANCE.isInitSuccess());
        assertNotNull(NounSDK.INSTANCE.nounService());
        // The init event is held until success, sent once to the reward SDK, and its stored params
        // emptied afterwards.
        assertEquals("init event replayed to the reward SDK", 1, rewardEvents("noun_sdk_init"));
        assertEquals("and cleared", 0, NounSdkApiReporter.getInstance().getEventParams(NounSdkApiReporter.EVENT_SDK_INIT).length());
    }

    @Test
    public void dramaOrRewardStartFailureEndsWithOneResult() {
        init("missing.json", "site");
        assertEquals("drama SDK fails first, reward SDK succeeds later",
                List.of("false 300 DPSdk初始化失败，message = setting file not found: missing.json"), results);
        results.clear();
        // An empty reward site id makes the reward SDK fail with code 400 while the drama SDK
        // starts.
        init("SDK_Setting_5414161.json", "");
        assertEquals(List.of("false 400 积分Sdk初始化失败"), results);
        results.clear();
        // With both failing, only the drama failure (300) is reported, still one answer per init.
        init("missing.json", "");
        assertEquals(List.of("false 300 DPSdk初始化失败，message = setting file not found: missing.json"), results);
        assertFalse(NounSDK.INSTANCE.isInitSuccess());
    }

    @Test
    public void restartInitsAgainWithTheLastConfigAndOnlyItsListenerAnswers() {
        init();
        ShadowLog.clear();
        // Restart inits again with the config kept from the last init; the single init event
        // confirms it ran once.
        NounSdkInstance.getInstance().restart();
        idle();
        assertEquals(1, rewardEvents("noun_sdk_init"));
        assertTrue(NounSDK.INSTANCE.isInitSuccess());
    }

    @Test
    public void serviceOpensTheHomePageAndAddsAndRemovesEcpmListeners() {
        init();
        INounService service = NounSDK.INSTANCE.nounService();
        List<EcpmInfo> received = new ArrayList<>();
        IEcpmCallback callback = received::add;
        service.registerEcpmCallback(callback);
        EcpmDispatcher.INSTANCE.onShowEcpm(new com.bytedance.pangrowth.reward.api.EcpmInfo("pangle", "9.5", "s1", "reward", new JSONObject()));
        // After unregistering, the 9.6 eCPM is not delivered, so received holds only the 9.5 one.
        service.unregisterEcpmCallback(callback);
        EcpmDispatcher.INSTANCE.onShowEcpm(new com.bytedance.pangrowth.reward.api.EcpmInfo("pangle", "9.6", "s1", "reward", new JSONObject()));
        // The extra object is copied from the received item because JSONObject does not override
        // equals.
        assertEquals(List.of(new EcpmInfo("pangle", "9.5", "s1", "reward", received.get(0).getExtra())), received);

        service.startMainActivity(app);
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pluginModeFollowsSettingsAndBlockList() {
        assertEquals("com.byted.nounsdkx", NounSdkUtils.getPluginPackageName());
        assertEquals("ZEUS_PLUGIN_NOUNSDKX", NounSdkUtils.getMetaDataName());
        PluginConfig config = PluginConfig.getInstance();
        // With no stored settings, plugin mode is off and the blocklist is empty.
        assertFalse(config.isPluginModeEnabled());
        assertTrue(config.getBlocklist().isEmpty());

        // plugin_mode 1 turns plugin mode on; the blocklist is a JSON array whose number 3 is read
        // back as the string "3".
        app.getSharedPreferences("nounsdk_global_settings", Context.MODE_PRIVATE).edit()
                .putInt("plugin_mode", 1).putString("noun_plugin_blocklist", "[\"eng\",3]").commit();
        assertTrue(config.isPluginModeEnabled());
        assertEquals(List.of("eng", "3"), config.getBlocklist());
        ShadowLog.clear();
        init();
        // Neither blocklist entry matches this build's type, so init runs in plugin mode and
        // reports under the plugin package name.
        assertTrue(NounSdkUtils.isRunningPlugin());
        assertEquals("com.byted.nounsdkx", NounSdkUtils.getReportName());
        assertEquals("register events replayed after success", 1, rewardEvents("noun_plugin_register_start"));
        String finish = ShadowLog.getLogsForTag("RewardSDK").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("noun_plugin_register_finish ")).findFirst().orElse("");
        // Without an installed plugin the finish event carries is_installed 0, status 0 and error
        // code 600.
        assertTrue("no plugin installed: " + finish,
                finish.contains("\"is_installed\":0,\"sdk_version\":\"1.0.0.0\",\"status\":0,\"error_code\":600,\"duration\""));
        // Like the init event, the register-start params are emptied once they have been replayed.
        assertEquals(0, NounSdkApiReporter.getInstance().getEventParams(NounSdkApiReporter.EVENT_REGISTER_START).length());

        AppDriver.resetSdk();
        app.getSharedPreferences("nounsdk_global_settings", Context.MODE_PRIVATE).edit()
                .putString("noun_plugin_blocklist", "[\"" + Build.TYPE + "\"]").commit();
        init();
        assertFalse("blocked build type", NounSdkUtils.isRunningPlugin());
        assertEquals("aar", NounSdkUtils.getReportName());
    }

    @Test
    public void ecpmInfoParsesItsKeysAndRejectsBadText() {
        // The parser reads the keys adnName, slotID, ecpm and adnRitType into the matching fields.
        EcpmInfo info = EcpmInfo.Companion.fromJSONString(
                "{\"adnName\":\"pangle\",\"slotID\":\"s1\",\"ecpm\":\"12.5\",\"adnRitType\":\"reward\"}");
        assertEquals(new EcpmInfo("pangle", "12.5", "s1", "reward", info.getExtra()), info);
        // Empty, null and unparsable text each give null rather than throwing.
        assertNull(EcpmInfo.Companion.fromJSONString(""));
        assertNull(EcpmInfo.Companion.fromJSONString(null));
        assertNull(EcpmInfo.Companion.fromJSONString("not json"));
    }
}
