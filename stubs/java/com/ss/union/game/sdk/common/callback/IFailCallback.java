// Stand-in for the LG SDK's failure callback.
package com.ss.union.game.sdk.common.callback;

public interface IFailCallback {
    void onFail(int code, String message);
}
