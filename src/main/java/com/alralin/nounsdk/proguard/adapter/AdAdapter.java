package com.alralin.nounsdk.proguard.adapter;

import android.content.Context;

import java.util.Map;

/**
 * One rewarded ad slot: loads the ad, then shows it in an activity.
 */
public abstract class AdAdapter {
    protected Context context;
    protected final String rit;

    public AdAdapter(Context context, String rit) {
        this.context = context;
        this.rit = rit;
    }

    /**
     * Rebinds the adapter to the context of the latest request.
     */
    public void bindContext(Context context) {
        this.context = context;
    }

    public abstract void loadAd(String rit, Map<String, String> extras, AdLoadCallback callback);

    public abstract void showAd(String rit, Context context, AdShowCallback callback);
}
