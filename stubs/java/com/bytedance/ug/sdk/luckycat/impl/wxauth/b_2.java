// Stand-in for LuckyCat's WeChat token provider: a() is asked for the token and answers through
// a(openId, accessToken, refreshToken).
package com.bytedance.ug.sdk.luckycat.impl.wxauth;

public abstract class b_2 {
    c_2 owner;

    public abstract void a();

    public void a(String openId, String accessToken, String refreshToken) {
        owner.a(openId, accessToken, refreshToken);
    }
}
