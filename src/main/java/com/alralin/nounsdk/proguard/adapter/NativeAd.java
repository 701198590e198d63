/*
 * Minimal adapter that exposes an SDK native ad's app name and extras through the shared
 * AdInfoHelper.
 */
package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.BaseAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

class NativeAd extends BaseAd {

    private TTNativeAd ad;

    NativeAd(TTNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public String getAppName() {
        return AdInfoHelper.getAppName(ad);
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdInfoHelper.getExtras(ad);
    }
}
