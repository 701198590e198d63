/*
 * Runs WeChat OAuth login and returns an auth code or an error through an OauthCallback.
 * wxOauthLogin stores the callback first, then rejects the request early when the network is down
 * or when the remote account configuration disables login. Otherwise it asks the platform registry
 * for the WeChat web platform and starts the login, mapping the platform's success bundle or error
 * onto onSuc and onFail. A single shared instance, obtained from init, holds the most recent
 * callbacks, and release clears only the Douyin one.
 */
package com.ss.union.game.sdk.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.WeChatWebPlatform;
import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthError;
import com.bytedance.sdk.account.platform.core.PlatformRegistry;
import com.ss.union.game.sdk.common.service_config.SdkServiceConfig;
import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.logger.LogUtils;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

public class OauthManager {
    /**
     * Declared volatile, so the double-checked creation in init publishes a fully built instance
     * to other threads.
     */
    private static volatile OauthManager sInstance;
    private OauthCallback wxOauthCallback;
    private OauthCallback dyOauthCallback;

    public static OauthManager init() {
        if (sInstance == null) {
            synchronized (OauthManager.class) {
                if (sInstance == null) {
                    sInstance = new OauthManager();
                }
            }
        }
        return sInstance;
    }

    private OauthManager() {
    }

    /**
     * 第三方授权登录
     */
    public void wxOauthLogin(final Activity activity, final OauthCallback wxOauthCallback) {
        // The callback is stored before any checks, so getWxOauthCallback returns it even when the
        // login fails early.
        this.wxOauthCallback = wxOauthCallback;

        // The checks run in this order and each one returns without contacting the platform: no
        // network gives 10002, disabled accounts give 7001000 (also logged), and a disabled Douyin
        // login gives 7001001.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (wxOauthCallback != null) {
                wxOauthCallback.onFail(10002, "网络异常，请保持网络连接畅通，再重新操作");
            }
            return;
        }
        if (SdkServiceConfig.getDefault().accountComponentConfig.accountDisabled) {
            LogCoreUtils.logWxAuthorization("code = 7001000" + "---" + "msg = 线上关闭账号功能");
            if (wxOauthCallback != null) {
                wxOauthCallback.onFail(7001000, "线上关闭账号功能");
            }
            return;
        }
        if (SdkServiceConfig.getDefault().accountComponentConfig.douYinLoginDisabled) {
            if (wxOauthCallback != null) {
                wxOauthCallback.onFail(7001001, "线上关闭抖音登录");
            }
            return;
        }

        AuthCallback authCallback = new AuthCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Bundle.getString returns null when "auth_code" is missing, and that null is
                // passed on to onSuc.
                String authCode = bundle.getString("auth_code");
                LogUtils.log("OauthManager", "get authCode = " + authCode);
                if (wxOauthCallback != null) {
                    wxOauthCallback.onSuc(authCode);
                }
            }

            @Override
            public void onError(AuthError authError) {
                LogUtils.log("OauthManager", "auth onError" + authError);
                if (wxOauthCallback != null) {
                    // Error codes are converted to int. For example, a code of "40029" becomes
                    // 40029, while an empty code or a non-numeric one such as "abc" becomes -1,
                    // with the platform's message kept in every case.
                    if (TextUtils.isEmpty(authError.code)) {
                        wxOauthCallback.onFail(-1, authError.message);
                    } else {
                        try {
                            int code = Integer.parseInt(authError.code);
                            wxOauthCallback.onFail(code, authError.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            wxOauthCallback.onFail(-1, authError.message);
                        }
                    }
                }

            }
        };

        WeChatWebPlatform wxPlatform = PlatformRegistry.getPlatform(WeChatWebPlatform.class);
        // When no WeChat platform is registered, the login cannot start, and the caller receives
        // -2.
        if (wxPlatform != null) {
            LogUtils.log("OauthManager", "auth ing:" + wxPlatform);
            wxPlatform.login("snsapi_userinfo", "ww", authCallback);
        } else {
            LogUtils.log("OauthManager", "wxservice is null");
            if (wxOauthCallback != null) {
                wxOauthCallback.onFail(-2, "微信初始化失败，请检查appid是否填写正确");
            }
        }
    }

    public OauthCallback getDyOauthCallback() {
        return dyOauthCallback;
    }

    public OauthCallback getWxOauthCallback() {
        return wxOauthCallback;
    }

    /**
     * Only the Douyin callback is cleared here; the stored WeChat callback stays reachable through
     * getWxOauthCallback.
     */
    public void release() {
        dyOauthCallback = null;
    }

    /**
     * 是否支持微信登录
     */
    public boolean isSupportWx(WeChatWebPlatform wxPlatform) {
        // Returns true only when WeChat is installed and the platform reports a non-empty code; a
        // null platform argument throws a NullPointerException.
        if (wxPlatform.isInstalled()) {
            final String code = wxPlatform.getCode();
            if (TextUtils.isEmpty(code)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 授权回调
     */
    public interface OauthCallback {
        /**
         * 授权成功
         */
        public void onSuc(String authCode);

        /**
         * 授权失败
         */
        public void onFail(int error, String message);
    }
}
