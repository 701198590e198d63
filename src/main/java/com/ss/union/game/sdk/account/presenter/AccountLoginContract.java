/*
 * Contract for automatic login. The presenter's autoLogin reaches LoginView as onLoginSuccess,
 * onLoginFail or onLoginRequired; AutoLoginPresenter sends the last one when visitor login fails
 * with 50000.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.common.mvp.BaseView;
import com.ss.union.game.sdk.common.mvp.IPresenter;
import com.ss.union.game.sdk.core.base.account.model.User;

public interface AccountLoginContract {
    //接口
    interface LoginPresenterBase<T extends LoginView> extends IPresenter<T> {

        void autoLogin();

    }

    interface LoginPresenter extends LoginPresenterBase<LoginView> {
    }

    //view
    interface LoginView extends BaseView {
        void onLoginRequired();

        void onLoginFail(int code, String msg);

        void onLoginSuccess(User user);
    }
}
