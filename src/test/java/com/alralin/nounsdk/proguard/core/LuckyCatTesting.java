package com.alralin.nounsdk.proguard.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alralin.nounsdk.proguard.wallet.WalletManager;
import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.INativeExpressAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.server.RewardServer;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the LuckyCat core the way the reward SDK does, for a fresh user, with the host's ad
 * config played by {@link #ads}: every video shows and, when {@link #verify} is set, is watched to
 * the end before it closes.
 */
public final class LuckyCatTesting {
    public static boolean verify = true;
    public static final List<String> rits = new ArrayList<>();
    public static final ILuckyCatADConfig ads = new ILuckyCatADConfig() {
        @Override
        public void startExcitingVideoAdV2(Context context, String adRit, IRewardVideoAdCallback callback) {
            rits.add(adRit);
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> callback.onRewardSuccess(new RewardData(1, false, false)));
            main.post(() -> callback.onRewardSuccess(new RewardData(3, false, false)));
            if (verify) {
                main.post(() -> callback.onRewardSuccess(new RewardData(2, false, false)));
            }
            main.post(() -> callback.onRewardSuccess(new RewardData(7, false, false)));
        }

        // LuckyCat asks the host for rewarded videos only.
        @Override public boolean useMediation() { return false; }
        @Override public void loadExcitingVideoAd(Context c, String rit, IRewardVideoAdCallback cb) { }
        @Override public void loadBannerAd(Activity a, String rit, IBannerAdCallback cb) { }
        @Override public void startBannerAd(Activity a, String rit, IBannerAdCallback cb) { }
        @Override public void loadScreenAd(Activity a, String rit, IScreenAdCallback cb) { }
        @Override public void startScreenAd(Activity a, String rit, IScreenAdCallback cb) { }
        @Override public void loadNativeExpressAd(String rit, int width, int height) { }
        @Override public void startNativeExpressAd(Activity a, String rit, int w, int h, INativeExpressAdCallback cb) { }
    };

    /** Starts LuckyCat through RewardSDK.init; answers the init result. */
    public static boolean start(Context context) {
        try {
            Field holder = Class.forName(LuckyCatSdk.class.getName() + "$LuckyCatHolder").getDeclaredField("INSTANCE");
            holder.setAccessible(true);
            java.lang.reflect.Constructor<LuckyCatSdk> c = LuckyCatSdk.class.getDeclaredConstructor();
            c.setAccessible(true);
            holder.set(null, c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RewardServer.reset();
        WalletManager.INSTANCE.setCurrentReward(null);
        verify = true;
        rits.clear();
        RewardSDK.updateAccount(null);
        RewardConfig config = new RewardConfig.Builder().siteId("site").appId("app").wxAuthConfig(WXAuthConfig.get().setAppId("wx"))
                .redConfig(new RedConfig.Builder().setLuckyCatCommonAdConfig(ads).build()).build();
        boolean[] result = new boolean[1];
        RewardSDK.init(config, context, success -> result[0] = success);
        return result[0];
    }

    public static void login() {
        PangrowthAccount account = new PangrowthAccount();
        account.setLogin(true);
        account.setUserId(42);
        account.setNickName("小明");
        account.setAvatarUrl("https://a.example/42.png");
        RewardSDK.updateAccount(account);
    }

    /** Lets the main looper and the worker threads run until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The analytics events sent so far (AppLog writes each to the log). */
    public static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            if (item.type == Log.INFO) {
                events.add(item.msg);
            }
        }
        return events;
    }
}
