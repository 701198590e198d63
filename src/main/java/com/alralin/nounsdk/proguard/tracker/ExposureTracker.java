/*
 * Declares the listener that receives an item's show and hide with its position, and the play
 * times of a news video.
 */
package com.alralin.nounsdk.proguard.tracker;

import com.alralin.nounsdk.proguard.model.NewsEntity;

/**
 * 曝光与播放回调。
 */
public class ExposureTracker {
    public interface ExposureListener {
        void onShow(Object item, int position);

        void onHide(Object item, int position);

        void onVideoPlay(NewsEntity news, long totalViewTime, long currentPlayTime);
    }
}
