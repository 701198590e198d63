/*
 * Spreads one AccountView across two presenters. attach and detach reach itself,
 * AutoLoginPresenter and WxOauthPresenter, while autoLogin and wxLogin are handed to the matching
 * presenter.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.common.mvp.BasePresenter;
import com.ss.union.game.sdk.common.mvp.BaseView;

public class CompositeAccountPresenter extends BasePresenter implements AccountContract.AccountPresenter {

    private AutoLoginPresenter autoLoginPresenter;

    private WxOauthPresenter wxLoginPresenter;


    public CompositeAccountPresenter(int loginType) {
        autoLoginPresenter = new AutoLoginPresenter();
        // loginType is only forwarded to WxOauthPresenter.
        wxLoginPresenter = new WxOauthPresenter(loginType);
    }

    @Override
    public void attach(BaseView view) {
        // The cast throws ClassCastException for a view that is not an AccountView. AccountView
        // extends both narrower view types, so the same object fits each sub-presenter.
        attachView((AccountContract.AccountView) view);
    }

    public void attachView(AccountContract.AccountView view) {
        super.attach(view);
        autoLoginPresenter.attach(view);
        wxLoginPresenter.attach(view);
    }

    @Override
    public void detach() {
        super.detach();
        autoLoginPresenter.detach();
        wxLoginPresenter.detach();
    }

    @Override
    public void autoLogin() {
        autoLoginPresenter.autoLogin();
    }

    @Override
    public void oauthLogin(String authCode, String gmsAuthCode) {

    }

    @Override
    public void oauthLoginWithToken(String openID, String authCode, String authToken) {

    }

    @Override
    public void wxLogin() {
        wxLoginPresenter.wxLogin();
    }
}
