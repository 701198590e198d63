package com.alralin.nounsdk.proguard.adapter;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

/**
 * Reads the advertiser's app name and the extra info of an SDK ad; a null ad gives null.
 */
class AdInfoHelper {

    static String getAppName(TTNativeAd ad) {
        if (ad == null) {
            return null;
        }
        return ad.getSource();
    }

    static Map<String, Object> getExtras(TTNativeAd ad) {
        if (ad == null) {
            return null;
        }
        return ad.getMediaExtraInfo();
    }
}
