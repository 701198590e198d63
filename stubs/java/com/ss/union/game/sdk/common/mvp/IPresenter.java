// Stand-in for the LG SDK's MVP presenter contract (views attach through BasePresenter).
package com.ss.union.game.sdk.common.mvp;

public interface IPresenter<T extends BaseView> {
    void detach();
}
