/*
 * Wraps a full-screen video ad. showAd shows it only in an Activity, and every failed path reports
 * onShowFailed to the listener set through setListener.
 */
package com.alralin.nounsdk.proguard.adapter;

import android.app.Activity;
import android.content.Context;

import com.alralin.nounsdk.proguard.params.BaseAd;
import com.alralin.nounsdk.proguard.params.model.AdShowListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAd extends BaseAd {
    protected TTFullScreenVideoAd ad;
    protected AdShowListener callback;
    private long createTime;

    public FullScreenVideoAd(TTFullScreenVideoAd ad, long createTime) {
        this.ad = ad;
        this.createTime = createTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public void showAd(Context context) {
        // A non-Activity context, a missing ad or a thrown error each end in onShowFailed. Nothing
        // is reported if no listener was set first.
        if (context instanceof Activity) {
            try {
                if (ad != null) {
                    ad.showFullScreenVideoAd((Activity) context);
                } else {
                    if (callback != null) {
                        callback.onShowFailed(this);
                    }
                }
            } catch (Throwable e) {
                // Errors thrown by the SDK are caught and logged here, so they do not reach the
                // caller.
                com.bytedance.sdk.dp.utils.l.a("OpenExpressInteractionAdNew", "show full screen activity error", e);
                if (callback != null) {
                    callback.onShowFailed(this);
                }
            }
        } else {
            if (callback != null) {
                callback.onShowFailed(this);
            }
        }
    }

    @Override
    public void setListener(AdShowListener listener) {
        callback = listener;
    }

    /**
     * @return the listener set by {@link #setListener}
     */
    public AdShowListener getListener() {
        return callback;
    }
}
