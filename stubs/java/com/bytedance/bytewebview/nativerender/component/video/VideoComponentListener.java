// Stand-in for the native-render kit's player event listener.
package com.bytedance.bytewebview.nativerender.component.video;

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
