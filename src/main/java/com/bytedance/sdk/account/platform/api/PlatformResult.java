package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

/**
 * 封装的平台API返回的通用结果
 */
public interface PlatformResult extends PlatformApi {
    /**
     * 请求的token
     */
    String getToken();

    /**
     * 请求的用户的信息
     *
     * @return 用户信息
     */
    JSONObject getUserInfo();

    /**
     * 请求的用户的信息
     *
     * @param userInfo 用户信息
     */
    void setUserInfo(JSONObject userInfo);

    /**
     * 返回平台特有额外信息
     */
    JSONObject getExtras();

    /**
     * 返回服务器返回的Raw数据
     */
    JSONObject getRaw();
}
