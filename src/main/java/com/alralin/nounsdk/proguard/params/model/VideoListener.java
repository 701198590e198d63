/*
 * Follows an ad video through load, start, pause, resume, progress and completion. An error
 * carries two codes and no ad.
 */
package com.alralin.nounsdk.proguard.params.model;

import com.alralin.nounsdk.proguard.params.BaseAd;

public interface VideoListener {
    void onVideoLoad(BaseAd ad);

    void onVideoError(int errorCode, int extraCode);

    void onVideoStart(BaseAd ad);

    void onVideoPaused(BaseAd ad, long current, long duration);

    void onVideoContinue(BaseAd ad);

    void onProgressUpdate(long current, long duration);

    void onVideoComplete(BaseAd ad, long duration);
}
