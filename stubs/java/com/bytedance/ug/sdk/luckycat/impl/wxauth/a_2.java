// Stand-in for LuckyCat's WeChat token listener.
package com.bytedance.ug.sdk.luckycat.impl.wxauth;

public interface a_2 {
    void a(String openId, String accessToken, String refreshToken);
}
