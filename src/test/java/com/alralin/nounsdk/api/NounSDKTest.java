package com.alralin.nounsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import com.alralin.nounsdk.api.internal.NounSdkApiReporter;
import com.alralin.nounsdk.api.internal.PluginConfig;
import com.alralin.nounsdk.api.utils.NounSdkUtils;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NounSDKTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    /** A game-union SDK that refuses to start. */
    @Implements(LGSDKCore.class)
    public static class RefusingLGSDKCore {
        @Implementation
        protected static void init(Context context, LGSdkInitCallback callback) {
            callback.onInitFailed(7, "no config");
        }
    }

    /** An ad SDK that never gets ready. */
    @Implements(AdSdkUtils.class)
    public static class SlowAdSdkUtils {
        @Implementation
        protected static boolean isInitSuccess() {
            return false;
        }
    }

    private void init() {
        NounSdkConfig config = new NounSdkConfig(app, "site", "app", new DPSdkConfig.Builder().build(),
                "SDK_Setting_5414161.json", new RewardConfig.Builder().build());
        NounSDK.INSTANCE.init(config, (success, code, message) -> results.add(success + " " + code + " " + message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void noNetworkEndsWith500() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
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
        assertEquals("a second init waits again", List.of("false 200 ad sdk init timeout"), results);
    }

    @Test
    public void missingImplementationEndsWith600ForEveryQueuedListener() {
        List<String> queued = new ArrayList<>();
        NounSDK.INSTANCE.registerInitListener((success, code, message) -> queued.add(code + " " + message));
        init();
        assertEquals(List.of("false 600 类加载失败"), results);
        assertEquals(List.of("600 类加载失败"), queued);
        assertFalse(NounSDK.INSTANCE.isInitSuccess());
        assertNull(NounSDK.INSTANCE.nounService());
        String event = NounSdkApiReporter.getInstance().getEventParams(NounSdkApiReporter.EVENT_SDK_INIT).toString();
        assertTrue(event, event.contains("error_code\\\":600"));
    }

    @Test
    public void pluginModeFollowsSettingsAndBlockList() {
        assertEquals("com.byted.nounsdkx", NounSdkUtils.getPluginPackageName());
        assertEquals("ZEUS_PLUGIN_NOUNSDKX", NounSdkUtils.getMetaDataName());
        PluginConfig config = PluginConfig.getInstance();
        assertFalse(config.isPluginModeEnabled());
        assertTrue(config.getBlocklist().isEmpty());

        app.getSharedPreferences("nounsdk_global_settings", Context.MODE_PRIVATE).edit()
                .putInt("plugin_mode", 1).putString("noun_plugin_blocklist", "[\"eng\",3]").commit();
        assertTrue(config.isPluginModeEnabled());
        assertEquals(List.of("eng", "3"), config.getBlocklist());
        init();
        assertTrue(NounSdkUtils.isRunningPlugin());
        assertEquals("com.byted.nounsdkx", NounSdkUtils.getReportName());
        assertEquals(1, NounSdkApiReporter.getInstance().getEventParams(NounSdkApiReporter.EVENT_REGISTER_START).length());
        assertEquals(1, NounSdkApiReporter.getInstance().getEventParams(NounSdkApiReporter.EVENT_REGISTER_FINISH).length());

        app.getSharedPreferences("nounsdk_global_settings", Context.MODE_PRIVATE).edit()
                .putString("noun_plugin_blocklist", "[\"" + Build.TYPE + "\"]").commit();
        init();
        assertFalse("blocked build type", NounSdkUtils.isRunningPlugin());
        assertEquals("aar", NounSdkUtils.getReportName());
    }

    @Test
    public void ecpmInfoParsesItsKeysAndRejectsBadText() {
        EcpmInfo info = EcpmInfo.Companion.fromJSONString(
                "{\"adnName\":\"pangle\",\"slotID\":\"s1\",\"ecpm\":\"12.5\",\"adnRitType\":\"reward\"}");
        assertEquals(new EcpmInfo("pangle", "12.5", "s1", "reward", info.getExtra()), info);
        assertNull(EcpmInfo.Companion.fromJSONString(""));
        assertNull(EcpmInfo.Companion.fromJSONString(null));
        assertNull(EcpmInfo.Companion.fromJSONString("not json"));
    }
}
