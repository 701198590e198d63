/*
 * Runs automatic login for a LoginView. It reads the VisitorUser saved by LGAccountDataUtil and
 * logs in with its token when that is marked valid, otherwise it does a visitor quick login. If
 * token login fails with one of four token-error codes, the saved record is marked invalid and
 * written back, then visitor login runs as the fallback. Each request shows loading first and
 * hides it in both callbacks. Failures and token-login results are sent to stats.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.account.login.AccountLoginRequests;
import com.ss.union.game.sdk.account.login.AccountNetCallback;
import com.ss.union.game.sdk.account.stat.AccountStatReporter;
import com.ss.union.game.sdk.log.SdkLogUtils;
import com.ss.union.game.sdk.common.mvp.BasePresenter;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.account.constant.LGAccountConstant;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.account.model.VisitorUser;
import com.ss.union.game.sdk.core.base.event.PageStater;

/**
 * 自动登录
 */

public class AutoLoginPresenter extends BasePresenter<AccountLoginContract.LoginView> implements AccountLoginContract.LoginPresenter {


    @Override
    public void autoLogin() {
        VisitorUser visitorUser = LGAccountDataUtil.readUserDataFromSD(GlobalApplicationUtils.getContext());
        // A missing record, or one with tokenValid false, goes straight to visitor login.
        if (visitorUser != null && visitorUser.tokenValid) {
            SdkLogUtils.log("slient mode SD Auto Login");
            tokenLogin(visitorUser.user.token);
        } else {
            SdkLogUtils.log("Visitor Login");
            visitorLogin();
        }
    }

    private void visitorLogin() {
        showLoading();
        AccountLoginRequests.quickLogin(new AccountNetCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoading();
                if (mView != null) {
                    // 50000 becomes onLoginRequired instead of an error; any other code goes to
                    // onLoginFail. The fail event below is sent even when no view is attached.
                    if (50000 == errorCode) {
                        mView.onLoginRequired();
                    } else {
                        mView.onLoginFail(errorCode, errorMsg);
                    }
                }
                PageStater.V1.onEvent("login_fail", LGAccountConstant.LoginType.LOGIN_TYPE_GUEST.getName(), "manual", errorCode, 6L);

            }

            @Override
            public void onSuccess(User user) {
                hideLoading();
                if (mView != null) {
                    mView.onLoginSuccess(user);
                }
            }
        });
    }

    private void tokenLogin(String token) {
        showLoading();
        // The auto-login event is recorded before the request is sent.
        PageStater.V1.onEvent("new_auto_login", LGAccountConstant.LoginType.LOGIN_TYPE_GUEST.getName());
        AccountLoginRequests.loginByToken(token, new AccountNetCallback() {
            @Override
            public void onFail(int code, String msg) {
                hideLoading();
                // token login fail
                if (code == 10000 ||
                        code == 10001 ||
                        code == 10010 ||
                        code == 10012) {
                    VisitorUser vu = LGAccountDataUtil.readUserDataFromSD(GlobalApplicationUtils.getContext());
                    if (vu != null) {
                        vu.tokenValid = false;
                        LGAccountDataUtil.saveUserData2SD(GlobalApplicationUtils.getContext(), vu);
                    }

                    visitorLogin();

                    SdkLogUtils.log("handleMsg() auto login fail ,token invalid and go to pop login");
                } else {
                    if (mView != null) {
                        mView.onLoginFail(code, msg);
                    }
                }
                // Both reports run for every token failure, fallback included, so a failed auto
                // login is counted even if visitor login then succeeds.
                AccountStatReporter.reportLogin("auto", false, code);
                // The login type comes from LGAccountDataUtil.getLoginType(), not the fixed guest
                // type used in visitorLogin.
                PageStater.V1.onEvent("login_fail", LGAccountDataUtil.getLoginType(), "auto", code, 6L);
            }

            @Override
            public void onSuccess(User user) {
                hideLoading();
                // login success
                if (mView != null) {
                    mView.onLoginSuccess(user);
                }
                AccountStatReporter.reportLogin("auto", true, 0);
                PageStater.V1.onEvent("login_success", LGAccountDataUtil.getLoginType(), "auto");
            }
        });
    }

}
