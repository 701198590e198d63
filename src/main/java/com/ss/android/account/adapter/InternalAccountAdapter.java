package com.ss.android.account.adapter;

import android.content.Context;

import com.bytedance.sdk.account.g.g;
import com.bytedance.sdk.account.platform.aa;
import com.bytedance.sdk.account.platform.ab;
import com.bytedance.sdk.account.platform.ac;
import com.bytedance.sdk.account.platform.b_2;
import com.bytedance.sdk.account.platform.d;
import com.bytedance.sdk.account.platform.u;
import com.bytedance.sdk.account.platform.v;
import com.bytedance.sdk.account.platform.x;
import com.ss.android.c_2;

public class InternalAccountAdapter {

    /**
     * Registers one handler per platform key in b_2.i; keys must match the PlatformNames strings
     * exactly.
     */
    public static void init(Context appContext) {
        g.a();

        b_2.i.put("weixin", new ab.a_2());
        b_2.i.put("qzone_sns", new u.a_2());

        b_2.i.put("sina_weibo", new aa.a_2());

        b_2.i.put("aweme", new d.a_2());
        b_2.i.put("toutiao", new x.a_2());

        // The _v2 keys reuse the handler types of aweme and toutiao, each with its own instance.
        b_2.i.put("aweme_v2", new d.a_2());
        b_2.i.put("toutiao_v2", new x.a_2());
        b_2.i.put("taptap", new v.a_2());
        b_2.i.put("live_stream", new com.bytedance.sdk.account.platform.g.a_2());
        b_2.i.put("video_article", new ac.a_2());
        c_2.b("InternalAccountAdapter", "call init");
    }

}
