/*
 * Told when an ad could not be shown, and given that ad.
 */
package com.alralin.nounsdk.proguard.params.model;

import com.alralin.nounsdk.proguard.params.BaseAd;

public interface AdShowListener {
    void onShowFailed(BaseAd ad);
}
