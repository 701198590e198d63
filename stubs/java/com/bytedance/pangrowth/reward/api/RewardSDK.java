// Stand-in for the reward SDK (smallest form, as the LuckyCat core needs it): init hands the
// reward config on to LuckyCat as its start configuration and starts the LuckyCat core (the
// project's com.alralin.nounsdk.proguard.core.LuckyCatSdk, found by name at run time); the
// account it is given is what LuckyCat sees; pendant views come from LuckyCat's services.
package com.bytedance.pangrowth.reward.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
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

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardSDK {
    private static volatile PangrowthAccount account;
    private static final CopyOnWriteArrayList<IShowEcpmCallback> sShowEcpmCallbacks = new CopyOnWriteArrayList<>();

    public static void init(RewardConfig config, Context context, IRewardInitCallback callback) {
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
        boolean success;
        try {
            Class<?> core = Class.forName("com.alralin.nounsdk.proguard.core.LuckyCatSdk");
            Object instance = core.getMethod("getInstance").invoke(null);
            core.getMethod("init", Application.class, LuckyCatConfig.class)
                    .invoke(instance, (Application) context.getApplicationContext(), luckyCatConfig);
            success = true;
        } catch (ReflectiveOperationException e) {
            Log.e("RewardSDK", "LuckyCat start failed", e);
            success = false;
        }
        callback.onInitResult(success);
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
