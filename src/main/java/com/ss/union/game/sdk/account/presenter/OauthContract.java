/*
 * Contract for third-party authorization. The presenter accepts auth codes or tokens, and the view
 * receives a logged-in user, bound-account details, an OAuth failure or a bind failure.
 * AccountContract merges it into AccountPresenter and AccountView.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.common.mvp.BaseView;
import com.ss.union.game.sdk.common.mvp.IPresenter;
import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * 第三方授权相关接口
 */
public interface OauthContract {
    //接口
    interface OauthPresenterBase<T extends OauthView> extends IPresenter<T> {
        void oauthLogin(String authCode, String gmsAuthCode);

        void oauthLoginWithToken(String openID, String gmsToken, String authToken);
    }

    interface OauthPresenter extends OauthPresenterBase<OauthView> {

    }

    //OauthView接口
    interface OauthView extends BaseView {
        void onOauthLoginSuccess(User user);

        void onAccountBound(String platform, String authToken, int code);

        void onOauthFail(int code, String msg);

        void onBindFail(int code, String msg);
    }
}
