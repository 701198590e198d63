package com.bytedance.bytewebview.nativerender.component.video;

import org.json.JSONObject;

/**
 * The video component's data, parsed from the page's component JSON.
 */
public class VideoModel {
    public int componentId;
    public String dataExtra;
    public boolean autoplay;

    /** Fields the JSON leaves out keep the old model's values. */
    public static VideoModel parseVideoModel(JSONObject json, VideoModel old) {
        VideoModel model = old == null ? new VideoModel() : old;
        if (json != null) {
            model.autoplay = json.optBoolean("autoplay", model.autoplay);
        }
        return model;
    }
}
