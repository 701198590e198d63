// Stand-in for the LG SDK's MVP presenter base: holds the attached view and passes loading on.
package com.ss.union.game.sdk.common.mvp;

public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public void showLoading() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    public void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
