// Stand-in for the reward SDK (com.bytedance.pangrowth.reward): init checks the site and app ids,
// hands the reward config on to LuckyCat as its start configuration and starts the LuckyCat core
// (the project's com.alralin.nounsdk.proguard.core.LuckyCatSdk, found by name at run time);
// goReward and the task reward listeners are LuckyCat's; the account and WeChat token it is given
// are what LuckyCat sees; pendant views come from LuckyCat's services, and its wallet listeners
// are LuckyCat's wallet service's. Its own part: the one-time task "custom_task_1" whose reward
// follows the eCPM reported with it, its cash (in hundredths of a yuan) and experience credited to
// the reward service's wallet of the signed-in account, the wallet page and the task tab; events
// are written to the log.
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper;
import com.bytedance.pangrowth.reward.core.helper.h;
import com.bytedance.pangrowth.reward.helper.AppLogProxy;
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.custom_task.AutoRewardResult;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.Reward;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskStatus;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.model.UserInfo;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.service.IPendantService;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.server.RewardServer;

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

    private static RewardConfig config;
    private static volatile PangrowthAccount account;
    private static final List<ITaskRewardListener> taskListeners = new CopyOnWriteArrayList<>();
    private static String wxAccessToken;
    private static final CopyOnWriteArrayList<IShowEcpmCallback> sShowEcpmCallbacks = new CopyOnWriteArrayList<>();

    public static void init(RewardConfig rewardConfig, Context context, IRewardInitCallback callback) {
        boolean ok = rewardConfig.getSiteId() != null && !rewardConfig.getSiteId().isEmpty()
                && rewardConfig.getAppId() != null && !rewardConfig.getAppId().isEmpty();
        config = ok ? rewardConfig : null;
        Log.i("RewardSDK", ok ? "init site " + rewardConfig.getSiteId() : "init failed: no site id or app id");
        if (!ok) {
            callback.onInitResult(false);
            return;
        }
        RewardCoreHelper.init(context, config);
        h.a.a(config);
        RedConfig red = config.getRedConfig() != null ? config.getRedConfig() : new RedConfig.Builder().build();
        LuckyCatConfig luckyCatConfig = new LuckyCatConfig.Builder()
                .setAppId(config.getAppId())
                .setDeviceId(AppLogProxy.getDid())
                .setDebug(config.isDebug())
                .setWXAuthConfig(config.getWxAuthConfig())
                .setRedPacketConfig(red.getRedPacketConfig())
                .setPushCallback(red.getPushCallback())
                .setAdConfig(red.getLuckyCatCommonAdConfig())
                .setAccountConfig(new ILuckyCatAccountConfig() {
                    @Override
                    public boolean isLogin() {
                        return account != null && account.isLogin();
                    }

                    @Override
                    public UserInfo getUserInfo() {
                        PangrowthAccount current = account;
                        return current == null ? null : new UserInfo(current.getAvatarUrl(), current.getNickName());
                    }
                })
                .build();
        InnerManager.init(context, luckyCatConfig);
        callback.onInitResult(luckyCat("init", new Class<?>[]{Application.class, LuckyCatConfig.class},
                (Application) context.getApplicationContext(), luckyCatConfig));
    }

    public static void goReward(Activity activity, SchemaModel schema, IGoRewardCallback callback) {
        luckyCat("goReward", new Class<?>[]{Context.class, SchemaModel.class, IGoRewardCallback.class},
                activity, schema, callback);
    }

    /** Calls the LuckyCat core's method; false when it can't be reached. */
    private static boolean luckyCat(String method, Class<?>[] types, Object... args) {
        try {
            Class<?> core = Class.forName("com.alralin.nounsdk.proguard.core.LuckyCatSdk");
            core.getMethod(method, types).invoke(core.getMethod("getInstance").invoke(null), args);
            return true;
        } catch (ReflectiveOperationException e) {
            Log.e("RewardSDK", "LuckyCat " + method + " failed", e);
            return false;
        }
    }

    /**
     * This stub only writes the event to the log; the reward SDK reports it as an app analytics
     * event.
     */
    public static void onEvent(String event, JSONObject params) {
        Log.i("RewardSDK", event + " " + params);
    }

    public static void clearWXTokenCache() {
        wxAccessToken = null;
    }

    /**
     * This stub keeps only the access token and drops the refresh token and open id; the reward
     * SDK hands all three to its WeChat login.
     */
    public static void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId) {
        wxAccessToken = accessToken;
    }

    public static void updateAccount(PangrowthAccount newAccount) {
        account = newAccount;
    }

    /** The account the reward service keeps this user's wallet under: the signed-in user id, else null. */
    public static String user() {
        PangrowthAccount current = account;
        return current != null && current.isLogin() ? String.valueOf(current.getUserId()) : null;
    }

    public static void createPendantView(WalletPendantConfig config, IPendantViewCreatedCallback<IWalletPendantView> callback) {
        IWalletService service = ServiceManager.getInstance().getService(IWalletService.class);
        if (service == null) {
            callback.onFailed(-1, "LuckyCat not started");
            return;
        }
        service.createWalletPendant(config, callback);
    }

    public static void createPendantView(LevelPendantConfig config, IPendantViewCreatedCallback<ILevelPendantView> callback) {
        IWalletService service = ServiceManager.getInstance().getService(IWalletService.class);
        if (service == null) {
            callback.onFailed(-1, "LuckyCat not started");
            return;
        }
        service.createLevelPendant(config, callback);
    }

    public static void createPendantView(WxPendantConfig config, IPendantViewCreatedCallback<IWxPendant> callback) {
        IPendantService service = ServiceManager.getInstance().getService(IPendantService.class);
        if (service == null) {
            callback.onFailed(-1, "LuckyCat not started");
            return;
        }
        service.createWxPendant(config, callback);
    }

    public static void createPendantView(LevelUpPendantConfig config, IPendantViewCreatedCallback<ILevelUpPendant> callback) {
        IPendantService service = ServiceManager.getInstance().getService(IPendantService.class);
        if (service == null) {
            callback.onFailed(-1, "LuckyCat not started");
            return;
        }
        service.createLevelUpPendant(config, callback);
    }

    public static void registerShowEcpmCallback(IShowEcpmCallback callback) {
        sShowEcpmCallbacks.addIfAbsent(callback);
    }

    public static void onEvent(String event, JSONObject params, boolean adEvent) {
        Log.i("RewardSDK", event + " " + params + (adEvent ? " (ad)" : ""));
    }

    public static void registerTaskRewardListener(ITaskRewardListener listener) {
        taskListeners.add(listener);
        luckyCat("addTaskRewardListener", new Class<?>[]{ITaskRewardListener.class}, listener);
    }

    public static void registerRewardQueryListener(IRewardChangeListener listener) {
        ServiceManager.getInstance().getService(IWalletService.class).registerWalletChangeListener(listener);
    }

    public static void unregisterRewardQueryListener(IRewardChangeListener listener) {
        ServiceManager.getInstance().getService(IWalletService.class).unregisterWalletChangeListener(listener);
    }

    static CurrentRewardData wallet() {
        JSONObject info = RewardServer.handle(user(), "/reward/customer/wallet/info", new JSONObject()).optJSONObject("data");
        return new CurrentRewardData(info.optInt("gold"), info.optInt("rmb"));
    }

    private static void credit(int rmb, int exp) {
        RewardServer.credit(user(), rmb, exp);
        ServiceManager.getInstance().getService(IWalletService.class).notifyUpdateWallet(wallet());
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
        // This stub derives cash from the reported eCPM instead of taking a server-set reward: a
        // tenth of it, kept between 1 and UNLOCK_MAX_RMB hundredths of a yuan. For example, eCPM
        // 350 gives 35, eCPM 5 gives 0 and is raised to 1, and eCPM 2000 gives 200 and is cut to
        // 50.
        int rmb = Math.max(1, Math.min(UNLOCK_MAX_RMB, extra.ecpm / 10));
        credit(rmb, UNLOCK_EXP);
        for (ITaskRewardListener listener : taskListeners) {
            listener.onTaskReward(new TaskReward(taskKey, "rmb", rmb));
        }
        List<Reward> rewards = Arrays.asList(new Reward("rmb", rmb), new Reward("exp", UNLOCK_EXP));
        callback.onSuccess(new TaskStatus(new TaskStatus.TaskStep(rewards, 2)), new AutoRewardResult(rewards));
    }

    /** Page type 15 is the wallet. */
    public static void openSchema(Context context, SchemaModel model) {
        // This stub acts on no other page type: it draws the wallet dialog from the local wallet
        // and ignores every other schema, whereas the reward SDK opens its own pages.
        if (model.getPageType() == 15) {
            CurrentRewardData data = wallet();
            new AlertDialog.Builder(context)
                    .setTitle("我的钱包")
                    .setMessage(String.format("现金 %.2f 元\n经验 %d（Lv.%d）", data.getRmb() / 100f, data.getGold(),
                            RewardViews.level(data.getGold())))
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }

    public static ITaskTabFragment getTaskTabFragmentV2() {
        RewardViews.TaskTab tab = new RewardViews.TaskTab();
        return () -> tab;
    }

    static List<String> tasks() {
        List<String> tasks = new ArrayList<>();
        tasks.add("看剧解锁（" + UNLOCK_TASK + "）  最高" + UNLOCK_MAX_RMB / 100f + "元 + " + UNLOCK_EXP + "经验");
        return tasks;
    }

    /** The pendant for the config's type, whatever view type the callback names. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void createPendantView(Object pendantConfig, IPendantViewCreatedCallback<T> callback) {
        IPendantViewCreatedCallback raw = callback;
        if (pendantConfig instanceof WalletPendantConfig) {
            createPendantView((WalletPendantConfig) pendantConfig, raw);
        } else if (pendantConfig instanceof LevelPendantConfig) {
            createPendantView((LevelPendantConfig) pendantConfig, raw);
        } else if (pendantConfig instanceof WxPendantConfig) {
            createPendantView((WxPendantConfig) pendantConfig, raw);
        } else if (pendantConfig instanceof LevelUpPendantConfig) {
            createPendantView((LevelUpPendantConfig) pendantConfig, raw);
        } else {
            callback.onFailed(-1, "unknown pendant " + pendantConfig);
        }
    }
}
