/*
 * Keeps a single playing flag that commands set and clear, and allows the view to be recycled only
 * while not playing. bind must come before any command, since play, pause, stop and seekTo call
 * the listener without a null check.
 */
package com.bytedance.bytewebview.nativerender.component.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Drives the component's player view: each command changes the playing state and reports the
 * matching event to the listener bound with the model.
 */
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
        // Autoplay starts only when not already playing, so rebinding data during playback sends
        // no second play event.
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
        // Seeking to or past the end ends playback: progress 30 with duration 30 reports ended,
        // while a duration of 0 never does.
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
