package com.alralin.nounsdk.proguard.adapter;

import com.alralin.nounsdk.proguard.params.model.CustomVideo;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Wraps the SDK's handle on a feed video that the app plays itself.
 */
public class FeedCustomVideo implements CustomVideo {
    private TTFeedAd.CustomizeVideo video;

    public FeedCustomVideo(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }
}
