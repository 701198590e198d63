/*
 * Adapts an SDK feed ad to the BaseAd interface. Getters read from the wrapped ad and fall back to
 * empty strings, null or 0 when it is missing. Click and show events, and video events, are
 * forwarded to the caller's listeners. The video callbacks also keep the last progress values in
 * fields so that pause and completion events can report them.
 */
package com.alralin.nounsdk.proguard.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alralin.nounsdk.proguard.params.BaseAd;
import com.alralin.nounsdk.proguard.params.model.AdImage;
import com.alralin.nounsdk.proguard.params.model.CustomVideo;
import com.alralin.nounsdk.proguard.params.model.InteractionListener;
import com.alralin.nounsdk.proguard.params.model.VideoListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * feed ad wrapper
 */
public class FeedAd extends BaseAd {

    private TTFeedAd ad;
    private long createTime;
    /**
     * progress and totalDuration are written only by onProgressUpdate in setVideoListener, and
     * they stay 0 until the first update arrives.
     */
    private long progress;
    private long totalDuration;

    public FeedAd(TTFeedAd ad, long createTime) {
        this.ad = ad;
        this.createTime = createTime;
    }

    @Override
    public String getTitle() {
        if (ad == null) {
            return "";
        }
        return ad.getTitle();
    }

    @Override
    public String getButtonText() {
        if (ad == null) {
            return "";
        }
        return ad.getButtonText();
    }

    @Override
    public Bitmap getLogo() {
        if (ad == null) {
            return null;
        }
        return ad.getAdLogo();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public View getAdView() {
        if (ad == null) {
            return null;
        }
        return ad.getAdView();
    }

    @Override
    public String getAppName() {
        return AdInfoHelper.getAppName(ad);
    }

    @Override
    public String getIconUrl() {
        if (ad == null || ad.getIcon() == null) {
            return null;
        }
        return ad.getIcon().getImageUrl();
    }

    @Override
    public String getDescription() {
        if (ad == null) {
            return null;
        }
        return ad.getDescription();
    }

    @Override
    public List<AdImage> getImageList() {
        // A missing or empty SDK list yields null, never an empty list.
        if (ad == null || ad.getImageList() == null || ad.getImageList().isEmpty()) {
            return null;
        }
        List<AdImage> list = new ArrayList<>();
        for (TTImage img : ad.getImageList()) {
            list.add(new FeedImage(img));
        }
        return list;
    }

    @Override
    public String getVideoCoverUrl() {
        if (ad == null || ad.getVideoCoverImage() == null) {
            return null;
        }
        if (!TextUtils.isEmpty(ad.getVideoCoverImage().getImageUrl())) {
            return ad.getVideoCoverImage().getImageUrl();
        }
        // cover url not exist
        // use image url behalf
        List<AdImage> list = getImageList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The first image with a non-empty URL wins, and null entries are skipped.
        for (AdImage img : list) {
            if (img == null || TextUtils.isEmpty(img.getImageUrl())) {
                continue;
            }
            return img.getImageUrl();
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        if (ad == null) {
            return 0;
        }
        // pangle return the video duration in second
        long duration = ((long) ad.getVideoDuration());
        // Values below 1000 are taken as seconds and scaled; for example, 15 becomes 15000. Values
        // of 1000 or more are returned unchanged. The cast before this drops any fraction, so 15.7
        // also gives 15000.
        if (duration < 1000) {
            duration = duration * 1000;
        }
        return duration;
    }

    @Override
    public CustomVideo getCustomVideo() {
        if (ad == null || ad.getCustomVideo() == null) {
            return null;
        }
        return new FeedCustomVideo(ad.getCustomVideo());
    }

    @Override
    public Map<String, Object> getExtras() {
        return AdInfoHelper.getExtras(ad);
    }

    @Override
    public void registerInteraction(ViewGroup parent, List<View> clickViews, List<View> creativeViews, final InteractionListener listener) {
        if (ad == null) {
            return;
        }
        // Each SDK callback wraps its SDK ad in a new NativeAd, so the listener never receives
        // this FeedAd instance.
        ad.registerViewForInteraction(parent, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                listener.onClicked(view, new NativeAd(ad));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                listener.onCreativeClicked(view, new NativeAd(ad));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                listener.onShow(new NativeAd(ad));
            }
        });
    }

    @Override
    public void setVideoListener(final VideoListener listener) {
        if (ad == null || listener == null) {
            return;
        }
        // Callbacks that pass an ad wrap it in a new FeedAd stamped with the current time, so its
        // create time and progress fields differ from this instance's.
        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
                listener.onVideoLoad(new FeedAd(ad, System.currentTimeMillis()));
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                listener.onVideoError(errorCode, extraCode);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                listener.onVideoStart(new FeedAd(ad, System.currentTimeMillis()));
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                listener.onVideoPaused(new FeedAd(ad, System.currentTimeMillis()), progress, totalDuration);
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                listener.onVideoContinue(new FeedAd(ad, System.currentTimeMillis()));
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                listener.onProgressUpdate(current, duration);
                // The values are stored after being forwarded, so later pause and completion
                // callbacks report the most recent position and length.
                progress = current;
                totalDuration = duration;
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                listener.onVideoComplete(new FeedAd(ad, System.currentTimeMillis()), totalDuration);
            }
        });
    }
}
