// Stand-in for the LG SDK's MVP view: it may show a loading state while its presenter works.
package com.ss.union.game.sdk.common.mvp;

public interface BaseView {
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
