// Stand-in for the open-ad SDK's feed ad: a 15-second video that plays to the end once the ad is
// shown; as an express ad, rendering gives its view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

/**
 * Duration is fixed at 15 seconds and the dislike callback is dropped, while the SDK reports the
 * real length and shows its dislike dialog.
 */
public class TTFeedAd extends TTNativeAd {
    private static final double VIDEO_SECONDS = 15;
    private VideoAdListener videoAdListener;
    private MediationExpressRenderListener expressRenderListener;

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public double getVideoDuration() {
        return VIDEO_SECONDS;
    }

    public TTImage getVideoCoverImage() {
        return new TTImage(imageUrl("cover"));
    }

    // The SDK plays the video itself.
    public CustomizeVideo getCustomVideo() {
        return null;
    }

    public MediationNativeManager getMediationManager() {
        return () -> slot.getExpressViewAcceptedWidth() > 0;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        expressRenderListener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (expressRenderListener != null) {
                expressRenderListener.onRenderSuccess(getAdView(), slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight(), true);
                expressRenderListener.onAdShow();
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        super.registerViewForInteraction(container, clickViews, creativeViews, listener);
        // No video plays: all callbacks fire in one post, with progress jumping to 7500 then 15000
        // ms; the SDK reports them as playback runs.
        TTAdNative.MAIN.post(() -> {
            if (videoAdListener == null) {
                return;
            }
            long duration = (long) (VIDEO_SECONDS * 1000);
            videoAdListener.onVideoLoad(this);
            videoAdListener.onVideoAdStartPlay(this);
            videoAdListener.onProgressUpdate(duration / 2, duration);
            videoAdListener.onProgressUpdate(duration, duration);
            videoAdListener.onVideoAdComplete(this);
        });
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public interface CustomizeVideo {
    }
}
