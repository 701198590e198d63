/*
 * Registers third-party login flows. init calls g.a(), then makes ten puts into the shared
 * AuthFlowRegistry.FACTORIES, mapping each platform key string to a newly created factory object,
 * and finally passes a message to c_2.b.
 */
package com.ss.android.account.adapter;

import android.content.Context;

import com.bytedance.sdk.account.g.g;
import com.bytedance.sdk.account.platform.AuthFlowRegistry;
import com.bytedance.sdk.account.platform.DouyinAuth;
import com.bytedance.sdk.account.platform.HuoshanAuth;
import com.bytedance.sdk.account.platform.QzoneAuth;
import com.bytedance.sdk.account.platform.SinaWeiboAuth;
import com.bytedance.sdk.account.platform.TapTapAuth;
import com.bytedance.sdk.account.platform.ToutiaoAuth;
import com.bytedance.sdk.account.platform.WeixinAuth;
import com.bytedance.sdk.account.platform.XiguaAuth;
import com.ss.android.c_2;

public class InternalAccountAdapter {

    /**
     * Registers one handler per platform key in AuthFlowRegistry.FACTORIES; keys must match the
     * PlatformNames strings exactly.
     */
    public static void init(Context appContext) {
        g.a();

        AuthFlowRegistry.FACTORIES.put("weixin", new WeixinAuth.WeixinFactory());
        AuthFlowRegistry.FACTORIES.put("qzone_sns", new QzoneAuth.QzoneFactory());

        AuthFlowRegistry.FACTORIES.put("sina_weibo", new SinaWeiboAuth.SinaWeiboFactory());

        AuthFlowRegistry.FACTORIES.put("aweme", new DouyinAuth.DouyinFactory());
        AuthFlowRegistry.FACTORIES.put("toutiao", new ToutiaoAuth.ToutiaoFactory());

        // The v2 keys are distinct strings from aweme and toutiao but get the same factory
        // classes, each as a separate instance, so the old and v2 keys resolve to the same flow
        // type.
        AuthFlowRegistry.FACTORIES.put("aweme_v2", new DouyinAuth.DouyinFactory());
        AuthFlowRegistry.FACTORIES.put("toutiao_v2", new ToutiaoAuth.ToutiaoFactory());
        AuthFlowRegistry.FACTORIES.put("taptap", new TapTapAuth.TapTapFactory());
        // These two keys equal PlatformNames.LIVE_STREAM (and LIVE_STREAM_2) and VIDEO_ARTICLE,
        // which is how the constants there find these factories.
        AuthFlowRegistry.FACTORIES.put("live_stream", new HuoshanAuth.HuoshanFactory());
        AuthFlowRegistry.FACTORIES.put("video_article", new XiguaAuth.XiguaFactory());
        // Runs only after all ten puts have completed without throwing.
        c_2.b("InternalAccountAdapter", "call init");
    }

}
