// Stand-in for LuckyCat's WeChat auth: holds the app id, asks the host's token provider for the
// token once set up (c()) and tells the token listener.
package com.bytedance.ug.sdk.luckycat.impl.wxauth;

import android.content.Context;

public class c_2 {
    private static c_2 instance;
    private String appId;
    private b_2 provider;
    private a_2 listener;

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public void a(String appId) {
        this.appId = appId;
    }

    public void a(b_2 provider) {
        this.provider = provider;
        provider.owner = this;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void c() {
        if (provider != null) {
            provider.a();
        }
    }

    void a(String openId, String accessToken, String refreshToken) {
        if (listener != null) {
            listener.a(openId, accessToken, refreshToken);
        }
    }
}
