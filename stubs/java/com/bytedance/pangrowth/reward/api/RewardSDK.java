// Stand-in for the reward SDK: init hands the reward config on to LuckyCat as its start
// configuration and starts the LuckyCat core (the project's
// com.alralin.nounsdk.proguard.core.LuckyCatSdk, found by name at run time), and goReward is
// LuckyCat's; the account and WeChat token it is given are what LuckyCat sees; pendant views come
// from LuckyCat's services; events go to the log.
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.core.helper.RewardCoreHelper;
import com.bytedance.pangrowth.reward.core.helper.h;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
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

import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardSDK {
    private static volatile PangrowthAccount account;
    private static String wxAccessToken;
    private static final CopyOnWriteArrayList<IShowEcpmCallback> sShowEcpmCallbacks = new CopyOnWriteArrayList<>();

    public static void init(RewardConfig config, Context context, IRewardInitCallback callback) {
        RewardCoreHelper.init(context, config);
        h.a.a(config);
        RedConfig red = config.getRedConfig() != null ? config.getRedConfig() : new RedConfig.Builder().build();
        LuckyCatConfig luckyCatConfig = new LuckyCatConfig.Builder()
                .setAppId(config.getAppId())
                .setDeviceId(deviceId(context))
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

    public static void onEvent(String event, JSONObject params) {
        Log.i("RewardSDK", event + " " + params);
    }

    public static void clearWXTokenCache() {
        wxAccessToken = null;
    }

    public static void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId) {
        wxAccessToken = accessToken;
    }

    /** The device id, made once per install. */
    private static String deviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("reward_sdk", Context.MODE_PRIVATE);
        String did = sp.getString("did", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            sp.edit().putString("did", did).apply();
        }
        return did;
    }

    public static void updateAccount(PangrowthAccount newAccount) {
        account = newAccount;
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
}
