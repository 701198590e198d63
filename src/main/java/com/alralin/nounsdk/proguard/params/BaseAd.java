/*
 * A base ad whose getters all answer null or zero and whose registration and show calls do
 * nothing. Subclasses override only what they carry, so callers must handle null results.
 */
package com.alralin.nounsdk.proguard.params;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.alralin.nounsdk.proguard.params.model.AdImage;
import com.alralin.nounsdk.proguard.params.model.AdShowListener;
import com.alralin.nounsdk.proguard.params.model.CustomVideo;
import com.alralin.nounsdk.proguard.params.model.InteractionListener;
import com.alralin.nounsdk.proguard.params.model.VideoListener;

import java.util.List;
import java.util.Map;

/**
 * An ad as the app sees it. Each kind of ad overrides what it has; the rest is empty.
 */
public abstract class BaseAd {

    public String getTitle() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public Bitmap getLogo() {
        return null;
    }

    public long getCreateTime() {
        return 0;
    }

    public View getAdView() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public List<AdImage> getImageList() {
        return null;
    }

    public String getVideoCoverUrl() {
        return null;
    }

    public long getVideoDuration() {
        return 0;
    }

    public CustomVideo getCustomVideo() {
        return null;
    }

    /**
     * Null rather than an empty map when there are no extras.
     */
    public Map<String, Object> getExtras() {
        return null;
    }

    /**
     * Does nothing here: clicks on the given views reach the listener only in subclasses that
     * override this method.
     */
    public void registerInteraction(ViewGroup parent, List<View> clickViews, List<View> creativeViews, InteractionListener listener) {
    }

    public void setVideoListener(VideoListener listener) {
    }

    /**
     * Does nothing unless overridden, so an ad kind that shows itself must override it.
     */
    public void showAd(Context context) {
    }

    public void setListener(AdShowListener listener) {
    }
}
