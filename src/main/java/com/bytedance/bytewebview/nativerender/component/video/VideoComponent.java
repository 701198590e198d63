/*
 * Native video component behind a web page: it relays page actions (play, pause, stop, seekTo) to
 * a VideoController and relays the controller's playback callbacks back to the WebView as events.
 * The controller is created once in the constructor and gets this component as its listener
 * through bind. bindData(View, VideoModel) stores the view that play, pause and stop later pass to
 * the controller, and onViewRecycle clears it. Every outgoing event goes through EventDispatcher
 * with the component id and a params object holding viewId, and resumePending links a pause to the
 * next play.
 */
package com.bytedance.bytewebview.nativerender.component.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.bytewebview.nativerender.NativeLogger;
import com.bytedance.bytewebview.nativerender.component.video.util.EventDispatcher;
import com.bytedance.bytewebview.nativerender.component.video.util.JsonBuilder;
import com.bytedance.bytewebview.nativerender.core.AbstractNativeComponent;
import com.bytedance.bytewebview.nativerender.core.NativeContext;
import com.bytedance.bytewebview.nativerender.core.webbridge.BridgeMessage;

import org.json.JSONObject;

public class VideoComponent extends AbstractNativeComponent<VideoModel> implements VideoComponentListener {
    public static final String TAG = "WebX_VideoComponent";

    public VideoController controller;
    /**
     * Set in bindData(View, VideoModel) and cleared in onViewRecycle; the controller operations
     * pass it as is, so outside that span they pass null.
     */
    public View videoView;
    /**
     * Handed back to VideoModel.parseVideoModel as its second argument on each parse, and replaced
     * by the result.
     */
    public VideoModel model;
    public String dataExtra;
    /**
     * Set by onVideoPause and cleared by the next onVideoPlay, which then also sends "resumed".
     */
    public boolean resumePending = false;

    public VideoComponent(NativeContext nativeContext, int id, String renderId) {
        // The controller comes from the NativeContext's factory here, so it exists before any view
        // is created or any data is bound.
        super(nativeContext, id, renderId);
        controller = getNativeContext().getVideoControllerFactory().create();
    }

    private String dataExtraValue() {
        return dataExtra;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        NativeLogger.debug(TAG, "onCreateView  id=", getId());
        // The view is built by the controller on viewContext, not on the context argument.
        return controller.createView(viewContext);
    }

    @Override
    public boolean bindData(View view, VideoModel data) {
        NativeLogger.debug(TAG, "bind View & Data  id=", getId());
        videoView = view;
        // Stamps the component id onto the model before the controller sees it; a null model is
        // passed on unchanged.
        if (data != null) {
            data.componentId = getId();
        }
        controller.bind(videoView, data, this);
        return true;
    }

    @Override
    public void onRemove() {
        NativeLogger.debug(TAG, "onRemove  id=", getId());
        controller.onRemove();
    }

    @Override
    public void onViewRecycle(View view) {
        NativeLogger.debug(TAG, "onViewRecycle  id=", getId());
        // The controller is told first, then the reference is dropped, so later play, pause or
        // stop calls pass null instead of the recycled view.
        controller.onViewRecycle(view);
        videoView = null;
    }

    @Override
    public boolean canRecycle() {
        return controller.canRecycle();
    }

    @Override
    public void performAction(String methodName, JSONObject paramsJson) {
        NativeLogger.info(TAG, "performAction  id=", getId(), ",methodName=", methodName, ",data=", paramsJson);
        // The base handling runs first; then only the four names below reach the controller, and
        // any other name is just logged as a warning.
        super.performAction(methodName, paramsJson);
        switch (methodName) {
            case "play":
                startVideo();
                break;
            case "pause":
                pauseVideo();
                break;
            case "stop":
                stopVideo();
                break;
            case "seekTo":
                seekToPosition(paramsJson);
                break;
            default:
                NativeLogger.warn(TAG, "performAction  ", methodName, " is not supported");
                break;
        }
    }

    @Override
    public void bindData(BridgeMessage data) {
        NativeLogger.debug(TAG, "bind Data  id=", getId());
        super.bindData(data);
        // dataExtra is refreshed only after the base bindData returns, and the controller is told
        // about the new data after that.
        dataExtra = getDataExtra();
        controller.onBindData();
    }

    @Override
    public VideoModel parse(JSONObject json) {
        // The result replaces the stored model, and its dataExtra is then set from the value last
        // stored by bindData(BridgeMessage), which is null before that assignment runs.
        model = VideoModel.parseVideoModel(json, model);
        model.dataExtra = dataExtraValue();
        return model;
    }

    // ***********************************
    // * implements VideoComponentListener
    // ***********************************
    @Override
    public void onVideoPause() {
        NativeLogger.info(TAG, "onVideoPause  id=", getId());
        // Marking the pause lets onVideoPlay tell a resume apart from a first start.
        resumePending = true;
        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .build();
        EventDispatcher.dispatch(webView, getId(), "pause", params);
    }

    @Override
    public void onVideoPlay() {
        NativeLogger.info(TAG, "onVideoPlay  id=", getId());
        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .build();
        EventDispatcher.dispatch(webView, getId(), "play", params);
        // Example: pause then play sends "pause", then "play" and "resumed"; a first play, or a
        // second play with no pause in between, sends only "play".
        if (resumePending) {
            resumePending = false;
            EventDispatcher.dispatch(webView, getId(), "resumed", params);
        }
    }

    @Override
    public void onVideoEnded() {
        NativeLogger.info(TAG, "onVideoEnded  id=", getId());
        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .build();
        EventDispatcher.dispatch(webView, getId(), "ended", params);
    }

    @Override
    public void onVideoError() {
        NativeLogger.info(TAG, "onVideoError  id=", getId());
        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .build();
        EventDispatcher.dispatch(webView, getId(), "error", params);
    }

    @Override
    public void onVideoStop() {
        // A stop only logs; unlike the other callbacks it sends no event to the page.
        NativeLogger.info(TAG, "onVideoStop  id=", getId());
    }

    @Override
    public void onStartSeek() {
        NativeLogger.info(TAG, "onStartSeek  id=", getId());
        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .build();
        EventDispatcher.dispatch(webView, getId(), "seeking", params);
    }

    @Override
    public void onSeekComplete() {
        NativeLogger.info(TAG, "onSeekComplete  id=", getId());
        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .build();
        EventDispatcher.dispatch(webView, getId(), "seeked", params);
    }

    @Override
    public void onVideoFullScreenChange(boolean isFullScreen, int orientation) {
        NativeLogger.info(TAG, "onVideoFullScreenChange  id=", getId(), "fullScreen:", isFullScreen, "orientation=", orientation);
        String direction;
        // Only the two landscape orientations count as horizontal; portrait, sensor and any other
        // value are reported as vertical.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                direction = "horizontal";
                break;
            default:
                direction = "vertical";
        }

        WebView webView = getNativeContext().getWebView();
        JSONObject params = new JsonBuilder()
                .put("viewId", getId())
                .put("fullScreen", isFullScreen)
                .put("direction", direction)
                .build();
        EventDispatcher.dispatch(webView, getId(), "fullscreenchange", params);

    }

    // *****************************
    // * Video Controller Operations
    // *****************************
    public void startVideo() {
        NativeLogger.info(TAG, "startVideo  id=", getId());
        // play, pause and stop all act on the stored videoView, so they depend on bindData(View,
        // VideoModel) having run since the last recycle.
        controller.play(videoView);
    }

    public void pauseVideo() {
        NativeLogger.info(TAG, "pauseVideo  id=", getId());
        controller.pause(videoView);
    }

    public void stopVideo() {
        NativeLogger.info(TAG, "stopVideo  id=", getId());
        controller.stop(videoView);
    }

    public void seekToPosition(JSONObject data) {
        NativeLogger.info(TAG, "seekToPosition  id=", getId());
        // Missing or non-numeric fields fall back to 0, so {"progress": 12.5} reaches the
        // controller as progress 12.5 and duration 0.0, with no unit conversion.
        final double progressInSec = data.optDouble("progress", 0.0f);
        final double durationInSec = data.optDouble("duration", 0.0f);
        controller.seekTo(progressInSec, durationInSec);
    }
}
