// Stand-in for the native-render kit's video model, parsed from the page's component data.
package com.bytedance.bytewebview.nativerender.component.video;

import org.json.JSONObject;

public class VideoModel {
    public int componentId;
    public String dataExtra;
    public String src;
    public String poster;
    public boolean autoplay;
    public String objectFit;

    /** Fields the JSON leaves out keep the old model's values. */
    public static VideoModel parseVideoModel(JSONObject json, VideoModel old) {
        VideoModel model = old == null ? new VideoModel() : old;
        if (json != null) {
            model.src = json.optString("src", model.src);
            model.poster = json.optString("poster", model.poster);
            model.autoplay = json.optBoolean("autoplay", model.autoplay);
            model.objectFit = json.optString("objectFit", model.objectFit);
        }
        return model;
    }
}
