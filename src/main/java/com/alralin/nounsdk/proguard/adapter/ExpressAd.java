package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.BaseAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Wraps an express ad. Only interaction ads live in a dialog, so dismissing does nothing here.
 */
public class ExpressAd extends BaseAd {
    protected TTNativeExpressAd ad;
    private long createTime;

    public ExpressAd(TTNativeExpressAd ad, long createTime) {
        this.ad = ad;
        this.createTime = createTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public void dismissDialog() {
    }
}
