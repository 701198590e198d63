/*
 * Makes an ad loader for one request that reports to the given listener.
 */
package com.alralin.nounsdk.proguard.params;

import com.bytedance.sdk.dp.IDPAdListener;

public interface AdLoaderFactory {
    AdLoader createAd(boolean onlyVideo, int adCodeType, RewardRequest request, IDPAdListener listener);
}
