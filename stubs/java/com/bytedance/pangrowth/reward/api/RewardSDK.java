// Stand-in for the reward SDK (com.bytedance.pangrowth.reward) and the reward service behind it:
// the wallet (cash in hundredths of a yuan, experience and its level) kept in its own preferences,
// the one-time task "custom_task_1" whose reward follows the eCPM reported with it, the new-user
// red packet claimed once per account, pendants and the task tab showing the wallet, and events
// written to the log.
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.custom_task.AutoRewardResult;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.Reward;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStatus;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardSDK {
    static final String UNLOCK_TASK = "custom_task_1";
    /** Most cash one unlock can pay, in hundredths of a yuan; the eCPM decides how much of it. */
    static final int UNLOCK_MAX_RMB = 50;
    static final int UNLOCK_EXP = 10;
    static final int RED_PACKET_RMB = 188;

    private static RewardConfig config;
    private static PangrowthAccount account = new PangrowthAccount();
    private static final List<ITaskRewardListener> taskListeners = new CopyOnWriteArrayList<>();
    private static final List<IRewardChangeListener> walletListeners = new CopyOnWriteArrayList<>();
    private static final List<IShowEcpmCallback> ecpmCallbacks = new CopyOnWriteArrayList<>();

    public static void init(RewardConfig rewardConfig, Context context, IRewardInitCallback callback) {
        boolean ok = rewardConfig.getSiteId() != null && !rewardConfig.getSiteId().isEmpty()
                && rewardConfig.getAppId() != null && !rewardConfig.getAppId().isEmpty();
        config = ok ? rewardConfig : null;
        Log.i("RewardSDK", ok ? "init site " + rewardConfig.getSiteId() : "init failed: no site id or app id");
        callback.onInitResult(ok);
    }

    public static void onEvent(String event, JSONObject params) {
        Log.i("RewardSDK", event + " " + params);
    }

    public static void onEvent(String event, JSONObject params, boolean adEvent) {
        Log.i("RewardSDK", event + " " + params + (adEvent ? " (ad)" : ""));
    }

    public static void registerTaskRewardListener(ITaskRewardListener listener) {
        taskListeners.add(listener);
    }

    public static void registerShowEcpmCallback(IShowEcpmCallback callback) {
        ecpmCallbacks.add(callback);
    }

    public static void registerRewardQueryListener(IRewardChangeListener listener) {
        walletListeners.add(listener);
    }

    public static void updateAccount(PangrowthAccount newAccount) {
        account = newAccount;
        Log.i("RewardSDK", "account " + (newAccount.isLogin() ? newAccount.getUserId() : "logged out"));
    }

    public static void clearWXTokenCache() {
        prefs().edit().remove("wx_token").apply();
    }

    public static void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId) {
        prefs().edit().putString("wx_token", openId + ":" + accessToken).apply();
    }

    static SharedPreferences prefs() {
        return ActivityThread.currentApplication().getSharedPreferences("reward_service", 0);
    }

    static CurrentRewardData wallet() {
        return new CurrentRewardData(0, prefs().getInt("rmb", 0));
    }

    static int exp() {
        return prefs().getInt("exp", 0);
    }

    private static void credit(int rmb, int exp) {
        SharedPreferences prefs = prefs();
        prefs.edit().putInt("rmb", prefs.getInt("rmb", 0) + rmb).putInt("exp", prefs.getInt("exp", 0) + exp).apply();
        CurrentRewardData data = wallet();
        for (IRewardChangeListener listener : walletListeners) {
            listener.notifyRewardChange(data);
        }
    }

    public static void queryCurrentReward(IGetRewardOneTimeCallback callback) {
        if (config == null) {
            callback.onFailed(-1, "reward sdk not init");
        } else {
            callback.onSuccess(wallet());
        }
    }

    public static void getOneTimeTaskStatus(String taskKey, IOneTimeTaskCallback callback) {
        if (config == null || !UNLOCK_TASK.equals(taskKey)) {
            callback.onFailed(-1, config == null ? "reward sdk not init" : "unknown task " + taskKey);
            return;
        }
        callback.onSuccess(new TaskStatus(new TaskStatus.TaskStep(
                Arrays.asList(new Reward("rmb", UNLOCK_MAX_RMB), new Reward("exp", UNLOCK_EXP)), 0)));
    }

    public static void updateOneTimeTaskDoneByExtra(String taskKey, boolean isDone, TaskExtra extra,
                                                    IUpdateOneTimeTaskCallback callback, JSONObject bizExtra) {
        if (config == null || !UNLOCK_TASK.equals(taskKey)) {
            callback.onFailed(-1, config == null ? "reward sdk not init" : "unknown task " + taskKey);
            return;
        }
        int rmb = Math.max(1, Math.min(UNLOCK_MAX_RMB, extra.ecpm / 10));
        credit(rmb, UNLOCK_EXP);
        for (ITaskRewardListener listener : taskListeners) {
            listener.onTaskReward(new TaskReward(taskKey, "rmb", rmb));
        }
        List<Reward> rewards = Arrays.asList(new Reward("rmb", rmb), new Reward("exp", UNLOCK_EXP));
        callback.onSuccess(new TaskStatus(new TaskStatus.TaskStep(rewards, 2)), new AutoRewardResult(rewards));
    }

    /** Only intent://get_reward?task_key=redpacket is served: once per logged-in account. */
    public static void goReward(Activity activity, SchemaModel model, IGoRewardCallback callback) {
        Uri uri = Uri.parse(model.getUrl());
        String taskKey = uri.getQueryParameter("task_key");
        if (config == null || !"get_reward".equals(uri.getHost()) || !"redpacket".equals(taskKey)) {
            callback.onFail(-1, "unsupported " + model.getUrl());
        } else if (!account.isLogin()) {
            callback.onFail(1001, "not logged in");
        } else if (prefs().getBoolean("redpacket_" + account.getUserId(), false)) {
            callback.onFail(1005, "red packet already claimed");
        } else {
            prefs().edit().putBoolean("redpacket_" + account.getUserId(), true).apply();
            credit(RED_PACKET_RMB, 0);
            try {
                callback.onSuccess(new JSONObject().put("amount", RED_PACKET_RMB), null);
            } catch (Exception ignored) {
            }
        }
    }

    /** Page type 15 is the wallet. */
    public static void openSchema(Context context, SchemaModel model) {
        if (model.getPageType() == 15) {
            CurrentRewardData data = wallet();
            new AlertDialog.Builder(context)
                    .setTitle("我的钱包")
                    .setMessage(String.format("现金 %.2f 元\n经验 %d（Lv.%d）", data.getRmb() / 100f, exp(),
                            RewardViews.level(exp())))
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }

    public static ITaskTabFragment getTaskTabFragmentV2() {
        RewardViews.TaskTab tab = new RewardViews.TaskTab();
        return () -> tab;
    }

    @SuppressWarnings("unchecked")
    public static <T> void createPendantView(Object pendantConfig, IPendantViewCreatedCallback<T> callback) {
        IPendantView view = config == null ? null : RewardViews.pendant(pendantConfig);
        if (view == null) {
            callback.onFailed(-1, config == null ? "reward sdk not init" : "no context");
        } else {
            callback.onSuccess((T) view);
        }
    }

    static List<String> tasks() {
        List<String> tasks = new ArrayList<>();
        tasks.add("看剧解锁（" + UNLOCK_TASK + "）  最高" + UNLOCK_MAX_RMB / 100f + "元 + " + UNLOCK_EXP + "经验");
        tasks.add("新人红包  " + RED_PACKET_RMB / 100f + "元"
                + (account.isLogin() && prefs().getBoolean("redpacket_" + account.getUserId(), false) ? "（已领取）" : ""));
        return tasks;
    }
}
