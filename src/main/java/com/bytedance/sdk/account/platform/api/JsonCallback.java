package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

/**
 * Json类型的调用
 */
public interface JsonCallback extends PlatformApi {
    /**
     * 回调方法
     *
     * @param platform api
     * @param data     返回的数据
     */
    void onResult(String platform, JSONObject data);
}
