/*
 * Contract for starting a chosen login method. The view gets the result along with the LoginType
 * used; WxOauthPresenter sends LOGIN_WX_AUTH for both success and failure.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.common.mvp.BaseView;
import com.ss.union.game.sdk.common.mvp.IPresenter;
import com.ss.union.game.sdk.core.base.account.constant.LGAccountConstant;
import com.ss.union.game.sdk.core.base.account.model.User;

public interface LoginTypeContract {
    interface LoginTypePresenterBase<T extends LoginTypeView> extends IPresenter<T> {
        void wxLogin();
    }

    interface LoginTypePresenter extends LoginTypePresenterBase<LoginTypeView> {
    }

    interface LoginTypeView extends BaseView {
        /**
         * 登录成功
         * @param user
         * @param loginType 登录方式
         */
        void onLoginTypeSuccess(User user, LGAccountConstant.LoginType loginType);

        /**
         * 登录失败
         * @param code
         * @param msg
         * @param loginType 登录方式
         */
        void onLoginTypeFail(int code, String msg, LGAccountConstant.LoginType loginType);
    }
}
