/*
 * Merges the login, OAuth and login-type contracts. CompositeAccountPresenter implements
 * AccountPresenter, and an AccountView must handle the callbacks of all three views.
 */
package com.ss.union.game.sdk.account.presenter;

public interface AccountContract {
    //提供给外部
    interface AccountPresenter extends AccountLoginContract.LoginPresenterBase<AccountView>,
            OauthContract.OauthPresenterBase<AccountView>,
            LoginTypeContract.LoginTypePresenterBase<AccountView> {
    }

    //view
    interface AccountView extends AccountLoginContract.LoginView,
            OauthContract.OauthView,
            LoginTypeContract.LoginTypeView {
    }
}
