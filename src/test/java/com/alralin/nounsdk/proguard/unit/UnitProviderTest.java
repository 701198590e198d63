package com.alralin.nounsdk.proguard.unit;

import java.util.Map;
import java.util.HashMap;
import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.pangrowth.reward.PangrowthLoginType;
import android.content.Intent;
import android.content.Context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback;
import com.bytedance.pangrowth.reward.core.helper.h;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.ug.sdk.detect.IUnit;
import com.bytedance.ug.sdk.detect.IUnitResultCallback;
import com.bytedance.ug.sdk.detect.UnitManager;
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitProviderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
    private IRedLoginCallback pendingLogin;

    /** The reward SDK's config with an account service that holds the login callback. */
    private void accountService() {
        RewardConfig config = new RewardConfig.Builder().build();
        config.setRedConfig(new RedConfig.Builder().accountService(new IAccountService() {
            @Override
            public void login(Context context, Map<String, String> params, IRedLoginCallback callback) {
                pendingLogin = callback;
            }

            @Override
            public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> params) {
                return false;
            }

            @Override
            public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
                return false;
            }
        }).build());
        h.a.a(config);
    }

    /** A wallet service whose query ends in the given error code (0: success). */
    private void wallet(int errorCode) {
        ServiceManager.getInstance().registerService(IWalletService.class, (IWalletService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IWalletService.class}, (proxy, method, args) -> {
                    IGetRewardOneTimeCallback callback = (IGetRewardOneTimeCallback) args[0];
                    if (errorCode == 0) {
                        callback.onSuccess(new CurrentRewardData(10, 20));
                    } else {
                        callback.onFailed(errorCode, "m");
                    }
                    return null;
                }));
    }

    private static PangrowthAccount account(boolean login, long uid) {
        PangrowthAccount account = new PangrowthAccount();
        account.setLogin(login);
        account.setUserId(uid);
        return account;
    }

    @Test
    public void unitsRegisterAndPass() {
        accountService();
        wallet(0);
        for (IUnit unit : UnitProvider.INSTANCE.getUnits()) {
            UnitManager.INSTANCE.add(unit);
            unit.test(activity, record);
        }
        pendingLogin.onSuccess(account(true, 7));
        assertEquals("[ok 平台配置校验完成，可接入积分SDK, ok 穿山甲广告SDK版本5.1.0.1, ok ]", results.toString());
    }

    @Implements(TTAdManager.class)
    public static class NewerAdManager {
        @Implementation
        protected String getSDKVersion() {
            return "5.10.0.0";
        }
    }

    @Test
    @Config(shadows = NewerAdManager.class)
    public void unitsReportEachFailure() {
        List<IUnit> units = UnitProvider.INSTANCE.getUnits();
        for (int code : new int[]{10007, 20306, 500}) {
            wallet(code);
            units.get(0).test(activity, record);
        }
        units.get(2).test(activity, record);
        assertEquals("fail 积分平台配置未完成，请等待运营通知", results.get(0));
        assertEquals("fail apk签名校验失败，会导致积分功能不可用，请检查平台侧配置的签名sha1是否填错", results.get(1));
        assertEquals("fail 网络问题，请检查手机网络环境，稍后重试；一直不行？请联系技术支持 m", results.get(2));
        assertEquals("fail 当前穿山甲广告SDK版本高于积分已测试的最高版本，请务必充分自测积分内的广告、领奖等核心功能", results.get(3));

        results.clear();
        accountService();
        IUnit login = units.get(1);
        login.test(activity, record);
        pendingLogin.onSuccess(account(true, 0));
        login.test(activity, record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        pendingLogin.onSuccess(account(true, 7));
        assertEquals(2, results.size());
        assertEquals("fail 检测失败，请检查PangrowthAccount，isLogin预期未true，userId预期 > 0", results.get(0));
        assertEquals("fail 检测失败，未收到回调，请检查IAccountService实现，是否在登录成功后回调了IRedLoginCallback.onSuccess", results.get(1));
    }
}
