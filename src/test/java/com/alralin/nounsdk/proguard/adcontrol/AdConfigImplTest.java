/*
 * Drives AdConfigImpl, which loads and shows reward-video, screen, banner and native express ads
 * and answers through the luckycat callbacks. setUp starts RewardCoreHelper with a default config
 * and an excitation_ad entry with no settings, which tests replace when they need rules. Callback
 * results go into events or express as strings, and AppLog messages are searched for reported
 * events. putInCache swaps a provider into a static cache so a rit is served by the test's own
 * adapter or loader.
 */
package com.alralin.nounsdk.proguard.adcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.alralin.nounsdk.proguard.adapter.AdAdapter;
import com.alralin.nounsdk.proguard.adapter.AdLoadCallback;
import com.alralin.nounsdk.proguard.adapter.AdShowCallback;
import com.alralin.nounsdk.proguard.ads.AdProviderCache;
import com.alralin.nounsdk.proguard.ads.ExcitingAdCache;
import com.alralin.nounsdk.proguard.ecpm.EcpmDispatcher;
import com.bytedance.pangrowth.ad.ExpressAdLoader;
import com.bytedance.pangrowth.reward.api.AdConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper;
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.INativeExpressAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData;
import com.calvetec.NounHolderEcpmCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdConfigImplTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final AdConfigImpl adConfig = new AdConfigImpl();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        RewardCoreHelper.init(app, new RewardConfig.Builder().build());
        // Every test starts from this, and the empty object leaves each excitation rule at its
        // default.
        AdConfigManager.INSTANCE.updateConfig(new JSONObject("{\"show_config\":{\"excitation_ad\":{}}}"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Ad callbacks are posted to the main looper, so flows finish only after this runs.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records the RewardData type on success, and the code with the sdk code on failure.
     */
    private IRewardVideoAdCallback rewardCallback() {
        return new IRewardVideoAdCallback() {
            @Override
            public void onRewardSuccess(RewardData data) {
                events.add("event " + data.getType());
            }

            @Override
            public void onRewardFail(int code, String msg, int sdkCode) {
                events.add("fail " + code + " " + sdkCode);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> void putInCache(Class<?> cacheObject, String rit, T provider) throws Exception {
        Field cache = cacheObject.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<String, T>) cache.get(null)).put(rit, provider);
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rewardVideoLoadsShowsRewardsCloses_andItsEcpmReachesTheAppReport() {
        // With this callback registered, the ad's ecpm is reported to AppLog as szk_ad_ecpm with
        // its slot id.
        EcpmDispatcher.INSTANCE.addCallback(new NounHolderEcpmCallback());

        adConfig.startExcitingVideoAdV2(activity, "rit_reward", rewardCallback());
        idle();

        // One full play yields these four RewardData types, in this order.
        assertEquals(List.of("event 1", "event 3", "event 2", "event 7"), events);
        assertTrue(logged("szk_ad_ecpm"));
        assertTrue(logged("\"slot_id\":\"rit_reward\""));
        assertTrue(logged("inspire_ad_load {\"rit\":\"rit_reward\"}"));
    }

    @Test
    public void loadGuardsAndPreloadSwitch() throws Exception {
        // An application context gets 80004, a blank rit 80005 and, once preloading is switched
        // off, a valid call 80006; none carries an sdk code.
        adConfig.loadExcitingVideoAd(app, "rit", rewardCallback());
        adConfig.loadExcitingVideoAd(activity, " ", rewardCallback());
        AdConfigManager.INSTANCE.updateConfig(new JSONObject(
                "{\"show_config\":{\"excitation_ad\":{\"ad_preload_config\":{\"enable\":false}}}}"));
        adConfig.loadExcitingVideoAd(activity, "rit", rewardCallback());

        assertEquals(List.of("fail 80004 0", "fail 80005 0", "fail 80006 0"), events);
    }

    @Test
    public void failedLoadIsRetriedOnceOnThePlayPath_andASecondTapWhileLoadingIsRefused() throws Exception {
        AdConfigManager.INSTANCE.updateConfig(new JSONObject("{\"show_config\":{\"excitation_ad\":"
                + "{\"ad_reload_retry_config\":{\"max_retry_times\":1,\"retry_when\":[\"adn_no_support\"]}}}}"));
        List<AdLoadCallback> loads = new ArrayList<>();
        // Its loadAd only keeps the callback, so each load stays pending until the test fails it
        // by hand.
        putInCache(ExcitingAdCache.class, "rit_retry", new AdAdapter(app, "rit_retry") {
            @Override
            public void loadAd(String rit, Map<String, String> extras, AdLoadCallback callback) {
                loads.add(callback);
            }

            @Override
            public void showAd(String rit, Context context, AdShowCallback callback) {
            }
        });

        adConfig.startExcitingVideoAdV2(activity, "rit_retry", rewardCallback());
        // The second tap comes while the first load is pending and is refused at once with 80003,
        // before any load fails.
        adConfig.startExcitingVideoAdV2(activity, "rit_retry", rewardCallback());
        // The first failure matches retry_when, so one retry starts; the second exhausts
        // max_retry_times of 1 and reaches the caller as 80000 with sdk code 90044. Two loads in
        // all, since the refused tap never loaded.
        loads.get(0).onFail(90044, "adn_no_support");
        loads.get(1).onFail(90044, "adn_no_support");

        assertEquals(2, loads.size());
        assertEquals(List.of("fail 80003 0", "fail 80000 90044"), events);
    }

    @Test
    public void screenAdShowsThroughTheLgLoader_bannerAndFeedAreRefused_andNullArgumentsGetTheirCodes() {
        IScreenAdCallback screen = new IScreenAdCallback() {
            @Override
            public void onLoadSuccess() {
                events.add("screen load");
            }

            @Override
            public void onFail(int code, String msg) {
                events.add("screen fail " + code);
            }

            @Override
            public void onAdShow() {
                events.add("screen show");
            }

            @Override
            public void onAdClose() {
                events.add("screen close");
            }
        };
        IBannerAdCallback banner = new IBannerAdCallback() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onLoadFail(int code, String msg) {
                events.add("banner fail " + code);
            }

            @Override
            public void onRenderSuccess(View view) {
            }

            @Override
            public void onRenderFail(int code) {
            }

            @Override
            public void onDislikeSelect() {
            }
        };
        List<String> express = new ArrayList<>();
        INativeExpressAdCallback feed = expressCallback(express);

        adConfig.startScreenAd(activity, "rit_screen", screen);
        // Idling here lets the screen ad load, show and close before the failures that follow.
        idle();
        // A null activity gets 82001 and an empty rit 82002, both without idling.
        adConfig.startScreenAd(null, "rit_screen", screen);
        adConfig.startScreenAd(activity, "", screen);
        // Banner is refused with 90045 even with valid arguments; a null activity gets 81001 and a
        // null rit 81002.
        adConfig.startBannerAd(activity, "rit_banner", banner);
        adConfig.startBannerAd(null, "rit_banner", banner);
        adConfig.startBannerAd(activity, null, banner);
        // A valid feed request is refused with 83001, the same code as a null activity alone; with
        // both null the answer is 83002, so the rit is checked first.
        adConfig.startNativeExpressAd(activity, "rit_feed", 300, 200, feed);
        adConfig.startNativeExpressAd(null, null, 300, 200, feed);
        adConfig.startNativeExpressAd(null, "rit_feed", 300, 200, feed);

        assertEquals(List.of("screen load", "screen show", "screen close", "screen fail 82001",
                "screen fail 82002", "banner fail 90045", "banner fail 81001", "banner fail 81002"), events);
        assertEquals(List.of("load error 83001", "load error 83002", "load error 83001"), express);
        assertTrue(logged("screen_ad_show {\"rit\":\"rit_screen\""));
    }

    @Test
    public void nativeExpressAdFromAnOpenAdLoaderIsRenderedAndShown() throws Exception {
        // A real ExpressAdLoader under rit_express gives the native express path something to
        // render, unlike rit_feed above.
        putInCache(AdProviderCache.class, "rit_express", new ExpressAdLoader(app));
        List<String> express = new ArrayList<>();

        adConfig.startNativeExpressAd(activity, "rit_express", 300, 200, expressCallback(express));
        idle();

        assertEquals(List.of("rendered", "show"), express);
        // The load-finish event carries code 0.
        assertTrue(logged("express_ad_load_finish {\"rit\":\"rit_express\",\"code\":0"));
    }

    @Test
    public void mediationIsUsedOnlyWhenBothFlagsAreSet() {
        RewardConfig config = new RewardConfig.Builder().build();
        RewardCoreHelper.init(app, config);
        // With isMediationSdk set but useMediation off the answer is false; only both set gives
        // true.
        config.setAdConfig(new AdConfig.Builder().isMediationSdk(true).useMediation(false).build());
        assertFalse(adConfig.useMediation());
        config.setAdConfig(new AdConfig.Builder().isMediationSdk(true).useMediation(true).build());
        assertTrue(adConfig.useMediation());
    }

    /**
     * Records load and render errors with their codes, rendering and showing; clicks and closes
     * are ignored.
     */
    private static INativeExpressAdCallback expressCallback(List<String> express) {
        return new INativeExpressAdCallback() {
            @Override
            public void onAdLoadError(int code, String msg) {
                express.add("load error " + code);
            }

            @Override
            public void onAdRendered(View view) {
                express.add("rendered");
            }

            @Override
            public void onAdRenderError(int code, String msg) {
                express.add("render error " + code);
            }

            @Override
            public void onAdShow() {
                express.add("show");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
            }
        };
    }
}
