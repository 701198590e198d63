// Stand-in for LuckyCat's pendant creation callback.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface IPendantViewCreatedCallback<T> {
    void onSuccess(T pendantView);

    void onFailed(int code, String msg);
}
