/*
 * Singleton that sets up the account network and the WeChat platform whenever the AppLog device id
 * changes, unless remote config turns account or mobile login off. wxLogin gets a WeChat
 * authorization code through OauthManager, exchanges it with the server, saves the returned user
 * and then reports to the caller's callback. Login success and failure can also be forwarded to
 * the static globalLoginCallback. Private helpers handle pre-checks for SDK init, network and
 * login state, plus a 1000 ms debounce.
 */
package com.ss.union.game.sdk.account.impl;

import android.text.TextUtils;
import android.util.Log;

import com.ss.union.game.sdk.account.LGSDKAccountService;
import com.ss.union.game.sdk.account.OauthManager;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.IWxLoginCallback;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.account.login.AccountLoginRequests;
import com.ss.union.game.sdk.account.login.AccountNetCallback;
import com.ss.union.game.sdk.log.SdkLogUtils;
import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.common.service_config.SdkServiceConfig;
import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.logger.LogUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.applog.AppLogIdUpdateListener;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户模块对外实现
 */

public class AccountServiceImpl implements LGSDKAccountService {
    /**
     * Public and static, so one value is shared by the whole process rather than held per
     * instance.
     */
    public static ILoginBoxPopCallBack loginBoxPopCallback;
    /**
     * volatile lets double-checked locking in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile AccountServiceImpl instance;
    private static final int LOGIN_DEBOUNCE_MS = 1000; // 防抖间隔ms
    /**
     * Milliseconds of the last accepted request. Starting at 0 means the first check always
     * passes, because the current time minus 0 is far above 1000.
     */
    private long lastClickTime = 0; // 上次点击时间
    /**
     * Static receiver for reportLoginSuccess and reportLoginFailure; while it is null those
     * methods only log.
     */
    private static LGGlobalLoginCallback globalLoginCallback;

    private AccountServiceImpl() {

    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static AccountServiceImpl getInstance() {
        if (instance == null) {
            synchronized (AccountServiceImpl.class) {
                if (instance == null) {
                    instance = new AccountServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * The setup runs on every device id change, not just once, so the network and WeChat init can
     * be repeated.
     */
    public void registerAppLogListener() {
        AppLogManager.getInstance().registerIdUpdateListener(new AppLogIdUpdateListener() {
            @Override
            public void onIdChanged(String oldDid, String newDid) {
                // Config is read at each change, so a remote switch applies from the next change
                // on. Either disabled flag skips both inits, WeChat included.
                if (SdkServiceConfig.getDefault().accountComponentConfig.accountDisabled) {
                    SdkLogUtils.log("code = 7001000---msg = 线上关闭账号功能");
                    return;
                }
                if (SdkServiceConfig.getDefault().accountComponentConfig.mobileLoginDisabled) {
                    SdkLogUtils.log("code = 7001002---msg = 线上关闭手机号");
                    return;
                }
                initAccountNetwork();
                initWxPlatform();
            }
        });
    }

    /**
     * 初始化账号网络
     */
    private void initAccountNetwork() {

        // The config object is installed before the token setup below. AccountConfigImpl supplies
        // the domain, context and helper objects.
        com.ss.android.account.f.a(new AccountConfigImpl());

        // 初始化 token 配置
        List<String> passHosts = new ArrayList<>();
        // Only the domain current at this moment is listed. A later domain change is not picked up
        // until the next id change.
        passHosts.add(LGUris.getCurrentDomain());

        com.ss.android.token.d tokenConfig = new com.ss.android.token.d()
                .a(passHosts).a(true);
        com.ss.android.token.f.a(GlobalApplicationUtils.getContext(), tokenConfig);

    }

    /**
     * 初始化微信平台
     */
    private void initWxPlatform() {
        try {
            String wxKey;
            //确保初始化微信
            if (!TextUtils.isEmpty(AppIdManager.wxAppId())) {
                wxKey = AppIdManager.wxAppId();

            } else {
                wxKey = ConfigManager.AppConfig.wxAppId();
            }
            // Any exception from the factory or initialize is caught and logged, so it never
            // reaches the id-change listener.
            new com.bytedance.sdk.account.platform.weixin.WxPlatformFactory(wxKey).initialize(GlobalApplicationUtils.getContext());


        } catch (Exception e) {
            SdkLogUtils.log("initOneKeyLoginConfig() exception:" + Log.getStackTraceString(e));
        }
    }


    /**
     * Failure at either step reaches loginCallback.onFail with that step's code and message. A
     * null loginCallback is allowed; the results are then only logged.
     */
    @Override
    public void wxLogin(final IWxLoginCallback loginCallback) {
        // sdk 提供微信登录的能力
        OauthManager.init().wxOauthLogin(ActivityUtils.getTopActivity(), new OauthManager.OauthCallback() {
            @Override
            public void onSuc(final String code) {
                LogUtils.log("OauthManager", "onSuc invoke");
                // The 1 passed here is the same value WxOauthPresenter uses. Inside this callback,
                // onFail's code parameter hides the outer authorization code.
                AccountLoginRequests.loginWeixinAuth(code, 1, new AccountNetCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        SdkLogUtils.log("LGAccountNetManager.wxLogin fail code " + code + " msg " + msg);
                        if (loginCallback != null) {
                            loginCallback.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(User user) {
                        SdkLogUtils.log("LGAccountNetManager.wxLogin success ");
                        // The user is saved before the callback runs, so the caller sees stored
                        // data on success.
                        saveUser(user, 1);
                        if (loginCallback != null) {
                            loginCallback.onSuccess(user);
                        }
                    }
                });

            }

            @Override
            public void onFail(int errorCode, String msg) {
                SdkLogUtils.log(String.format("OauthManager.init().wxLogin fail code %s msg %s",
                        errorCode, msg));
                if (loginCallback != null) {
                    loginCallback.onFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * SDK前置检查：初始化状态 + 网络可用性
     *
     * @return true=检查通过，false=检查失败（已回调错误）
     */
    private boolean checkSdkReady(IFailCallback failCallback) {
        // The init check comes before the network check, so an uninitialised SDK reports -204 even
        // when offline; no network reports 100. With a null callback, both cases only write to the
        // log.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (failCallback != null) {
                failCallback.onFail(-204, "SDK还未初始化完成");
                Log.e("LGSDK", "SDK has not yet been initialized");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            if (failCallback != null) {
                failCallback.onFail(100, "网络异常，请保持网络连接畅通，再重新操作");
                Log.e("LGSDK", "网络异常，请保持网络连接畅通，再重新操作");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        return true;
    }

    /**
     * 检查登录状态
     *
     * @return true=已登录，false=未登录（已回调错误）
     */
    private boolean checkLoggedIn(IFailCallback failCallback) {
        // Reports -206 when no user is logged in.
        if (!LGAccountDataUtil.isLogined()) {
            if (failCallback != null) {
                failCallback.onFail(-206, "当前为未登录状态");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        return true;
    }

    /**
     * 防抖：判断是否请求过于频繁
     *
     * @return true=请求频繁需拦截，false=允许执行
     */
    private boolean isRequestTooFrequent() {
        // Example: lastClickTime 10000 and now 10500 gives 500 < 1000, so the call is blocked and
        // lastClickTime stays 10000. Blocked calls therefore don't extend the window; at 11000 the
        // gap is 1000, the call passes and the time is stored.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < LOGIN_DEBOUNCE_MS) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * Persists the user through LGAccountDataUtil.saveUserData.
     */
    public void saveUser(User user, int loginType) {
        LGAccountDataUtil.saveUserData(user);
    }


    /**
     * Public entry point that goes through dispatchLoginFailure to reportLoginFailure, which logs
     * and then notifies globalLoginCallback.
     */
    public void notifyLoginFailure(final int errorCode, final String errorMsg, int loginType) {
        dispatchLoginFailure(errorCode, errorMsg, loginType);
    }

    /**
     * 内部触发登录成功回调
     *
     * @param user   用户信息
     * @param method 登录方式
     */
    private void reportLoginSuccess(User user, int method) {
        // A null user logs an empty string instead of throwing.
        SdkLogUtils.log(String.format("loginSuccess(), user:%s，method：%d",
                user != null ? user.open_id + ":" + user.login_type : "", method));

        if (globalLoginCallback != null) {
            globalLoginCallback.onSuccess(user, method);
        }
    }


    private void dispatchLoginFailure(int errorCode, String errorMsg, int loginType) {
        reportLoginFailure(errorCode, errorMsg, loginType);
    }


    private void reportLoginFailure(final int errorCode, final String errorMsg, int loginType) {
        SdkLogUtils.log("loginFailure(), code: " + errorCode + " msg: " + errorMsg + " loginType: " + loginType);

        if (globalLoginCallback != null) {
            // The code and message are wrapped in an LGSDKResult; loginType is passed through
            // unchanged.
            globalLoginCallback.onFail(new LGSDKResult(errorCode, errorMsg), loginType);
        }
    }
}
