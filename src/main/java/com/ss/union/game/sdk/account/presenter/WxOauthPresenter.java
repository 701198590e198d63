/*
 * Runs WeChat login for a LoginTypeView. It shows loading, gets an authorization code from
 * OauthManager on the top activity, then exchanges it through loginWeixinAuth. On success it hides
 * loading and passes the user with LOGIN_WX_AUTH. A failure at either step goes through reportFail
 * with that step's code and message.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.account.OauthManager;
import com.ss.union.game.sdk.account.login.AccountLoginRequests;
import com.ss.union.game.sdk.account.login.AccountNetCallback;
import com.ss.union.game.sdk.log.SdkLogUtils;
import com.ss.union.game.sdk.common.mvp.BasePresenter;
import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.logger.LogUtils;
import com.ss.union.game.sdk.core.base.account.constant.LGAccountConstant;
import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * 微信授权相关
 */

public class WxOauthPresenter extends BasePresenter<LoginTypeContract.LoginTypeView>  implements LoginTypeContract.LoginTypePresenter {

    private int loginType;

    public WxOauthPresenter(int loginType) {
        this.loginType = loginType;
    }



    /**
     * 微信登录
     */
    @Override
    public void wxLogin() {
        showLoading();
        OauthManager.init().wxOauthLogin(ActivityUtils.getTopActivity(), new OauthManager.OauthCallback() {
            @Override
            public void onSuc(final String code) {
                LogUtils.log("OauthManager", "onSuc invoke");
                // The 1 matches AccountServiceImpl.wxLogin. Inside this callback, onFail's code
                // parameter hides the authorization code.
                AccountLoginRequests.loginWeixinAuth(code, 1, new AccountNetCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        SdkLogUtils.log("LGAccountNetManager.tikTokLogin fail code " + code + " msg " + msg);
                        reportFail(code, msg);
                    }

                    @Override
                    public void onSuccess(User user) {
                        SdkLogUtils.log("LGAccountNetManager.tikTokLogin success ");
                        hideLoading();
                        if (mView != null) {
                            mView.onLoginTypeSuccess(user, LGAccountConstant.LoginType.LOGIN_WX_AUTH);
                        }
                    }
                });

            }

            @Override
            public void onFail(int errorCode, String msg) {
                SdkLogUtils.log("OauthManager.init().dyOauthLogin fail code " + errorCode + " msg " + msg);
                reportFail(errorCode, msg);
            }
        });
    }

    /**
     * Loading is hidden first, so it is cleared even when no view is attached.
     */
    private void reportFail(int code, String msg) {
        hideLoading();
        if (mView != null) {
            mView.onLoginTypeFail(code, msg, LGAccountConstant.LoginType.LOGIN_WX_AUTH);
        }
    }
}
