/*
 * Generic two-path result contract used by request helpers such as DramaRepository.
 */
package com.alralin.nounsdk.proguard.callback;

/**
 * 接口请求回调，失败时也带回已解析的响应（可能为null）。
 */
public interface ApiCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String msg, T response);
}
