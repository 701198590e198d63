// Stand-in for the native-render kit's video controller, a plain player: its view is an empty
// frame, and each command answers at once with the event a player would report.
package com.bytedance.bytewebview.nativerender.component.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoController {
    private VideoModel model;
    private VideoComponentListener listener;
    private boolean playing;

    public View createView(Context context) {
        return new FrameLayout(context);
    }

    public void bind(View view, VideoModel model, VideoComponentListener listener) {
        this.model = model;
        this.listener = listener;
    }

    public void onBindData() {
        if (model != null && model.autoplay && !playing) {
            play(null);
        }
    }

    public void play(View view) {
        playing = true;
        listener.onVideoPlay();
    }

    public void pause(View view) {
        playing = false;
        listener.onVideoPause();
    }

    public void stop(View view) {
        playing = false;
        listener.onVideoStop();
    }

    public void seekTo(double progressInSec, double durationInSec) {
        listener.onStartSeek();
        listener.onSeekComplete();
        if (durationInSec > 0 && progressInSec >= durationInSec) {
            playing = false;
            listener.onVideoEnded();
        }
    }

    public void onRemove() {
        playing = false;
    }

    public void onViewRecycle(View view) {
        playing = false;
    }

    public boolean canRecycle() {
        return !playing;
    }

    public interface Factory {
        VideoController create();
    }
}
