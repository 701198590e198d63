package com.bytedance.bytewebview.nativerender.component.video;

/**
 * Player events that the video controller reports to its component.
 */
public interface VideoComponentListener {
    void onVideoPause();

    void onVideoPlay();

    void onVideoEnded();

    void onVideoError();

    void onVideoStop();

    void onStartSeek();

    void onSeekComplete();

    void onVideoFullScreenChange(boolean isFullScreen, int orientation);
}
