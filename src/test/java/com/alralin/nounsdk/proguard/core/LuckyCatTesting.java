package com.alralin.nounsdk.proguard.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.alralin.nounsdk.proguard.adcontrol.AdConfigImpl;
import com.alralin.nounsdk.proguard.app.SdkInitHelper;
import com.alralin.nounsdk.proguard.common.RewardCallback;
import com.alralin.nounsdk.proguard.wallet.WalletManager;
import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;
import com.bytedance.ug.sdk.luckycat.server.RewardServer;
import com.ss.union.game.sdk.ad.LGOptAdManager;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the LuckyCat core the way the app does, for a fresh user: through the reward SDK's init,
 * with the app's own ad config and account service, so rewarded videos play through AdConfigImpl
 * and the ad stand-ins.
 */
public final class LuckyCatTesting {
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
        LGOptAdManager.getOptRewardAdService().watchedToEnd = true;
        RewardSDK.updateAccount(null);
        RewardConfig config = new RewardConfig.Builder().siteId("site").appId("app").wxAuthConfig(WXAuthConfig.get().setAppId("wx"))
                .redConfig(new RedConfig.Builder().setLuckyCatCommonAdConfig(new AdConfigImpl())
                        .accountService(new SdkInitHelper.AccountService()).build()).build();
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

    /** Claims a task's reward through LuckyCat's own request, as the task pages do. */
    public static void claim(String taskKey) {
        List<String> answer = new ArrayList<>();
        LuckyCatSdk.getInstance().requestReward(taskKey, null, false, false, null, new IGetRewardCallback() {
            @Override public void onSuccess(JSONObject resp) { answer.add("ok"); }
            @Override public void onFailed(int code, String msg) { answer.add("failed " + code); }
        });
        waitFor(() -> !answer.isEmpty());
        assertEquals("[ok]", answer.toString());
    }

    /** A callback that puts each answer, the data or the failure code, into the list. */
    public static <T> RewardCallback<T> into(List<Object> answers) {
        return new RewardCallback<T>() {
            @Override public void onSuccess(T data) { answers.add(data); }
            @Override public void onFail(int code, String msg) { answers.add(code); }
        };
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
