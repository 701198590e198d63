/*
 * Sends the account login requests: quick login by device, login by saved token, Douyin and WeChat
 * auth-code login, cloud phone login and phone code verification. The auth-code paths first
 * exchange the code through AccountServiceProvider.authorize. Only when that succeeds do they post
 * to the bind-login-type URL with parameters from buildLoginParams. Every request finishes in a
 * callback from createUserCallback. That callback turns the response's "data" object into a User
 * for onSuccess, or reports a code and message through onFail. The current local user's token and
 * open_id are attached when a user exists. bindType 2 is sent as "BIND", and any other value as
 * "NORMAL".
 */
package com.ss.union.game.sdk.account.login;

import android.text.TextUtils;

import com.bytedance.sdk.account.api.call.AuthResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.service.AccountServiceProvider;
import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;
import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetCallback;
import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetRequest;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.common.service_config.SdkServiceConfig;
import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.common.util.logger.LogUtils;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.account.constant.LGAccountConstant;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.log.SdkLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountLoginRequests {

    /**
     * 快速登录
     */
    public static void quickLogin(AccountNetCallback accountCallback) {
        // This account-disabled check exists only in quickLogin; the other entry points here post
        // without it.
        if (SdkServiceConfig.getDefault().accountComponentConfig.accountDisabled) {
            SdkLogUtils.log("code = 7001000" + "---" + "msg = 线上关闭账号功能");
            if (accountCallback != null) {
                accountCallback.onFail(7001000, "线上关闭账号功能");
            }
            return;
        }
        // Quick login identifies the caller by the app id and the device id alone.
        CoreNetClient.post(AccountUrls.URL_QUICK_LOGIN)
                .param("app_id", AppIdManager.lgAppID())
                .param("bd_did", AppLogManager.getInstance().getDid())
                .api(createUserCallback(accountCallback));
    }

    /**
     * 通过token登录
     */
    public static void loginByToken(String token, AccountNetCallback accountCallback) {
                // The token is posted together with the device id; no app id parameter is added on
                // this path.
                CoreNetClient.post(AccountUrls.URL_LOGIN_BY_TOKEN)
                        .param("login_token", token)
                        .param("bd_did", AppLogManager.getInstance().getDid())
                        .api(createUserCallback(accountCallback));
    }

    public static void loginDouyinAuth(String code, final int bindType, final AccountNetCallback accountCallback) {
        // The Douyin code is exchanged under the Douyin platform app id and the platform name
        // "tiktok". On success, the same account is bound with LOGIN_TYPE_DY.
        AccountServiceProvider.getInstance().authorize(AppIdManager.dyPlatformAppId(), "tiktok", code,
                0L, null, new OAuthCallback<AuthResponse>() {
                    @Override
                    public void onResult(AuthResponse result) {
                        if (result != null && result.success) {
                            bindLoginType(bindType,LGAccountConstant.LoginType.LOGIN_TYPE_DY, accountCallback);
                        } else if (accountCallback != null) {
                            // A null result is reported as -1 with "authorize failed"; otherwise
                            // the result's own error code and message are used.
                            accountCallback.onFail(result != null ? result.errorCode : -1, result != null ? result.errorMsg : "authorize failed");
                        }
                    }
                });
    }

    public static void loginWeixinAuth(String code, final int bindType, final AccountNetCallback accountCallback) {
        LogUtils.log("OauthManager", "wxLogin inoke");

        // Mirrors loginDouyinAuth, but it uses the WeChat platform id, the platform name "weixin"
        // and the login type LOGIN_WX_AUTH.
        AccountServiceProvider.getInstance().authorize(
                ConfigManager.AppConfig.wxPlatformId(), "weixin", code,
                0L, null,new OAuthCallback<AuthResponse>() {
                    @Override
                    public void onResult(AuthResponse result) {
                        if (result != null && result.success) {
                            LogUtils.log("OauthManager", "token success");
                            bindLoginType(bindType,LGAccountConstant.LoginType.LOGIN_WX_AUTH, accountCallback);
                        } else if (accountCallback != null) {
                            LogUtils.log("OauthManager", "token fail");
                            accountCallback.onFail(result != null ? result.errorCode : -1, result != null ? result.errorMsg : "authorize failed");
                        }
                    }
                });
    }

    public static void bindLoginType(int bindType, LGAccountConstant.LoginType loginType, AccountNetCallback accountCallback) {
        // The built map is copied into the request's parameter map with putAll rather than with
        // chained param calls.
        ACoreRequestPost postCall = CoreNetClient.post(AccountUrls.URL_BIND_LOGIN_TYPE);
        Map<String, String> params = buildLoginParams(toBindTypeName(bindType), loginType);
        postCall.param().putAll(params);
        postCall.api(createUserCallback(accountCallback));
    }

    /**
     * 云手机登录
     */
    public static void loginCloudPhone(int bindType, AccountNetCallback accountCallback) {
        // Posts to the same bind URL as bindLoginType, but with the cloud phone login type and no
        // prior authorize step.
        Map<String, String> params = buildLoginParams(toBindTypeName(bindType), LGAccountConstant.LoginType.LOGIN_TYPE_CLOUD_PHONE);
        ACoreRequestPost postCall = CoreNetClient.post(AccountUrls.URL_BIND_LOGIN_TYPE);
        postCall.param().putAll(params);
        postCall.api(createUserCallback(accountCallback));
    }


    public static void verifyPhoneCode(String phone, String verifyCode, int bindType, AccountNetCallback accountCallback) {
        ACoreRequestPost postCall = CoreNetClient.post(AccountUrls.URL_VERIFY_AUTH_CODE)
                .param("app_id", AppIdManager.lgAppID())
                .param("device_id", AppLogManager.getInstance().getDid())
                .param("telephone", phone)
                .param("code", verifyCode)
                .param("type", toBindTypeName(bindType));

        // open_id and token are added only when a local user exists. Without one they are omitted,
        // whereas buildLoginParams sends empty strings.
        User user = LGAccountDataUtil.getCurrentUserLocal();
        if (user != null) {
            postCall.param("open_id", user.open_id);
            postCall.param("token", user.token);
        }

        postCall.api(createUserCallback(accountCallback));
    }

    public static ICoreNetCallback<JSONObject, ACoreRequestPost> createUserCallback(AccountNetCallback accountCallback) {
        // The account callback may be null, and in that case both results are dropped without
        // notice.
        return new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
            @Override
            public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                // The base handler runs before the account-specific handling on both the success
                // and the error path.
                super.onNetError(request, response);
                handleNetError(request, response);
            }

            @Override
            public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                super.onNetSuccess(request, response);
                handleNetSuccess(request, response);
            }

            public void handleNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                if (accountCallback != null) {
                    // onFail is always called first. A toast with the server message follows only
                    // for codes 10021 and 10022, and only when that message is non-empty.
                    accountCallback.onFail(response.code(), response.message());

                    if (response.code() == 10021
                            || response.code() == 10022) {
                        if (!TextUtils.isEmpty(response.message())) {
                            ToastUtils.getInstance().toast(response.message());
                        }
                    }
                }
            }

            public void handleNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                if (accountCallback != null) {
                    // The JSON body is read without a null check. A body without a "data" object
                    // becomes failure 10007, with "(100017)" appended to its message.
                    JSONObject userJson = response.data.optJSONObject("data");
                    if (userJson != null) {
                        User user = User.parseUser(userJson);
                        accountCallback.onSuccess(user);
                    } else {
                        accountCallback.onFail(10007, "网络请求失败，请重试" + "(100017)");
                    }
                }
            }
        };
    }

    public static Map<String, String> buildLoginParams(String bindType, LGAccountConstant.LoginType loginType) {
        User user = LGAccountDataUtil.getCurrentUserLocal();

        // Empty strings stand in when no user is stored locally, so the "token" and "open_id" keys
        // are always present.
        String userId = "", userToken = "";

        if (user != null) {
            userToken = user.token;
            userId = user.open_id;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", bindType);
        map.put("login_type", loginType.getName());
        map.put("app_id", AppIdManager.lgAppID());
        map.put("device_id", AppLogManager.getInstance().getDid());
        map.put("token", userToken);
        map.put("open_id", userId);
        // Both logo and nickname flags are always sent as the string "false".
        map.put("need_ohayoo_logo", String.valueOf(false));
        map.put("need_ohayoo_nickname", String.valueOf(false));
        return map;
    }

    private static String toBindTypeName(int bindType) {
        // For example, 2 gives "BIND", while 0, 1 or any other number gives "NORMAL".
        if (bindType == 2) {
            return "BIND";
        } else {
            return "NORMAL";
        }
    }
}
